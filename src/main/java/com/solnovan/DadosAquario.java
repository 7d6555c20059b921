/*
 * Shows the stored details of one aquarium and lets the user edit, open its components, or delete
 * it. onCreateView reads the aquarium id from the arguments, loads its record through BaseDados
 * and appends one label/value row per field to a scrolling layout via inflateLayout, while a
 * non-cancelable loading dialog stays up. A background thread then runs setImagens, which shows a
 * placeholder, a single photo or a photo slider and finally cancels that dialog on the UI thread.
 * The floating buttons share one listener; deletion removes the photo files off the UI thread
 * before deleting the database record and rebuilding the back stack.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.TextSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DadosAquario extends Fragment implements
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {


    /**
     * Static, so it is shared by every instance: set from the arguments in onCreateView and read
     * back through getIdDadosAquario by the edit and delete paths, which therefore act on the id
     * of the last instance whose view was created.
     */
    static int myIdAquario;
    SliderLayout slider;
    TextView textViewHeaderNome;
    ImageView imagem;
    RelativeLayout layoutSlider;
    AlertDialog alertDialog1;
    String nomeMeuAquario = "";
    /**
     * Guards functionEditar against repeated taps; a background thread resets it 500 ms after the
     * edit screen is opened.
     */
    Boolean editarClicked = false;


    static int getIdDadosAquario() {
        return myIdAquario;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.activity_dados_aquario, container, false);
        // Kept so inflateLayout can inflate each row with this parent's layout params without
        // attaching it.
        container1 = container;
        myscroll = rootView.findViewById(R.id.scrollViewDadosAquario);
        FloatingActionButton btnEdit = rootView.findViewById(R.id.edit);
        FloatingActionButton btnDelet = rootView.findViewById(R.id.delet);
        FloatingActionButton btnComponentes = rootView.findViewById(R.id.componentes);
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        slider = rootView.findViewById(R.id.slider);
        imagem = rootView.findViewById(R.id.imagem);
        layoutSlider = rootView.findViewById(R.id.slider1);
        textViewHeaderNome = rootView.findViewById(R.id.textViewHeaderNome);
        // Fills metrics with the display size; the width sizes the end spacer, the placeholder
        // image and the slider.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widhtPixelsEspacos = metrics.widthPixels;
        // px is 20 dp converted to pixels, e.g. 60 px on a screen with density 3.0; setImagens
        // uses it as the slider margin.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        baseDados = new BaseDados(getActivity());

        Bundle bundle = this.getArguments();
        // Requires the arguments bundle to exist; a missing bundle fails here, and a missing key
        // gives 0.
        myIdAquario = bundle.getInt("IdAquario");
        scrollPosition = bundle.getInt("scrollDadosAquarioPosition");
        // Restores the scroll offset handed over by whoever opened this screen.
        myscroll.scrollTo(0, scrollPosition);
        alertDialog carregar = new alertDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(carregar.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        dialogBuilder.setCancelable(false);
        // The loading dialog cannot be dismissed by the user; only the setImagens branches cancel
        // it.
        alertDialog1 = dialogBuilder.create();
        alertDialog1.show();

        mudarUnidadesMedida = new mudarUnidadesMedida();

        // Element 0 equal to "1" selects litres; any other value selects gallons.
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();

        // The record is read by position: 0 name, 1 volume, 2 water type, 3 notes, 4 price, 5
        // purchase date.
        dados = baseDados.DadosIndividuaisAquarioNovBD(myIdAquario);
        String[] moeda = baseDados.getMoeda();
        // With no record, no rows are built; the button listeners are still attached and check
        // dados before acting.
        if (dados != null) {
            widthPixels = metrics.widthPixels;

            // Each inflateLayout call appends to the end of layoutScroll, so the order of these
            // calls is the order shown on screen.
            inflateLayout(dados[0], getString(R.string.nome), true);
            textViewHeaderNome.setText(dados[0].trim());
            // One count per stored entry is summed, e.g. {"3","2"} gives a row of 5; a single
            // non-integer entry throws and the whole row is left out.
            String[] totalPeixes = baseDados.QuantidadePeixes(myIdAquario);
            if (totalPeixes != null) {
                try {
                    int number = 0;
                    for (String a : totalPeixes
                    ) {
                        number = number + Integer.parseInt(a);
                    }
                    inflateLayout(number + "", getString(R.string.total_peixes), true);
                } catch (Exception e) {
                }
            }

            String[] totalPlantas = null;
            // Case-insensitive: "Doce" sums the plant counts, any other type sums the coral
            // counts.
            if (dados[2].toUpperCase().equals(("Doce").toUpperCase())) {
                totalPlantas = baseDados.QuantidadePlantas(myIdAquario);

            } else {
                totalPlantas = baseDados.QuantidadeCorais(myIdAquario);

            }
            if (totalPlantas != null) {
                try {
                    int number = 0;

                    for (String a : totalPlantas
                    ) {
                        number = number + Integer.parseInt(a);

                    }
                    // The label is chosen by a separate check: "Salgada" in any case shows the
                    // coral label, every other type shows the plant label.
                    if (dados[2].toUpperCase().equals(("Salgada").toUpperCase())) {
                        inflateLayout(number + "", getString(R.string.total_corais), true);


                    } else {
                        inflateLayout(number + "", getString(R.string.total_plantas), true);

                    }


                } catch (Exception e) {
                }
            }

            String[] totalInvertebrados = baseDados.QuantidadeInvertebrados(myIdAquario);
            if (totalInvertebrados != null) {
                try {
                    int number = 0;
                    for (String a : totalInvertebrados
                    ) {
                        number = number + Integer.parseInt(a);
                    }

                    inflateLayout(number + "", getString(R.string.total_invertebrados), true);

                } catch (Exception e) {
                }
            }

            // This comparison is exact and case-sensitive, so any value other than "Doce" is shown
            // as salt water.
            if (dados[2].equals("Doce")) {
                inflateLayout(getString(R.string.agua_doce), getString(R.string.tipo_de_aqua_aquario), true);
            } else {
                inflateLayout(getString(R.string.agua_salgada), getString(R.string.tipo_de_aqua_aquario), true);
            }


            // Commas are shown as dots; the stored number itself is not converted, only the unit
            // label follows the selected unit.
            if (dados[1] != null && !dados[1].equals("")) {
                if (unidadeMedidaSelecionada[0].equals("1")) {
                    inflateLayout(dados[1].replace(",", ".") + " "
                            + getString(R.string.litros),
                            getString(R.string.litragem), true);
                } else {
                    inflateLayout(dados[1].replace(",", ".") + " "
                            + getString(R.string.string_galoes),
                            getString(R.string.string_galoes), true);
                }
            } else {
                if (unidadeMedidaSelecionada[0].equals("1")) {
                    inflateLayout("-", getString(R.string.litragem), true);
                } else {
                    inflateLayout("-", getString(R.string.string_galoes), true);
                }
            }







            // Tries four formats in turn. The price is formatted with two decimals and the
            // currency symbol in moeda[0], e.g. "7" gives "7.00 " plus the symbol. The second
            // attempt parses the same price again, so it only helps when the symbol lookup failed.
            // The last two fall back to 0.00 with and without the symbol, e.g. for a price like
            // "12,5" that Double.parseDouble rejects. Locale.ENGLISH already yields a dot, so the
            // replace does not change the text.
            try {
             inflateLayout(String.format(Locale.ENGLISH,"%.2f", Double.parseDouble(dados[4]))
                            .replace(",",".") + " "
                            + moeda[0], getString(R.string.preco_total), true);
            } catch (Exception e) {
                try {
                    inflateLayout(String.format(Locale.ENGLISH,"%.2f", Double.parseDouble(dados[4])).replace(",",".")
                                    , getString(R.string.preco_total), true);
                } catch (Exception e1) {
                    try {
                        inflateLayout(String.format(Locale.ENGLISH,"%.2f", Double.parseDouble("0.0")) + " "
                                + moeda[0], getString(R.string.preco_total), true);
                    } catch (Exception e2) {
                        inflateLayout(String.format(Locale.ENGLISH,"%.2f", Double.parseDouble("0.0"))
                                , getString(R.string.preco_total), true);
                    }
                }
            }

            inflateLayout(dados[5], getString(R.string.data_compra), true);
            // Notes are the last row and get no separator line below them.
            inflateLayout(dados[3], getString(R.string.notas_adicionais), false);
            nomeMeuAquario = dados[0];

            addEspacoFab addEspacoFab = new addEspacoFab();
            // A spacer built by addEspacoFab from the screen width is appended after the last row.
            layoutScroll.addView(addEspacoFab.addEspcao(  getActivity(), (int) widhtPixelsEspacos));


        }
        btnEdit.setOnClickListener(clickListener);
        btnDelet.setOnClickListener(clickListener);
        btnComponentes.setOnClickListener(clickListener);


        // Kept hidden until setImagens has filled it and waited before showing it.
        slider.setVisibility(View.INVISIBLE);
        // Image lookup and bitmap decoding run off the UI thread; setImagens posts every view
        // change back with runOnUiThread.
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setImagens();
        }).start();

        return rootView;
    }

    ScrollView myscroll;
    ViewGroup container1;

    /**
     * Appends one row to layoutScroll: nomeDado is the label and dado the value, where null, empty
     * or the literal text "null" shows "-". With add true a separator line follows the row. It
     * changes views, so it must run on the UI thread.
     */
    public void inflateLayout(String dado, String nomeDado, boolean add) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_item_dados, container1, false);

        TextView textViewNome2 = v.findViewById(R.id.textViewNome2);
        TextView textViewNome = v.findViewById(R.id.textViewNome);
        FrameLayout layoutGeralItem = v.findViewById(R.id.layoutGeralItem);

        layoutScroll.addView(layoutGeralItem);
        if (dado != null && !dado.equals("") && !dado.equals("null")) {
            textViewNome2.setText(dado.trim());
        } else {
            textViewNome2.setText("-");
        }


        textViewNome.setText(nomeDado.trim());
        if (add) {

            //adicionar a linha de separação no final do elemento
            LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v2 = inflater2.inflate(R.layout.linha_separacao, container1,
                    false);
            // apenas adicionar a linha

            layoutScroll.addView(v2);
        }

    }

    LinearLayout layoutScroll;
    int widhtPixelsEspacos = 0;
    int widthPixels = 0;
    int scrollPosition = 0;
    /**
     * Starts far below any real height so the first measured image always sets the slider size.
     */
    int myLastHight = -1000000000;
    int myLastFator = -1000000000;
    /**
     * Counts slides added, so the slider can start on the last one.
     */
    int numberImages = 0;

    /**
     * Runs on a background thread and picks one of three cases by the number of stored image
     * paths: none, one, or several.
     */
    public void setImagens() {

        String[] listOfimages = baseDados.SaberImagem(myIdAquario);
        // No images: the slider is removed and the raw resource "nimage" is shown instead.
        if (listOfimages.length == 0) {

            getActivity().runOnUiThread(() -> {
                layoutSlider.removeView(slider);
                int nimage = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the dimensions are read; no bitmap is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), nimage, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                imagem.setImageResource(nimage);
                // Keeps the aspect ratio at full screen width, e.g. an 800x600 image on a 1080 px
                // wide screen gets a height of 600*1080/800 = 810.
                imagem.getLayoutParams().height = (int) (((float) imageHeight * widthPixels) / imageWidth);
                imagem.getLayoutParams().width = (int) widthPixels;
                try {
                    alertDialog1.cancel();
                } catch (Exception ignored) {
                }

            });
        } else {
            // One image: it is decoded fully and measured through an ImageView drawable, then
            // shown in the static image view and the slider is removed.
            if (listOfimages.length == 1) {
                try {
                    File file = new File(listOfimages[0]);
                    Bitmap b1 = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setImageBitmap(b1);
                    int mImageHeight = imageView.getDrawable().getIntrinsicHeight();
                    int mImageWidth = imageView.getDrawable().getIntrinsicWidth();

                    getActivity().runOnUiThread(() -> {
                        //remove item slider view
                        layoutSlider.removeView(slider);

                        imagem.setImageBitmap(b1);
                        imagem.getLayoutParams().height = (int) ((float) mImageHeight * widthPixels / mImageWidth);
                        imagem.getLayoutParams().width = (int) widthPixels;

                        try {
                            alertDialog1.cancel();
                        } catch (Exception ignored) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                // Several images: paths whose file does not exist are skipped. Each file is
                // decoded only to measure it, while the slide itself loads the file through its
                // request options with fitCenter.
                for (String listOfImage : listOfimages) {

                    File f = new File(listOfImage);

                    if (f.exists()) {
                        try {
                            Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                            ImageView imageView = new ImageView(getActivity());
                            imageView.setImageBitmap(b);
                            int mImageHeight = imageView.getDrawable().getIntrinsicHeight();
                            int mImageWidth = imageView.getDrawable().getIntrinsicWidth();
                            TextSliderView textSliderView = new TextSliderView(getActivity());
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions = requestOptions.fitCenter();

                            textSliderView
                                    .image(f)
                                    .description("")
                                    .setProgressBarVisible(false)
                                    .setRequestOption(requestOptions);

                            // The slider grows to the tallest image seen so far and never shrinks.
                            if (mImageHeight != 0) {
                                if (myLastHight < mImageHeight) {
                                    myLastHight = mImageHeight;
                                    // widthPixels is an int but px is a float, so the division is
                                    // in floating point: with 1080 px width, px 60 and a 1200x900
                                    // image, (1080-120)/1200*900 = 720.
                                    float heightIMG = ((widthPixels - (2 * px)) / mImageWidth) * mImageHeight;
                                    getActivity().runOnUiThread(() -> {
                                        slider.getLayoutParams().width = (int) (widthPixels - px);
                                        slider.getLayoutParams().height = (int) heightIMG;
                                    });
                                }

                            }
                            // The bundle carries the file path under "Path"; onSliderClick passes
                            // it on as ImagemAquario's arguments.
                            textSliderView.bundle(new Bundle());
                            textSliderView.getBundle().putString("Path", f.getAbsolutePath());
                            textSliderView.setOnSliderClickListener(this);
                            getActivity().runOnUiThread(() -> slider.addSlider(textSliderView));
                            numberImages++;
                            // The decoded bitmap was only needed for its size, so it is recycled
                            // once the slide has been queued.
                            b.recycle();

                            try {
                                Thread.sleep(5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                        }
                    }
                }
                // Posted after every slide: the static image view is removed, the slider starts on
                // the last slide and cycles every 4000 ms.
                getActivity().runOnUiThread(() -> {
                    layoutSlider.removeView(imagem);

                    slider.setCurrentPosition(numberImages - 1);
                    slider.setPresetTransformer(SliderLayout.Transformer.Default);
                    slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    slider.setDuration(4000);
                    slider.startAutoCycle();
                });

                // Waits 750 ms before revealing the slider and closing the loading dialog.
                try {
                    Thread.sleep(750);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Activity activity = getActivity();
                // Posts only while the fragment is still attached to an activity.
                if (activity != null) activity.runOnUiThread(() -> {
                    slider.setVisibility(View.VISIBLE);
                    try {
                        alertDialog1.cancel();
                    } catch (Exception ignored) {
                    }
                });

            }
        }
    }

    String[] dados;
    mudarUnidadesMedida mudarUnidadesMedida;
    String[] unidadeMedidaSelecionada;
    DisplayMetrics metrics = new DisplayMetrics();
    float px;
    BaseDados baseDados;

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the tapped photo on its own screen; Back returns here.
        ImagemAquario imagemAquario = new ImagemAquario();
        // The tapped slide's bundle, with its "Path" key, becomes ImagemAquario's arguments.
        imagemAquario.setArguments(slider.getBundle());
        getFragmentManager().beginTransaction().add(R.id.frame_container, imagemAquario, "ImagemAquario")
                .addToBackStack("ImagemAquario").commit();
    }

    //FABS LISTENER
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored when the record could not be loaded.
            if (dados != null) {
                if (dados.length > 0) {
                    switch (v.getId()) {
                        case R.id.edit:
                            functionEditar();
                            ((MainActivity) getActivity()).Vibrar();

                            break;
                        case R.id.componentes:
                            ((MainActivity) getActivity()).Vibrar();

                            // The components screen gets the aquarium id under "idAquario" and is
                            // added on top of this one with its own back stack entry.
                            Fragment fragment = new buttoesCosiasAquario();
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            Bundle bundle = new Bundle();
                            bundle.putInt("idAquario", myIdAquario);
                            fragment.setArguments(bundle);
                            fragmentTransaction.add(R.id.frame_container, fragment, "componentesAquario");
                            fragmentTransaction.addToBackStack("componentesAquario");
                            fragmentTransaction.commit();


                            break;
                        case R.id.delet:
                            // A second delete dialog is not opened while one is already showing.
                            if (!(dialogApagar != null && dialogApagar.isShowing())) {
                                functionApagar();
                                ((MainActivity) getActivity()).Vibrar();


                            }

                            break;
                    }
                }
            }

        }
    };

    /**
     * Opens AddAquario with the current aquarium id under "flag"; taps within 500 ms of the last
     * one are ignored.
     */
    public void functionEditar() {
        if (editarClicked == false) {
            editarClicked = true;


            AddAquario put = new AddAquario();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_container, put, "add_aquario");
            Bundle bundle = new Bundle();
            bundle.putInt("flag", (int) DadosAquario.getIdDadosAquario());
            put.setArguments(bundle);
            fragmentTransaction.addToBackStack("add_aquario");
            fragmentTransaction.commit();

            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set from the background thread so a later tap can open the edit screen again.
                editarClicked = false;

            }).start();


        }


    }

    Dialog dialogApagar = null;

    /**
     * Builds the delete confirmation dialog in code on top of the shared costume_alert_dialog
     * layout. Confirming deletes the photo files on a background thread, then the database record,
     * then trims the back stack and opens the aquarium list.
     */
    public void functionApagar() {


        // Read before the dialog is shown; element 1 decides later how much of the back stack to
        // pop.
        String[] menuEscolhido = baseDados.getMenuInicialEscolhido();


        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);

        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        // The transparent window background lets the layout's own card shape show.
        Objects.requireNonNull(dialogApagar.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogApagar.show();


        final LinearLayout botoes = dialogApagar.findViewById(R.id.layoutBottoes);
        // The shared layout also has a retry button, which this dialog does not use.
        botoes.removeView(dialogApagar.findViewById(R.id.tentarNovamente));
        CardView layoutTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView cancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView confirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);
        // The card's stock content is cleared and replaced by the question, the aquarium name in
        // bold and a small red warning.
        layoutTexto.removeAllViews();
        FrameLayout.LayoutParams layoutRelativeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout layoutRelative = new RelativeLayout(getActivity());
        layoutRelative.setLayoutParams(layoutRelativeParams);
        layoutRelative.setGravity(Gravity.CENTER);
        layoutTexto.addView(layoutRelative);


        LinearLayout layoutVertical = new LinearLayout(getActivity());
        layoutVertical.setGravity(Gravity.CENTER);
        layoutVertical.setOrientation(LinearLayout.VERTICAL);
        layoutVertical.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutRelative.addView(layoutVertical);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout textos = new LinearLayout(getActivity());
        textos.setOrientation(LinearLayout.VERTICAL);
        textos.setLayoutParams(layoutParams);
        layoutVertical.addView(textos);


        TextView textoPretende = new TextView(getActivity());
        textoPretende.setText(getString(R.string.pretende_apagar));
        textoPretende.setTextSize(15);
        textoPretende.setTextColor(Color.parseColor("#000000"));
        textoPretende.setGravity(Gravity.CENTER);
        textoPretende.setTypeface(null, Typeface.NORMAL);

        textos.addView(textoPretende);
        // Add tank name
        TextView textoNomeAquario = new TextView(getActivity());
        // Uses dados[0], which the click listener has already checked exists.
        textoNomeAquario.setText(" " + dados[0] + "?");
        textoNomeAquario.setTextSize(15);
        textoNomeAquario.setTextColor(Color.parseColor("#000000"));
        textoNomeAquario.setGravity(Gravity.CENTER);
        textoNomeAquario.setTypeface(null, Typeface.BOLD);
        textos.addView(textoNomeAquario);
        // End add name tank

        TextView textoMaisAviso = new TextView(getActivity());
        textoMaisAviso.setText(getString(R.string.nao_pode_recuperar_imagens2));
        textoMaisAviso.setTextSize(9);
        textoMaisAviso.setTextColor(Color.parseColor("#ff0000"));
        textoMaisAviso.setTypeface(null, Typeface.NORMAL);
        textoMaisAviso.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        layoutParams2.setMargins(30, 30, 30, 0);
        textoMaisAviso.setLayoutParams(layoutParams2);
        layoutVertical.addView(textoMaisAviso);


        cancelar.setText(getString(R.string.cancelar2));
        confirmar.setText(getString(R.string.apagar));


        LinearLayout cancelar1 = (LinearLayout) dialogApagar.findViewById(R.id.cancelar);
        cancelar1.setOnClickListener(v -> {

            dialogApagar.cancel();
            ((MainActivity) getActivity()).Vibrar();

        });

        LinearLayout confirmar1 = (LinearLayout) dialogApagar.findViewById(R.id.confirmar);
        confirmar1.setOnClickListener(v -> {
            // Closes the dialog at once so it cannot be confirmed twice.
            dialogApagar.cancel();

            ((MainActivity) getActivity()).Vibrar();

            List<String> listOfImages = new ArrayList<>();
            // The image paths are captured on the UI thread before anything is deleted.
            Collections.addAll(listOfImages, baseDados.SaberImagem(getIdDadosAquario()));

            alertDialog carregar = new alertDialog();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(false);
            dialogBuilder.setView(carregar.infoDados(getActivity(), "A apagar dados"));
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            alertDialog.setCancelable(false);

            new Thread(() -> {
                // apagar as imagens deste aquário
                for (int i = 0; i < listOfImages.size(); i++) {
                    // Only paths containing "AquaInfo" are deleted; other stored paths stay on
                    // disk.
                    if (listOfImages.get(i).contains("AquaInfo")) {
                        File file = new File(listOfImages.get(i));
                        boolean r = file.delete();
                        // After a successful delete, a delete through the canonical path is tried,
                        // and only if that also reports success is the app-private file of the
                        // same name removed with deleteFile.
                        if (r) {
                            try {
                                File fileTest = file.getCanonicalFile();
                                boolean punca = fileTest.delete();
                                if (punca) {
                                    getActivity().deleteFile(file.getName());
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        try {
                            // Pauses 500 ms after each matching file.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //apagar o aquário
                getActivity().runOnUiThread(() -> {
                    // The database record is removed on the UI thread, only after every file pass
                    // has finished.
                    baseDados.ApagarAquarioNovo(getIdDadosAquario());
                    FragmentManager fm = getFragmentManager();
                    int v1 = 0;
                    // v1 works out to 1 for any entry count, so when menuEscolhido[1] is not 3 one
                    // entry is kept; when it is 3, v1 stays 0 and every entry is popped.
                    if (Integer.parseInt(menuEscolhido[1]) != 3) {
                        v1 = (fm.getBackStackEntryCount() - (fm.getBackStackEntryCount() - 1));
                    }

                    //navega para a página pretendida
                    for (int i = v1;
                         i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    alertDialog.cancel();

                    // The aquarium list is then added on top with its own back stack entry.
                    ListaAquarios la = new ListaAquarios();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.frame_container, la, "Aquarios");
                    fragmentTransaction.addToBackStack("Aquarios");
                    fragmentTransaction.commit();


                    Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();
                });
            }).start();


        });


    }

    @Override
    public void onStop() {
        // Stops the automatic paging while the screen is not visible.
        slider.stopAutoCycle();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Slides are cleared and the reference dropped; System.gc only asks for a collection.
        slider.removeAllSliders();
        slider.stopAutoCycle();
        slider = null;
        System.gc();

        super.onDestroy();
    }

    /**
     * Required by ViewPagerEx.OnPageChangeListener; this and the next two callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
