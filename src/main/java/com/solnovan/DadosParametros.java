/*
 * Shows one stored water-parameter record as a scrolling list of label and value rows above an
 * image area, and lets the user edit or delete it. onCreateView reads the record id and water type
 * from the arguments and loads the record as a string array from BaseDados. It fills the rows
 * through addDadosParametrosDoce or addDadosParametrosSalgada, which call inflateLayout, then
 * shows a loading dialog and starts a background thread running setImagens. setImagens picks a
 * placeholder, a single image or a slider, and closes that dialog on the UI thread. The static
 * idParametro is shared by the edit and delete flows; deletion removes image files on a worker
 * thread, then the database rows, then returns to a fresh ListaParametros.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.TextSliderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DadosParametros extends Fragment {

  /**
   * Static, so every new instance overwrites it in onCreateView; getIdParametro returns the id of
   * the instance created most recently.
   */
  static int idParametro;

  static int getIdParametro() {
    return idParametro;
  }

  LinearLayout Lista;
  ViewGroup container1;
  FragmentTransaction fragmentTransaction;
  BaseDados baseDados;
  /**
   * Screen width in pixels, taken in onCreateView and used to size the single image and the
   * slider.
   */
  int widthPixels = 0;
  String tipoAgua = "";
  DisplayMetrics metrics = new DisplayMetrics();
  /**
   * Guards against repeated edit taps; functionEditar sets it and a background thread clears it
   * 500 ms later.
   */
  Boolean editarClicked = false;
  SliderLayout slider;
  ImageView imagem;
  RelativeLayout layoutSlider;
  BitmapFactory.Options options;
  TextView textViewHeaderNome;
  /**
   * 20 dp converted to pixels, used as the side margin when sizing the slider.
   */
  float px;
  /**
   * Tallest intrinsic image height seen so far; it starts far below any real height, so the first
   * image with a non-zero height always resizes the slider.
   */
  int myLastHight = -1000000000;
  /**
   * Loading dialog created in onCreateView; the branches of setImagens cancel it once the image
   * area is ready.
   */
  AlertDialog alertDialog1;
  /**
   * Count of slides actually added; after the loop it decides between starting the slider and
   * showing the placeholder.
   */
  int numberImages = 0;
  Bitmap myBitmap = null;
  /**
   * Image table type passed to SaberImagensOutros, using the same mapping as getTipo.
   */
  String tipo = "";
  /**
   * Stays null until the first delete tap; the click listener checks it so a second confirmation
   * dialog is not opened over one already showing.
   */
  Dialog dialogApagar = null;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.activity_dados_parametros, container, false);
    // Kept as the parent for inflating rows in inflateLayout, so their layout params resolve
    // against it while attachToRoot stays false.
    container1 = container;

    final FloatingActionButton editButton = view.findViewById(R.id.edit);
    final FloatingActionButton deleteButton = view.findViewById(R.id.delet);
    Lista = view.findViewById(R.id.layoutScroll);
    slider = view.findViewById(R.id.slider);
    imagem = view.findViewById(R.id.imagemSingle);
    layoutSlider = view.findViewById(R.id.slider1);
    textViewHeaderNome = view.findViewById(R.id.textViewHeaderNome);

    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    widthPixels = metrics.widthPixels;
    px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

    baseDados = new BaseDados(getActivity());

    Bundle bundle = this.getArguments();
    // The arguments must carry IdParametro and a non-null tipoAgua, because tipoAgua.equals is
    // called right after.
    idParametro = bundle.getInt("IdParametro");
    tipoAgua = bundle.getString("tipoAgua");

    // Any value other than "Doce", such as "Salgada", is treated as saltwater.
    if (tipoAgua.equals("Doce")) {
      tipo = "parametrosDoce";
    }
    else{ tipo = "parametrosSalgada";}

    // Both fill methods read fixed indices up to 24, so the returned array needs at least 25
    // entries.
    final String[] dados = baseDados.GetParametrosNovaBD(idParametro);

    if (tipoAgua.equals("Doce")) {
      addDadosParametrosDoce(dados);
    } else {
      addDadosParametrosSalgada(dados);
    }

    // Non-cancellable, so the user waits until setImagens cancels alertDialog1.
    alertDialog dialog = new alertDialog();
    AlertDialog.Builder alert1 = new AlertDialog.Builder(getActivity());
    alert1.setCancelable(false);
    alert1.setView(dialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
    alert1.setCancelable(false);
    alertDialog1 = alert1.create();
    alertDialog1.show();

    // The slider stays hidden and still until setImagens has filled it; the multi-image branch
    // makes it visible later.
    slider.setVisibility(View.INVISIBLE);
    slider.stopAutoCycle();

    // setImagens decodes bitmaps, so it runs off the UI thread after a 50 ms pause and posts every
    // view change back with runOnUiThread.
    Thread t = new Thread(() -> {
      try {
        Thread.sleep(50);
      } catch (Exception e) {
        e.printStackTrace();
      }
      setImagens();
    });
    t.start();

    // Appended after the fill method has removed the trailing separator, so the spacer is the last
    // child of Lista.
    addEspacoFab addEspacoFab = new addEspacoFab();
    Lista.addView(addEspacoFab.addEspcao(getActivity(), widthPixels));

    editButton.setOnClickListener(clickListener);
    deleteButton.setOnClickListener(clickListener);

    return view;
  }

  private final View.OnClickListener clickListener = (v) -> {
    final int id = v.getId();

    switch (id) {
      case R.id.edit:
        functionEditar();
        ((MainActivity) getActivity()).Vibrar();
        break;

      case R.id.delet:
        // A tap is ignored while the confirmation dialog is showing, so dialogs cannot stack.
        if (dialogApagar == null || !dialogApagar.isShowing()) {
          deletParametros();
          ((MainActivity) getActivity()).Vibrar();
        }
        break;

      default:
        break;
    }

  };

  /**
   * Each index is shown only when non-null, non-empty and not the literal "null". Rows appear in
   * call order, not index order; for example dados[7], temperature, is second. Index 1 also sets
   * the header text, and a null array adds nothing.
   */
  public void addDadosParametrosDoce(String[] dados) {
    if (dados != null) {
      if (dados[0] != null && dados[0].length() != 0 && !dados[0].equals("null"))
        inflateLayout(dados[0], getResources().getString(R.string.ph));
      if (dados[7] != null && dados[7].length() != 0 && !dados[7].equals("null"))
        inflateLayout(dados[7], getResources().getString(R.string.temperatura));
      if (dados[2] != null && dados[2].length() != 0 && !dados[2].equals("null"))
        inflateLayout(dados[2], getResources().getString(R.string.fosfato));
      if (dados[6] != null && dados[6].length() != 0 && !dados[6].equals("null"))
        inflateLayout(dados[6], getResources().getString(R.string.amonio));
      if (dados[3] != null && dados[3].length() != 0 && !dados[3].equals("null"))
        inflateLayout(dados[3], getResources().getString(R.string.nitrito));
      if (dados[4] != null && dados[4].length() != 0 && !dados[4].equals("null"))
        inflateLayout(dados[4], getResources().getString(R.string.nitrato));
      if (dados[5] != null && dados[5].length() != 0 && !dados[5].equals("null"))
        inflateLayout(dados[5], getResources().getString(R.string.ferro));
      if (dados[13] != null && dados[13].length() != 0 && !dados[13].equals("null"))
        inflateLayout(dados[13], getResources().getString(R.string.cloro));
      if (dados[11] != null && dados[11].length() != 0 && !dados[11].equals("null"))
        inflateLayout(dados[11], getResources().getString(R.string.magnesio));
      if (dados[17] != null && dados[17].length() != 0 && !dados[17].equals("null"))
        inflateLayout(dados[17], getResources().getString(R.string.cobre));
      if (dados[22] != null && dados[22].length() != 0 && !dados[22].equals("null"))
        inflateLayout(dados[22], getResources().getString(R.string.co2));
      if (dados[23] != null && dados[23].length() != 0 && !dados[23].equals("null"))
        inflateLayout(dados[23], getResources().getString(R.string.dioxidoSilicio));
      if (dados[24] != null && dados[24].length() != 0 && !dados[24].equals("null"))
        inflateLayout(dados[24], getResources().getString(R.string.oxigenio));
      if (dados[14] != null && dados[14].length() != 0 && !dados[14].equals("null"))
        inflateLayout(dados[14], getResources().getString(R.string.kh));
      if (dados[15] != null && dados[15].length() != 0 && !dados[15].equals("null"))
        inflateLayout(dados[15], getResources().getString(R.string.gh));
      if (dados[16] != null && dados[16].length() != 0 && !dados[16].equals("null"))
        inflateLayout(dados[16], getResources().getString(R.string.tds));

      if (dados[1] != null && dados[1].length() != 0 && !dados[1].equals("null")) {
        inflateLayout(dados[1], getResources().getString(R.string.data));
        textViewHeaderNome.setText(dados[1]);
      }

      if (dados[12] != null && dados[12].length() != 0 && !dados[12].equals("null"))
        inflateLayout(dados[12], getResources().getString(R.string.notas_adicionais));

      // Removes the separator added by the last inflateLayout call, so the list does not end with
      // a divider line.
      Lista.removeViewAt(Lista.getChildCount() - 1);
    }
  }

  /**
   * Same rules as the freshwater version, but the array is not null-checked. It adds calcium,
   * alkalinity, salinity, iodine, potassium, strontium and silicates (8–10, 18–21), and leaves out
   * chlorine (13) and GH (15).
   */
  public void addDadosParametrosSalgada(String[] dados) {
    if (dados[0] != null && dados[0].length() != 0 && !dados[0].equals("null"))
      inflateLayout(dados[0], getResources().getString(R.string.ph));
    if (dados[7] != null && dados[7].length() != 0 && !dados[7].equals("null"))
      inflateLayout(dados[7], getResources().getString(R.string.temperatura));
    if (dados[2] != null && dados[2].length() != 0 && !dados[2].equals("null"))
      inflateLayout(dados[2], getResources().getString(R.string.fosfato));
    if (dados[6] != null && dados[6].length() != 0 && !dados[6].equals("null"))
      inflateLayout(dados[6], getResources().getString(R.string.amonio));
    if (dados[3] != null && dados[3].length() != 0 && !dados[3].equals("null"))
      inflateLayout(dados[3], getResources().getString(R.string.nitrito));
    if (dados[4] != null && dados[4].length() != 0 && !dados[4].equals("null"))
      inflateLayout(dados[4], getResources().getString(R.string.nitrato));
    if (dados[5] != null && dados[5].length() != 0 && !dados[5].equals("null"))
      inflateLayout(dados[5], getResources().getString(R.string.ferro));
    if (dados[8] != null && dados[8].length() != 0 && !dados[8].equals("null"))
      inflateLayout(dados[8], getResources().getString(R.string.calcio));
    if (dados[9] != null && dados[9].length() != 0 && !dados[9].equals("null"))
      inflateLayout(dados[9], getResources().getString(R.string.alcalinidade));
    if (dados[10] != null && dados[10].length() != 0 && !dados[10].equals("null"))
      inflateLayout(dados[10], getResources().getString(R.string.salinidade));
    if (dados[11] != null && dados[11].length() != 0 && !dados[11].equals("null"))
      inflateLayout(dados[11], getResources().getString(R.string.magnesio));
    if (dados[17] != null && dados[17].length() != 0 && !dados[17].equals("null"))
      inflateLayout(dados[17], getResources().getString(R.string.cobre));
    if (dados[18] != null && dados[18].length() != 0 && !dados[18].equals("null"))
      inflateLayout(dados[18], getResources().getString(R.string.iodo));
    if (dados[19] != null && dados[19].length() != 0 && !dados[19].equals("null"))
      inflateLayout(dados[19], getResources().getString(R.string.potassio));
    if (dados[20] != null && dados[20].length() != 0 && !dados[20].equals("null"))
      inflateLayout(dados[20], getResources().getString(R.string.estroncio));
    if (dados[21] != null && dados[21].length() != 0 && !dados[21].equals("null"))
      inflateLayout(dados[21], getResources().getString(R.string.silicatos));
    if (dados[22] != null && dados[22].length() != 0 && !dados[22].equals("null"))
      inflateLayout(dados[22], getResources().getString(R.string.co2));
    if (dados[23] != null && dados[23].length() != 0 && !dados[23].equals("null"))
      inflateLayout(dados[23], getResources().getString(R.string.dioxidoSilicio));
    if (dados[24] != null && dados[24].length() != 0 && !dados[24].equals("null"))
      inflateLayout(dados[24], getResources().getString(R.string.oxigenio));
    if (dados[14] != null && dados[14].length() != 0 && !dados[14].equals("null"))
      inflateLayout(dados[14], getResources().getString(R.string.kh));
    if (dados[16] != null && dados[16].length() != 0 && !dados[16].equals("null"))
      inflateLayout(dados[16], getResources().getString(R.string.tds));

    if (dados[1] != null && dados[1].length() != 0 && !dados[1].equals("null")) {
      inflateLayout(dados[1], getResources().getString(R.string.data));
      textViewHeaderNome.setText(dados[1]);
    }

    if (dados[12] != null && dados[12].length() != 0 && !dados[12].equals("null"))
      inflateLayout(dados[12], getResources().getString(R.string.notas_adicionais));

    Lista.removeViewAt(Lista.getChildCount() - 1);

  }

  /**
   * Adds one row to Lista, a label and value item followed by a separator line, so each call adds
   * two children.
   */
  public void inflateLayout(String dados, String strings) {
    LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater1.inflate(R.layout.activity_item_dados, container1, false);

    TextView dados1 = layout.findViewById(R.id.textViewNome2);
    TextView parametro = layout.findViewById(R.id.textViewNome);

    FrameLayout linearLayout = layout.findViewById(R.id.layoutGeralItem);
    Lista.addView(linearLayout);

    // The fill methods already filter these cases, so the "-" fallback only shows for input that
    // was not filtered.
    if (dados != null && !dados.equals("") && !dados.equals("null")) {
      dados1.setText(dados.trim());
    } else
      dados1.setText("-");

    parametro.setText(strings.trim());
    LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layoutLinha = inflater2.inflate(R.layout.linha_separacao, container1, false);
    Lista.addView(layoutLinha);
  }

  public void deletParametros() {

    dialogApagar = new Dialog(getActivity());
    dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogApagar.setCancelable(false);
    dialogApagar.setContentView(R.layout.costume_alert_dialog);
    // requireNonNull throws if the dialog has no window; the transparent background lets the
    // layout's own card shape show.
    Objects.requireNonNull(dialogApagar.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialogApagar.show();

    LinearLayout layoutBotao = dialogApagar.findViewById(R.id.layoutBottoes);
    // Only cancel and confirm remain in the button row after the retry button is removed.
    layoutBotao.removeView(dialogApagar.findViewById(R.id.tentarNovamente));

    // Tratar texto
    CardView layoutGeralTexto = dialogApagar.findViewById(R.id.layoutGeralTexto);
    TextView textoButtonCancelar = dialogApagar.findViewById(R.id.textoButtonCancelar);
    TextView textoButtonConfirmar = dialogApagar.findViewById(R.id.textoButtonConfirmar);

    // Clears the card's default content so the two text views built below replace it.
    layoutGeralTexto.removeAllViews();

    RelativeLayout relativeLayout = new RelativeLayout(getActivity());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    relativeLayout.setLayoutParams(layoutParams);
    relativeLayout.setGravity(Gravity.CENTER);
    layoutGeralTexto.addView(relativeLayout);

    LinearLayout linearLayoutTexts = new LinearLayout(getActivity());
    linearLayoutTexts.setGravity(Gravity.CENTER);
    linearLayoutTexts.setOrientation(LinearLayout.VERTICAL);
    linearLayoutTexts.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    relativeLayout.addView(linearLayoutTexts);

    LinearLayout linearLayoutTexts2 = new LinearLayout(getActivity());
    linearLayoutTexts2.setOrientation(LinearLayout.VERTICAL);
    linearLayoutTexts2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    linearLayoutTexts.addView(linearLayoutTexts2);

    TextView textView2 = new TextView(getActivity());
    textView2.setText(getString(R.string.pretende_apagar_parametros));
    textView2.setTextSize(15);
    textView2.setTextColor(Color.parseColor("#000000"));
    textView2.setGravity(Gravity.CENTER);
    textView2.setTypeface(null, Typeface.NORMAL);
    linearLayoutTexts2.addView(textView2);

    TextView textView3 = new TextView(getActivity());
    textView3.setText(getString(R.string.nao_pode_recuperar_imagens2));
    textView3.setTextSize(9);
    textView3.setTextColor(Color.parseColor("#ff0000"));
    textView3.setTypeface(null, Typeface.NORMAL);
    textView3.setGravity(Gravity.CENTER);

    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are raw pixels, not dp, so their visible size depends on screen density.
    layoutParams1.setMargins(30, 30, 30, 0);
    textView3.setLayoutParams(layoutParams1);
    linearLayoutTexts.addView(textView3);

    textoButtonCancelar.setText(getString(R.string.cancelar2));
    textoButtonConfirmar.setText(getString(R.string.apagar));

    LinearLayout layoutCancelar = dialogApagar.findViewById(R.id.cancelar);
    layoutCancelar.setOnClickListener((v) -> {
      dialogApagar.cancel();
      ((MainActivity) getActivity()).Vibrar();
    });

    LinearLayout layoutConfirmar = dialogApagar.findViewById(R.id.confirmar);
    // Confirming closes the dialog, shows a non-cancellable progress dialog and deletes the image
    // files on a worker thread. The database rows are deleted and navigation happens afterwards on
    // the UI thread.
    layoutConfirmar.setOnClickListener((v) -> {
      dialogApagar.cancel();
      ((MainActivity) getActivity()).Vibrar();
      final List<String> nomesImagens = new ArrayList<>();
      // Image paths are read before the record is deleted, because apagarImagensOutros later
      // removes the rows that list them.
      Collections.addAll(nomesImagens, baseDados.SaberImagensOutros(idParametro, getTipo()));

      alertDialog dialog = new alertDialog();
      AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
      alert.setCancelable(false);
      alert.setView(dialog.infoDados(getActivity(), "A apagar dados"));
      alert.setCancelable(false);
      final AlertDialog alertDialog = alert.create();
      alertDialog.show();
      alertDialog.setCancelable(false);

      Thread t = new Thread(() -> {
        for (int i = 0; i < nomesImagens.size(); i++) {
          // Only paths containing "AquaInfo" are removed from disk; other paths are skipped, with
          // no pause.
          if (nomesImagens.get(i).contains("AquaInfo")) {
            File myFile = new File(nomesImagens.get(i));
            // Each later step runs only if the step before returned true; an IOException from
            // getCanonicalFile is ignored.
            if (myFile.delete()) {
              try {
                if (myFile.getCanonicalFile().delete()) {
                  getActivity().deleteFile(myFile.getName());
                }
              } catch (IOException e) {
              }
            }
            // 500 ms pause per matching path, so four images keep the progress dialog up for about
            // 2 s.
            try {
              Thread.sleep(500);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // Database deletion and fragment transactions run on the UI thread, after every file has
        // been handled.
        getActivity().runOnUiThread(() -> {
          baseDados.ApagarParametrosNovo(idParametro);
          baseDados.apagarImagensOutros(idParametro, getTipo());
          // popBackStack is asynchronous, so the count stays fixed while this loop runs; with 3
          // entries j takes 2 and 3, which queues two pops and leaves one entry.
          for (int j = 2; j <= getFragmentManager().getBackStackEntryCount(); j++) {
            getFragmentManager().popBackStack();
          }
          alertDialog.cancel();
          // The list is rebuilt from the aquarium id and spinner position held statically by
          // ListaParametros.
          ListaParametros listaParametros = new ListaParametros();
          Bundle args = new Bundle();
          args.putInt("idAquario", ListaParametros.getIdAquarioParametros());
          args.putInt("spinnerPosition", ListaParametros.getSpinnerPosition());
          listaParametros.setArguments(args);
          fragmentTransaction = getFragmentManager().beginTransaction();
          fragmentTransaction.add(R.id.frame_container, listaParametros, "lista_parametros");
          fragmentTransaction.addToBackStack("lista_parametros");
          fragmentTransaction.commit();
          Toast.makeText(getActivity(), R.string.Eliminado, Toast.LENGTH_SHORT).show();
          ((MainActivity) getActivity()).Vibrar();
        });
      });
      t.start();
    });
  }

  /**
   * Worked out from tipoAgua on each call; gives the same value as the tipo field set in
   * onCreateView.
   */
  public String getTipo(){
    if(tipoAgua.equals("Doce"))
    {
      return "parametrosDoce";
    }
    else{
      return "parametrosSalgada";
    }
  }

  /**
   * Runs on the worker thread started in onCreateView and branches on the number of stored image
   * paths: none, one, or several.
   */
  public void setImagens() {

    String[] nomeImagens = baseDados.SaberImagensOutros(idParametro, tipo);

    // No stored images: the slider is removed and the raw "nimage" resource is shown at full
    // screen width.
    if (nomeImagens.length == 0) {
      getActivity().runOnUiThread(() -> {
        layoutSlider.removeView(slider);

        int id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        // Reads only the resource's dimensions, so no bitmap is allocated.
        dimensions.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), id, dimensions);
        // Both sides are scaled by 0.9, so the ratio is unchanged apart from int truncation. For
        // example, 800×1000 (height×width) gives i=720 and e=900, and a 1080-pixel screen gets a
        // height of 720·1080/900 = 864.
        final int i = (int) ((dimensions.outHeight * 0.9));
        final int e = (int) ((dimensions.outWidth * 0.9));

        imagem.setImageResource(id);
        imagem.getLayoutParams().height = (int) ((float) i * (float) widthPixels / (float) e);
        imagem.getLayoutParams().width = widthPixels;
        if (alertDialog1.isShowing()) {
          alertDialog1.cancel();
        }
      });
    } else if (nomeImagens.length == 1) {
      // The single bitmap is decoded here on the worker thread. The temporary ImageView only
      // supplies the intrinsic size. Any exception is only printed, and then nothing is posted to
      // the UI thread.
      Bitmap bmp;
      final int myHight;
      final int myWidth;
      try {
        File fileInfo = new File(nomeImagens[0]);
        bmp = BitmapFactory.decodeFile(fileInfo.getAbsolutePath());
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(bmp);
        myHight = image.getDrawable().getIntrinsicHeight();
        myWidth = image.getDrawable().getIntrinsicWidth();

        getActivity().runOnUiThread(() -> {
          layoutSlider.removeView(slider);
          imagem.setImageBitmap(bmp);
          // Keeps the aspect ratio at full width; for example, a 600-tall, 800-wide image on a
          // 1080-pixel screen becomes 810 tall.
          imagem.getLayoutParams().height = (int) ((float) myHight * (float) (widthPixels) / (float) myWidth);
          imagem.getLayoutParams().width = widthPixels;

          if (alertDialog1.isShowing()) {
            alertDialog1.cancel();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Several images: each existing file is measured and turned into a slide that loads from the
      // file; files that do not exist are skipped and not counted.
      for (final String nomeImage : nomeImagens) {
        final TextSliderView sliderView;
        File file = new File(nomeImage);
        if (file.exists()) {
          try {
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            ImageView image = new ImageView(getActivity());
            image.setImageBitmap(bmp);
            final int myHight = image.getDrawable().getIntrinsicHeight();
            final int myWidth = image.getDrawable().getIntrinsicWidth();

            sliderView = new TextSliderView(getActivity());
            RequestOptions myOptions = new RequestOptions().fitCenter();
            sliderView.image(file)
                    .description("")
                    .setProgressBarVisible(false)
                    .setRequestOption(myOptions);

            // The slider takes the height of the tallest image
            if (myHight != 0) {
              if (myLastHight < myHight) {
                myLastHight = myHight;
                // Width less two margins, scaled by the image ratio. For example, screen 1080, px
                // 60 and an image 1000 wide by 750 tall give (1080−120)/1000·750 = 720. The width
                // set below subtracts only one px.
                final float mHeight = (widthPixels - (px * 2)) / myWidth * myHight;
                getActivity().runOnUiThread(() -> {
                  slider.getLayoutParams().width = (int) (widthPixels - (px));
                  slider.getLayoutParams().height = (int) (mHeight);
                });
              }
            }

            sliderView.bundle(new Bundle());
            // The slide is added on the UI thread, while numberImages is incremented here on the
            // worker thread.
            getActivity().runOnUiThread(() -> slider.addSlider(sliderView));
            numberImages++;

            // The decoded bitmap was needed only for its size, because the slide loads the file
            // itself, so it is recycled at once.
            bmp.recycle();

            try {
              Thread.sleep(5);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } catch (Exception ignored) {
          }
        }
      }

      // With at least one slide, the fallback ImageView is removed and cycling starts from the
      // last slide, every 4000 ms; with none, the same placeholder as the empty case is shown.
      getActivity().runOnUiThread(() -> {
        if (numberImages > 0) {
          layoutSlider.removeView(imagem);

          slider.setCurrentPosition(numberImages - 1);
          slider.setPresetTransformer(SliderLayout.Transformer.Default);
          slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
          slider.setDuration(4000);
          slider.startAutoCycle();
        } else {
          layoutSlider.removeView(slider);

          int id = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
          BitmapFactory.Options dimensions = new BitmapFactory.Options();
          dimensions.inJustDecodeBounds = true;

          BitmapFactory.decodeResource(getResources(), id, dimensions);
          final int i = (int) ((dimensions.outHeight * 0.9));
          final int e = (int) ((dimensions.outWidth * 0.9));

          imagem.setImageResource(id);
          imagem.getLayoutParams().height = (int) ((float) i * (float) widthPixels / (float) e);
          imagem.getLayoutParams().width = widthPixels;

          if (alertDialog1.isShowing()) {
            alertDialog1.cancel();
          }
        }
      });

      // The slider is made visible 750 ms after the setup is posted; getActivity is checked for
      // null here because the fragment may have been detached during the waits.
      try {
        Thread.sleep(750);
      } catch (Exception e) {
        e.printStackTrace();
      }

      final Activity activity = getActivity();
      if (activity != null) activity.runOnUiThread(() -> {
        slider.setVisibility(View.VISIBLE);

        if(alertDialog1.isShowing()){
          alertDialog1.cancel();
        }
      });
    }
  }

  /**
   * Opens AddParametros above this fragment with the shared id. The tag comes from
   * ListaParametros.getTipoAquario, not from this fragment's tipoAgua, and is the only difference
   * between the branches.
   */
  public void functionEditar() {
    if (!editarClicked) {
      editarClicked = true;
      if (ListaParametros.getTipoAquario().equals("Doce")) {
        AddParametros addParametros = new AddParametros();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_container, addParametros, "add_parametros");
        Bundle arguments = new Bundle();
        arguments.putInt("idParametro", getIdParametro());
        arguments.putString("tag", "addParametrosDoce");
        addParametros.setArguments(arguments);
        fragmentTransaction.addToBackStack("add_parametros");
        fragmentTransaction.commit();
      } else {
        AddParametros addParametros = new AddParametros();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_container, addParametros, "add_parametros");
        Bundle arguments = new Bundle();
        arguments.putInt("idParametro", getIdParametro());
        arguments.putString("tag", "addParametrosSalgada");
        addParametros.setArguments(arguments);
        fragmentTransaction.addToBackStack("add_parametros");
        fragmentTransaction.commit();
      }

      // Taps within 500 ms of the first are ignored; the flag is reset from this background
      // thread.
      Thread t = new Thread(() -> {
        try {
          Thread.sleep(500);
        } catch (Exception e) {
          e.printStackTrace();
        }
        editarClicked = false;
      });
      t.start();
    }
  }

  /**
   * Adds nothing beyond the superclass behaviour.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
