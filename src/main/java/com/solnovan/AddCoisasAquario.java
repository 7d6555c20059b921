/*
 * Builds a form for adding or editing one aquarium item of the kind named by the idLocal argument,
 * where idCoisaAquario 0 means add. onCreateView reads the arguments and shows either an aquarium
 * spinner (for technical-sheet ids) or a title. It fills the form through inflateLayout, which
 * keeps each field's EditText in textViewArray at the index the save methods later read. Gallery
 * and camera results land in arrayImagens, and reloadImages rebuilds the slider from that list
 * with a placeholder slide last. The floating button goes through saveDados or editDados to a
 * per-kind method that validates, writes through BaseDados, then saves images on a worker thread
 * or navigates back.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.TextSliderView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AddCoisasAquario extends Fragment {
    //recolhe os editText de cada campo
    final EditText[] textViewArray = new EditText[10];
    /**
     * Request code for gallery picks. getImagemGaleria passes the literal 1, which must stay equal
     * to this value for onActivityResult to send the result to the gallery branch.
     */
    public int MY_INTENT_CLICK = 1;
    /**
     * Aquarium chooser, shown only for technical-sheet ids. Its row 0 is a prompt string, and the
     * sheet save methods compare the selected item with that same string to detect that no
     * aquarium was chosen.
     */
    Spinner spinner;
    /**
     * Database helper created in onCreateView. Most save methods insert and update through this
     * shared instance, and saveImagens also calls it from its worker thread.
     */
    BaseDados baseDados;
    /**
     * Image carousel whose slides follow arrayImagens in order, followed by one placeholder slide
     * added by noImage. Slide positions 0..n-1 therefore match list indexes, which addAlertDialog
     * relies on.
     */
    SliderLayout slider;
    // linear layout dentro do scrollView
    LinearLayout layoutScroll;
    /**
     * Parent view passed to onCreateView. It is kept so inflateLayout can inflate each row with
     * correct layout params without attaching it.
     */
    ViewGroup container1;
    // imagem para captura da camâra
    File imagemCamera;
    RelativeLayout layoutImagens;
    // parâmetros da ficha técnica recebidos nos argumentos
    String[] parametrosFichaTecnica;
    // calendário e data
    Calendar myCalendar = Calendar.getInstance();
    // margem em pixels
    float px;
    // alertdialog de carregamento
    AlertDialog alertDialog1;
    // caminho da imagem selecionada
    String selectedImagePath = "";
    // métricas do ecrã
    DisplayMetrics metrics = new DisplayMetrics();
    // id do local para recolher string dos resource
    String idLocal = "";
    // nome para os que o recolhem (edittext)
    String nome = "";
    // altura máxima das imagens
    int myLastHight = -1000000000;
    // número de imagens
    int imageCount = 0;
    // posição do slider, (width pixels, heightpixels)
    int sliderPosition = -1, widthPixels = 0, heightPixels = 0;
    // id do aquario
    static int idAquario;
    // id da coisa do aquario quando se está a editar
    int idCoisaAquario = 0;
    // boolean de alterar imagens
    boolean changeImage = false;
    // bolean para bloquear vibração
    boolean vibrate = true;
    // array de imagens
    List<String> arrayImagens = new ArrayList<>();

    // auxiliar para redimensionamento das imagens
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // imagem bruta
        final int height = options.outHeight;
        // Returns a decode sample factor. The result is 1 when the raw size already fits inside
        // reqWidth × reqHeight; otherwise it is the smaller of the two rounded ratios plus 2.
        // Example: 4000×3000 into 1000×1000 gives ratios 4 and 3, min 3, result 5. outHeight and
        // outWidth must already be filled by a bounds-only decode.
        final int width = options.outWidth;

        // A value of 1 means no subsampling, which is also what the first branch returns.
        int inSampleSize = 1;
        // se estas dimensões forem inferiores o tamanho original mantem esse tamanho
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        }
        else {
            //se não, calcula a redução para ajustar aos parametros obtidos
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Min picks the ratio of the side that is closer to its requested size, for example 3
            // rather than 4 in the example above.
            inSampleSize = Math.min(heightRatio, widthRatio);
            // Adds a fixed 2 on top of the ratio, so this branch returns at least 2. A ratio can
            // round to 0 when only one side exceeds its request: 100 against 1000 gives round(0.1)
            // = 0, then min 0 + 2 = 2.
            inSampleSize += 2;
        }

        return inSampleSize;
    }

    /**
     * Reads the static idAquario, which is shared by every instance of this fragment. onCreateView
     * sets it from ListaCoisasAquario, and the spinner listener sets it from the chosen row or to
     * 0. The confirm lambdas call this at click time, so they save with whatever aquarium is
     * selected at that moment.
     */
    static int getIdAquario() {
        return idAquario;
    }

    /**
     * Wires the screen in this order: find views, read display sizes, show the loading dialog,
     * read the four arguments, pick spinner or title mode, build the add or edit form, then set
     * the floating button. The loading dialog shown here is hidden by dataInflate in add mode, or
     * by the delayed task in reloadImages in edit mode.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_add_coisas_aquario, container, false);
        // Stored before any inflateLayout call, because every form row inflates against this
        // parent.
        container1 = container;
        spinner = view.findViewById(R.id.spinner_meus_aquarios);
        FloatingActionButton fab = view.findViewById(R.id.floatingActionButton);
        layoutScroll = view.findViewById(R.id.layoutScroll);
        TextView textViewTitulo = view.findViewById(R.id.textoTitulo);
        layoutImagens = view.findViewById(R.id.layoutImagens);
        slider = view.findViewById(R.id.slider);
        RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayoutTitulo);
        RelativeLayout relativeLayoutSpinner = view.findViewById(R.id.relativeLayoutSpinner);
        // adquire altura e largura pixel
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // largura pixels
        widthPixels = metrics.widthPixels;
        // altura pixels
        heightPixels = metrics.heightPixels;
        // float padrão para definir dimensões de objetos gráficos
        float mx = 20;

        // Converts 20 dp to pixels for the slider margins; on a density-3 screen px is 60.
        // reloadImages and noImage subtract this value from widthPixels when sizing the slider.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mx, getResources().getDisplayMetrics());
        // nova instancia da base de dados
        baseDados = new BaseDados(getActivity());
        // define o tipo de transição no slider
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        //define posição do indicador do slider ao centro em baixo
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // alertdialog
        alertDialog customDialog = new alertDialog();
        // novo objeto para desenhar o alerdialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // defenição do alertdialog
        dialogBuilder.setCancelable(false);
        // desenho do alertdialog
        dialogBuilder.setView(customDialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        // defenição do alertdialog
        dialogBuilder.setCancelable(false);
        // alertdialog
        alertDialog1 = dialogBuilder.create();
        // mostra alertdialog
        alertDialog1.show();
        // first argument gets nome
        // second argument gets idLocal
        // third argument gets os parametros da ficha tecnica
        Bundle bundle = getArguments();
        // tenta obter parametros 1

        try {
            // Each argument is read in its own try, so a failure leaves only that field at its
            // initializer. With no arguments, bundle is null, the call throws, and nome stays
            // empty. getString returns null for a missing key, and that null replaces the empty
            // default.
            nome = bundle.getString("nome");
        }
        catch (Exception ignored) {
        }
        // tenta obter parametros 2

        try {
            // idLocal chooses the form layout, the save path, the title, the image type and the
            // navigation after saving. Every later switch on it depends on the value read here.
            idLocal = bundle.getString("idLocal");
        }
        catch (Exception ignored) {
        }
        // tenta obter parametros 3

        try {
            // Values from the technical sheet, read by index in the sheet save methods: 0 and 1
            // form one min/max range, 2 and 3 another, and 4 is the volume used in the
            // DadosPeixesDoce flow.
            parametrosFichaTecnica = bundle.getStringArray("parametrosFichaTecnica");
        }
        catch (Exception ignored) {
        }
        // tenta obter parametros 4

        try {
            // getInt returns 0 when the key is absent, and this class treats 0 as add mode. Any
            // other value is the id of the row being edited.
            idCoisaAquario = bundle.getInt("idCoisasAquario");
        }
        catch (Exception ignored) {
        }


        /*
        caso venha da ficha técnica mostra o spinner para escolher o aquario
         */
        if (idLocal.equals("DadosPeixesDoce") || idLocal.equals("DadosPeixes") || (idLocal.equals("DadosPeixesSalgada") || idLocal.equals("DadosPlantas") || idLocal.equals("DadosInverts") || idLocal.equals("DadosInvertsSalgada") || idLocal.equals("DadosCorais"))) {
            // Sheet ids arrive without an aquarium, so the spinner replaces the title and the user
            // must pick the aquarium the item goes into.
            relativeLayoutSpinner.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.INVISIBLE);
            String[] nomeAquarios;
            // These four ids list only aquariums stored as Doce; the remaining sheet ids list
            // Salgada ones.
            if (idLocal.equals("DadosPeixesDoce") || idLocal.equals("DadosPeixes") || idLocal.equals("DadosInverts") || idLocal.equals("DadosPlantas")) {
                nomeAquarios = baseDados.SaberNomeAquariosNovaBD("Doce");
            } else {
                nomeAquarios = baseDados.SaberNomeAquariosNovaBD("Salgada");
            }
            // Row 0 is the prompt, so aquarium k of the database result sits at spinner row k+1.
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.escolha_aquario));
            // se tiver algum aquario
            if (nomeAquarios != null) {
                // nomeAquarios alternates name and id as [name0, id0, name1, id1, ...], so
                // stepping by 2 collects only the names.
                for (int i = 0; i < nomeAquarios.length; i = i + 2) {
                    list.add(nomeAquarios[i]);
                }
            }
            // adapter para spinmer
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
            // estilo
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //adaptador
            spinner.setAdapter(dataAdapter);
            // se só houver um aquario
            if (nomeAquarios != null && nomeAquarios.length == 2) {
                // Exactly one aquarium, meaning one name/id pair, is preselected. Clearing vibrate
                // stops that programmatic selection from vibrating. No code in this class sets
                // vibrate back to true, so later picks made by hand do not vibrate either.
                vibrate = false;
                spinner.setSelection(1);
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // caso tenha escolhido um aquario
                    if (position != 0) {
                        // Maps the spinner row to the id that follows that row's name: row 1 gives
                        // index 1, row 2 gives index 3 (2·position−1). The id string must parse as
                        // an int, or this throws inside the listener.
                        idAquario = Integer.parseInt(nomeAquarios[position * 2 - 1]);
                        // caso o utilizador tenha clidado no aquario
                        if (vibrate) {
                            ((MainActivity) getActivity()).Vibrar();
                        }
                    } else {
                        // Choosing the prompt row clears the aquarium. The sheet save methods
                        // separately refuse to save while the prompt is selected.
                        idAquario = 0;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // define o titulo
            textViewTitulo.setText(setTitulo());
            // esconde o spinner
            relativeLayoutSpinner.setVisibility(View.INVISIBLE);
            // mostra o titulo
            relativeLayout.setVisibility(View.VISIBLE);
            // id do aquario
            idAquario = ListaCoisasAquario.getidAquario();

        }
        // Se estiver a adicionar dados
        if (idCoisaAquario == 0) {
            // define uma imagem de nao imagem
            noImage();
            // In add mode reloadImages never runs, so noImage above supplies the only slide.
            // dataInflate hides the loading dialog once the rows exist.
            dataInflate();
        }
        // se estiver a editar dados
        else {
            // Edit mode loads the stored images and field values. The loading dialog is hidden by
            // the delayed task that reloadImages posts.
            dataInflateEditar();
        }
        // The spacer is appended after all form rows so the last field can scroll clear of the
        // floating button; adding it earlier would put it between rows.
        addEspacoFab addEspacoFab = new addEspacoFab();
        // aumenta o tamanho para o fab
        layoutScroll.addView(addEspacoFab.addEspcao(getActivity(), widthPixels));
        //butao do fab
        fab.setOnClickListener(v -> {
            ((MainActivity) getActivity()).Vibrar();
            // The mode is re-read from idCoisaAquario at click time, using the same test that
            // picked the form above.
            if (idCoisaAquario == 0) {
                // idCoisa == 0 quando esta a adicionar elementos
                saveDados();
            } else {
                // idcoisaaquario > 0 quando se esta a editar elementos
                editDados();
            }
        });
        return view;
    }

    // insere os campos para adicionar dados
    public void dataInflate() {
        // Builds the empty add form. Each inflateLayout call stores its EditText at the given
        // index, and the save methods read those fixed indexes, so the order of calls here is a
        // contract with them. addNotas gets three fields: 0 name, 1 date, 2 notes.
        if (idLocal.equals("addNotas")) {
            inflateLayout("", getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
            inflateLayout("", getString(R.string.data), getString(R.string.data), true, 1, false, false, true);
            inflateLayout("", getString(R.string.notas), getString(R.string.notas), false, 2, false, false, false);
        } else {
            // Only the first field's hint and title depend on idLocal. nome from the arguments
            // prefills it, and an empty nome leaves the hint visible.
            switch (idLocal) {
                case "addInvertebrados":
                case "DadosInverts":
                case "DadosInvertsSalgada":
                    inflateLayout(nome, getString(R.string.nome_invertebrados), getString(R.string.nome_invertebrados), false, 0, false, false, true);
                    break;
                case "addCorais":
                case "DadosCorais":
                    inflateLayout(nome, getString(R.string.nome_corais), getString(R.string.nome_corais), false, 0, false, false, true);
                    break;
                case "addPeixes":
                case "DadosPeixesDoce":
                case "DadosPeixesSalgada":
                    inflateLayout(nome, getString(R.string.nome_peixes), getString(R.string.nome_peixes), false, 0, false, false, true);
                    break;
                case "addPlantas":
                case "DadosPlantas":
                    inflateLayout(nome, getString(R.string.nome_plantas), getString(R.string.nome_plantas), false, 0, false, false, true);
                    break;
                default:
                    // caso nao seja nenhum destes objetos
                    inflateLayout(nome, getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                    break;
            }
            // i numbers the remaining fields, so optional fields shift the later indexes.
            // addPeixes ends as 0 name, 1 quantidade comprada, 2 quantidade atual, 3 preço, 4
            // data, 5 notas. addEquipamentos ends as 0 name, 1 quantidade, 2 potência, 3 tempo, 4
            // preço, 5 data, 6 notas. addOutros ends as 0 name, 1 quantidade, 2 preço, 3 data, 4
            // notas.
            int i = 1;
            // Whole numbers only (numero true), followed by a separator line.
            inflateLayout("", getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, i++, false, true, true);
            if (idLocal.equals("addEquipamentos") || idLocal.equals("addFiltragem")) {
                // Potência and tempoFuncionamento accept digits and a decimal point. Only
                // equipment and filtragem get these two fields, which is why their save methods
                // read the date at index 5.
                inflateLayout("", getString(R.string.potencia), getString(R.string.potencia), false, i++, true, false, true);
                inflateLayout("", getString(R.string.tempoFuncionamento), getString(R.string.tempoFuncionamento), false, i++, true, false, true);
            }

            // Add and sheet ids for living kinds get a quantidade atual field. Equipment and the
            // newer categories skip it, so in their layouts preço lands at index 4 or 2 instead of
            // 3.
            if (idLocal.equals("DadosCorais") || idLocal.equals("addCorais") || idLocal.equals("DadosPlantas") || idLocal.equals("addPlantas") || idLocal.equals("DadosInverts") || idLocal.equals("DadosInvertsSalgada") || idLocal.equals("addInvertebrados") || idLocal.equals("DadosPeixesDoce") || idLocal.equals("DadosPeixes") || idLocal.equals("DadosPeixesSalgada") || idLocal.equals("addPeixes")) {
                inflateLayout("", getString(R.string.quantidade_atual), getString(R.string.quantidade_atual), false, i++, false, true, true);
            }
            // Price accepts a decimal point but no sign.
            inflateLayout("", getString(R.string.preco_unitario), getString(R.string.preco_unitario), false, i++, true, false, true);
            // The date field starts empty, so inflateLayout fills in today's date.
            inflateLayout("", getString(R.string.data_compra), getString(R.string.data_compra), true, i++, false, false, true);
            // The last field uses i without incrementing it and gets no separator line
            // (insetLayout false).
            inflateLayout("", getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, i, false, false, false);
        }
        // hide rather than dismiss keeps alertDialog1 reusable; onActivityResult and the delete
        // action show it again later.
        alertDialog1.hide();
    }

    // insere os campos preenchidos para editar dados
    public void dataInflateEditar() {
        // Loads an existing row into the form using a local BaseDados. Images are loaded and the
        // slider rebuilt first. Each case then reads one row and places its columns at the indexes
        // the matching saveEditar method reads back.
        BaseDados baseDados = new BaseDados(getActivity());
        // adicionar lista de imagens ao array imagens
        Collections.addAll(arrayImagens, baseDados.SaberImagensOutros(idCoisaAquario, getTipo()));
        // carrega as imagens no slider
        reloadImages();

        // Edit mode accepts only the lowercase dados ids; any other id reaches default and throws.
        switch (idLocal) {
            case "dadosPeixes": {
                // Columns are placed out of order: column 2 fills index 1, column 1 index 2,
                // column 5 index 3, column 3 (the date) index 4, and column 4 (notes) index 5.
                // This matches the add layout for the living kinds.
                String[] coisasAquario = baseDados.GetDadosPeixesNovoaBD(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome_peixes), getString(R.string.nome_peixes), false, 0, false, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.quantidade_atual), getString(R.string.quantidade_atual), false, 2, false, true, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 3, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 4, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 5, false, false, false);
                break;
            }
            case "dadosInvertebrados": {
                // Same column-to-index mapping as dadosPeixes, read from the invertebrados query.
                String[] coisasAquario = baseDados.GetDadosInvertebradosNovoaBD(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome_invertebrados), getString(R.string.nome_invertebrados), false, 0, false, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.quantidade_atual), getString(R.string.quantidade_atual), false, 2, false, true, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 3, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 4, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 5, false, false, false);
                break;
            }
            case "dadosCorais": {
                // Same column-to-index mapping as dadosPeixes, for the corais row.
                String[] coisasAquario = baseDados.GetDadosCoraisNovoaBD(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome_corais), getString(R.string.nome_corais), false, 0, false, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.quantidade_atual), getString(R.string.quantidade_atual), false, 2, false, true, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 3, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 4, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 5, false, false, false);
                break;
            }
            case "dadosPlantas": {
                // Same column-to-index mapping for plantas, even though this query method is named
                // differently from the other three.
                String[] coisasAquario = baseDados.GetDadosPlantasMeuAquario(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome_plantas), getString(R.string.nome_plantas), false, 0, false, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.quantidade_atual), getString(R.string.quantidade_atual), false, 2, false, true, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 3, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 4, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 5, false, false, false);
                break;
            }
            case "dadosEquipamentos": {
                // Equipment layout: column 6 quantity at 1, column 1 power at 2, column 2 time at
                // 3, column 5 cost at 4, column 3 date at 5, column 4 notes at 6.
                // saveEditarMeusEquipamentos reads these same indexes.
                String[] coisasAquario = baseDados.GetDadosEquipamentos(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                inflateLayout(coisasAquario[6], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.potencia), getString(R.string.potencia), false, 2, true, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.tempoFuncionamento), getString(R.string.tempoFuncionamento), false, 3, true, false, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 4, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 5, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 6, false, false, false);
                break;
            }
            case "dadosAlimentacao":
            case "dadosDecoracao":
            case "dadosTestes":
            case "dadosSubstrato":
            case "dadosFertilizantes":
            case "dadosAcessorios":
            case "dadosCondicionadores": {
                // All seven categories read one shared table by id; only the name hint depends on
                // the category.
                String[] coisasAquario = baseDados.getDadosNovasCategoriasAquario(idCoisaAquario);
                // Only alimentação gets its own name hint; the other six use the generic one.
                if (idLocal.equals("dadosAlimentacao")) {
                    inflateLayout(coisasAquario[0], getString(R.string.nome_alimentacao), getString(R.string.nome_alimentacao), false, 0, false, false, true);
                } else {
                    inflateLayout(coisasAquario[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                }
                // Five-field layout: 0 name, 1 quantity (column 6), 2 cost (column 5), 3 date
                // (column 3), 4 notes (column 4). The final branch of saveEditarNovasCategorias
                // reads it back.
                inflateLayout(coisasAquario[6], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 2, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 3, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 4, false, false, false);
                break;
            }
            case "dadosFiltragem": {
                // Filtragem reads the same table but uses the seven-field equipment layout,
                // matching the filtragem branch of saveEditarNovasCategorias.
                String[] coisasAquario = baseDados.getDadosNovasCategoriasAquario(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                inflateLayout(coisasAquario[6], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[1], getString(R.string.potencia), getString(R.string.potencia), false, 2, true, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.tempoFuncionamento), getString(R.string.tempoFuncionamento), false, 3, true, false, true);
                inflateLayout(coisasAquario[5], getString(R.string.custo), getString(R.string.custo), false, 4, true, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data_compra), getString(R.string.data_compra), true, 5, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 6, false, false, false);
                break;
            }
            case "dadosOutros": {
                // Outros has its own row shape: column 4 quantity, column 3 cost, column 1 date,
                // column 2 notes.
                String[] coisasAquario = baseDados.GetDadosOutros(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.quantidade_comprada), getString(R.string.quantidade_comprada), false, 1, false, true, true);
                inflateLayout(coisasAquario[3], getString(R.string.custo), getString(R.string.custo), false, 2, true, false, true);
                inflateLayout(coisasAquario[1], getString(R.string.data_compra), getString(R.string.data_compra), true, 3, false, false, true);
                inflateLayout(coisasAquario[2], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 4, false, false, false);
                break;
            }
            case "dadosNotas": {
                // Notas uses three fields: name, column 3 as the date and column 4 as the text.
                String[] coisasAquario = baseDados.getDadosNovasCategoriasAquario(idCoisaAquario);
                inflateLayout(coisasAquario[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
                inflateLayout(coisasAquario[3], getString(R.string.data), getString(R.string.data), true, 1, false, false, true);
                inflateLayout(coisasAquario[4], getString(R.string.notas), getString(R.string.notas), false, 2, false, false, false);
                break;
            }
            default:
                // Fails at once for any id without an edit layout, for example a sheet id passed
                // with a nonzero idCoisasAquario.
                throw new IllegalStateException("Unexpected value: " + idLocal);
        }
    }


    // inflar layout de um campo de dados
    public void inflateLayout(String textExibir, String textViewDescricao, String tagTitulo, boolean data, int position, boolean decimalNumero, boolean numero, boolean insetLayout) {

        // Adds one labelled field to layoutScroll. The parameters are: initial text, hint, title,
        // date mode, index in textViewArray, decimal keys, digit keys, and whether a separator
        // line follows. position must be below 10, the array size, and a repeated position
        // replaces the earlier reference.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // esse vai buscar o layout para o inflar
        View rowView1 = inflater.inflate(R.layout.activity_item_add_dados, container1, false);

        // densidade do ecrã
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // 20 é o tamnho da margem
        float margemGrande = Math.round(20 * scale);
        // This EditText is the one the save methods read through textViewArray.
        final EditText editText = rowView1.findViewById(R.id.textViewNome2);
        final TextView textViewData = rowView1.findViewById(R.id.textViewNome);
        // The row's root frame is what gets appended to layoutScroll; the other views are found
        // inside it.
        FrameLayout frameLayout = rowView1.findViewById(R.id.layoutGeralItem);


        // mainLayout is the bordered box; its margins and rounded background are set below.
        RelativeLayout relativeLayout = rowView1.findViewById(R.id.mainLayout);
        GradientDrawable gd = new GradientDrawable();

        // Rounded border with a 10 dp radius, for example 20 px at density 2. The stroke below is
        // 5 raw pixels regardless of density.
        gd.setCornerRadius(Math.round(10 * scale));
       // tamnho
        int a = 5;
        //cor

        gd.setStroke(a, Color.parseColor(getString(R.color.cor_top_texto)));

        relativeLayout.setBackground(gd);



        // decimal number apenas aceita numeros digitais que contenham ponto
        if (decimalNumero) {
            // getInstance(sign, decimal) with false, true allows digits and a decimal point but no
            // minus sign.
            editText.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }
        // number apenas aceita numeros digitados
        else {
            if (numero) {
                // Digits only, with no sign and no point.
                editText.setKeyListener(DigitsKeyListener.getInstance(false, false));
            }
        }
        // adiciona a interface
        layoutScroll.addView(frameLayout);
        int checkint = 0;
        //adiconar uma linha a separar a interface
        if (insetLayout) {
            // The separator is inflated and appended right after the row, so it sits below it.
            View rowlinha = inflater.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(rowlinha);

        }
        // para defenir as margens dos editText
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The first row gets extra top space. At density 2, margemGrande is 40: other rows get 40
        // px on the sides and 33 px above and below (40/1.2 truncated), while row 0 gets 33 + 16 =
        // 49 px on top.
        if (position == 0) {
            // define a margens do primeiro, que é diferente dos restantes editText
            params.setMargins((int) margemGrande, (int) (margemGrande / 1.2) + Math.round(8 * scale), (int) margemGrande, (int) (margemGrande / 1.2));
        } else {

            params.setMargins((int) margemGrande, (int) (margemGrande / 1.2), (int) margemGrande, (int) (margemGrande / 1.2));
        }
        // para colocar as coisas no editText
        relativeLayout.setLayoutParams(params);
        editText.setHint(textViewDescricao);
        // Null, the text "null" and an empty string all leave the field blank, so the hint shows.
        if (textExibir != null && !textExibir.equals("null") && !textExibir.equals(""))
            editText.setText(textExibir);
        checkint = position;
        // adicionar o editext ao textViewArray para saber qual é o editText que contem a info em questao
        textViewArray[checkint] = editText;
        // titulo do campo
        textViewData.setText(tagTitulo);
        // se carregar em cima do editText abre um calendário
        if (data) {
            // A null key listener blocks typing in the date field, so its value only changes
            // through the picker or the default below.
            editText.setKeyListener(null);
            // se o edit estiver vazio colocar a data atual
            if (textExibir.equals("")) {
                // An empty date field gets today's date as dd/MM/yyyy, formatted in the default
                // locale; the picker callback below uses Locale.US.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                editText.setText(simpleDateFormat.format(date));
            }
            // DatePicker months are 0-based like Calendar's, so monthOfYear is stored unchanged.
            // myCalendar is one field shared by every date row, so each picker opens at the last
            // date picked in any row, not at the field's own text.
            DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));
            };

            // Opening on focus handles the first tap, which only gives the field focus; the click
            // listener handles later taps while the field already has focus.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            editText.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so its window is not left attached once the fragment is
        // gone. The null check covers destruction before onCreateView ran.
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }

    }

    // para guardar alterações
    public void editDados() {
        // Edit-mode entry point from the floating button. On API 23 and above saving needs the
        // storage check to pass; on older versions it counts as granted. The switch picks the
        // per-kind update, and an id with no case saves nothing but the keyboard is still closed.
        boolean deveGuardar = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Passes request code 0 to the permission helper; a false result blocks the save and
            // shows the toast below.
            deveGuardar = new DefenirPermissoes().checkPermissionActivatedStorage(getActivity(), 0);
        }
        // se as permissões estiverens ativas
        if (deveGuardar) {
            // alterar dados das tabelas

            switch (idLocal) {
                case "dadosInvertebrados":
                    saveEditarMeusInvertebrados();
                    break;
                case "dadosCorais":
                    saveEditarMeusCorais();
                    break;
                case "dadosPlantas":
                    saveEditarMeusPlantas();
                    break;
                case "dadosPeixes":
                    saveEditarMeusPeixes();
                    break;
                case "dadosOutros":
                    saveEditarMeusOutros();
                    break;
                case "dadosEquipamentos":
                    saveEditarMeusEquipamentos();
                    break;
                case "dadosNotas":
                    // The newer categories share one update method keyed by a tipo string, which
                    // equals what getTipo returns for the same id.
                    saveEditarNovasCategorias("notas");
                    break;
                case "dadosAlimentacao":
                    saveEditarNovasCategorias("alimentacao");
                    break;
                case "dadosDecoracao":
                    saveEditarNovasCategorias("decoracao");
                    break;
                case "dadosSubstrato":
                    saveEditarNovasCategorias("substrato");
                    break;
                case "dadosTestes":
                    saveEditarNovasCategorias("testes");
                    break;
                case "dadosFiltragem":
                    saveEditarNovasCategorias("filtragem");
                    break;
                case "dadosFertilizantes":
                    saveEditarNovasCategorias("fertilizantes");
                    break;
                case "dadosAcessorios":
                    saveEditarNovasCategorias("acessorios");
                    break;
                case "dadosCondicionadores":
                    saveEditarNovasCategorias("condicionadores");
                    break;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.sem_permissoes), Toast.LENGTH_SHORT).show();
        }
        // fecha o teclado
        ((MainActivity) getActivity()).closeTeclado();
    }

    // inserir basedados
    public void saveDados() {
        // Add-mode entry point. Sheet ids go to the *EscolhaLista variants, which need a chosen
        // aquarium and compare parameters. Add ids go to the plain insert methods, which use the
        // aquarium set in onCreateView.
        boolean deveGuardar = true;
        // verifica as permissões
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deveGuardar = new DefenirPermissoes().checkPermissionActivatedStorage(getActivity(), 0);
        }
        // se as permissões estiverens ativas
        if (deveGuardar) {
            // insere dados nas tabelas
            switch (idLocal) {
                case "addInvertebrados":
                    saveDadosMeusInvertebrados();
                    break;
                case "DadosInverts":
                    saveMeusInvertebradosDoceEscolhaLista();
                    break;
                case "DadosInvertsSalgada":
                    saveMeusInvertebradosSalgadaEscolhaLista();
                    break;
                case "addCorais":
                    saveDadosMeusCorais();
                    break;
                case "DadosCorais":
                    saveMeusCoraisEscolhaLista();
                    break;
                case "addPlantas":
                    saveDadosMeusPlantas();
                    break;
                case "DadosPlantas":
                    saveMeusPlantasEscolhaLista();
                    break;
                case "addPeixes":
                    saveNovoMeusPeixes();
                    break;
                case "DadosPeixesDoce":
                // DadosPeixes takes the same path as DadosPeixesDoce.
                case "DadosPeixes":
                    saveMeusPeixesDoceEscolhaLista();
                    break;
                case "DadosPeixesSalgada":
                    saveMeusPeixesSalgadaEscolhaLista();
                    break;
                case "addEquipamentos":
                    saveDadosMeusEquipamentos();
                    break;
                case "addOutros":
                    saveDadosMeusOutros();
                    break;
                case "addNotas":
                case "addAlimentacao":
                case "addAcessorios":
                case "addFiltragem":
                case "addCondicionadores":
                case "addTestes":
                case "addFertilizantes":
                case "addDecoracao":
                case "addSubstrato":
                    // Turns the id into the category name stored with the row; each value here
                    // equals getTipo for the same id.
                    String tipo = "";
                    switch (idLocal) {
                        case "addFiltragem":
                            tipo = "filtragem";
                            break;
                        case "addDecoracao":
                            tipo = "decoracao";
                            break;
                        case "addAcessorios":
                            tipo = "acessorios";
                            break;
                        case "addAlimentacao":
                            tipo = "alimentacao";
                            break;
                        case "addFertilizantes":
                            tipo = "fertilizantes";
                            break;
                        case "addCondicionadores":
                            tipo = "condicionadores";
                            break;
                        case "addTestes":
                            tipo = "testes";
                            break;
                        case "addSubstrato":
                            tipo = "substrato";
                            break;
                        case "addNotas":
                            tipo = "notas";
                            break;
                    }
                    // saveNovasCategorias has one branch for notas, one for filtragem, and a
                    // shared five-field branch for the rest.
                    saveNovasCategorias(tipo);
                    break;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.sem_permissoes), Toast.LENGTH_SHORT).show();
        }
        // fecha o teclado
        ((MainActivity) getActivity()).closeTeclado();
    }

    /**
     * Maps idLocal to the header text: add ids get an adicionar string and dados ids an editar
     * string. Unlisted ids, such as the sheet ids, return an empty string; onCreateView calls this
     * only outside spinner mode.
     */
    public String setTitulo() {
        switch (idLocal) {
            case "addEquipamentos":
                return getString(R.string.adicionar_equipamentos);
            case "addInvertebrados":
                return getString(R.string.adicionar_invertebrados);
            case "addCorais":
                return getString(R.string.adicionar_corais);
            case "addPlantas":
                return getString(R.string.adicionar_plantas);
            case "addPeixes":
                return getString(R.string.adicionar_peixes);
            case "dadosInvertebrados":
                return getString(R.string.editar_invertebrados);
            case "dadosCorais":
                return getString(R.string.editar_corais);
            case "dadosPlantas":
                return getString(R.string.editar_plantas);
            case "dadosPeixes":
                return getString(R.string.editar_peixes);
            case "dadosEquipamentos":
                return getString(R.string.editar_equipamentos);
            case "addNotas":
                return getString(R.string.adicionar_notas);
            case "dadosTestes":
                return getString(R.string.editar_testes);
            case "addTestes":
                return getString(R.string.adicionar_testes);
            case "addFiltragem":
                return getString(R.string.adicionar_filtragem);
            case "dadosFiltragem":
                return getString(R.string.editar_filtragem);
            case "addAlimentacao":
                return getString(R.string.adicionar_alimentacao);
            case "dadosAlimentacao":
                return getString(R.string.editar_alimentacao);
            case "addDecoracao":
                return getString(R.string.adicionar_decoracao);
            case "dadosDecoracao":
                return getString(R.string.editar_decoracao);
            case "addSubstrato":
                return getString(R.string.adicionar_substrato);
            case "dadosSubstrato":
                return getString(R.string.editar_substratos);
            case "addFertilizantes":
                return getString(R.string.adicionar_fertilizantes);
            case "dadosFertilizantes":
                return getString(R.string.editar_fertilizantes);
            case "addAcessorios":
                return getString(R.string.adicionar_acessorios);
            case "dadosAcessorios":
                return getString(R.string.editar_acessórios);
            case "addCondicionadores":
                return getString(R.string.adicionar_condicionadores);
            case "dadosCondicionadores":
                return getString(R.string.editar_condicionadores);
            case "dadosNotas":
                return getString(R.string.editar_notas);
            case "addOutros":
                return getString(R.string.adicionar_adicionar);
            case "dadosOutros":
                return getString(R.string.editar_editar);
            default:
                return "";
        }
    }

    // intent para obter imagems
    public void getImagemGaleria() {
        // Opens a chooser for any image type. The result comes back to onActivityResult with
        // request code 1, the value of MY_INTENT_CLICK.
        Intent intent = new Intent();
        // tipo de ficheiro
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    /**
     * The camera writes the full image to imagemCamera through a content URI. The field is kept
     * because request code 2 does not use the result Intent. The timestamp in the name gives each
     * capture its own file.
     */
    public void getImagemCamera() {
        // pasta temporária
        File imagesFolder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/.temp/");
        // Creates the .temp folder and any missing parents on first use.
        if (!imagesFolder.exists())
            imagesFolder.mkdirs();
        // intent camera
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //caminho da imagem
        imagemCamera = new File(imagesFolder, System.currentTimeMillis() + "imagemTemp.webp");

        // The authority string must equal the authority declared for FileProvider, and the file
        // must lie under a path that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.example.myapp.fileprovider", imagemCamera);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // definir o id da atividade
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Handles both image sources. Only RESULT_OK adds an image; any other result cancels a pending
     * replace and hides the loading dialog. In replace mode the new path takes the place of the
     * entry at sliderPosition: list [A, B, C], position 1, new D gives [A, D, C].
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // obter o id da atividade do intent camera envia o requestcode a 2
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is the gallery and request 2 the camera; other codes are ignored.
            if (requestCode == MY_INTENT_CLICK) {
                // A gallery result with no Intent carries no image, so nothing changes and the
                // loading dialog is never shown.
                if (data == null) {
                    return;
                }
                try {
                    // mostra o alertdialog
                    alertDialog1.show();
                    Uri selectedImageUri = data.getData();
                    // receber o caminho para a imagem selecionada
                    selectedImagePath = ImageFilePath.getPath(getActivity(), selectedImageUri);

                    // caso seja para alterar a imagem
                    if (changeImage) {
                        // remove a imagem atual
                        arrayImagens.remove(sliderPosition);
                        // insere uma nova imagem
                        arrayImagens.add(sliderPosition, selectedImagePath);
                        changeImage = false;
                    } else {
                        // simplesmente adiciona a nova imagem
                        arrayImagens.add(selectedImagePath);
                    }
                    reloadImages();
                } catch (Exception e) {
                    // caso a imagem seja inválida
                    Toast.makeText(getActivity(), getResources().getString(R.string.imagem_invalida), Toast.LENGTH_SHORT).show();
                    // The loading dialog was shown above, so the failure path has to hide it.
                    alertDialog1.hide();
                }
            } else if (requestCode == 2) {
                // The camera result ignores data because the image was written to imagemCamera,
                // which was set just before the capture started.
                try {
                    // direto da camera
                    // caminho do ficheiro
                    selectedImagePath = imagemCamera.getAbsolutePath();
                    // se tiver a alterar a imagem
                    if (changeImage) {
                        // remove a imagem atual
                        arrayImagens.remove(sliderPosition);
                        // insere uma nova imagem
                        arrayImagens.add(sliderPosition, selectedImagePath);
                        changeImage = false;
                    } else {
                        // simplesmente adiciona a nova imagem
                        arrayImagens.add(selectedImagePath);
                    }
                    reloadImages();
                } catch (Exception e) {
                    // imagem da camera é inválida
                    Toast.makeText(getActivity(), getResources().getString(R.string.imagem_invalida_camera), Toast.LENGTH_SHORT).show();
                    alertDialog1.hide();
                }
            }
        } else {
            // Clearing changeImage means the next pick starts in append mode.
            changeImage = false;
            alertDialog1.hide();
        }
    }

    // volta a colocar as imagens no slider
    public void reloadImages() {

        // Rebuilds the slider from arrayImagens. It empties the slider and resets the height
        // tracker, then adds one slide per existing file, sizing the slider to the tallest image.
        // Finally it appends the placeholder through noImage and moves to it.
        slider.removeAllSliders();
        // Hidden during the rebuild; noImage makes it visible again once the placeholder is in.
        slider.setVisibility(View.INVISIBLE);
        // Counts the image slides added in this rebuild.
        imageCount = 0;
        // Starting at −1 lets the first image with any positive height set the size.
        myLastHight = -1;


        // for toda as imagens
        for (int i = 0; i < arrayImagens.size(); i++) {
            // If no file exists at a path, that path is dropped from the list, which keeps
            // arrayImagens and the slide order aligned.
            File arquivoFicheiro = new File(arrayImagens.get(i));
            if (arquivoFicheiro.exists()) {
                // The full bitmap is decoded only to learn the image size; the slide itself loads
                // from the File.
                try {
                    //Get image
                    Bitmap bitmap = BitmapFactory.decodeFile(arquivoFicheiro.getAbsolutePath());
                    // define um novo imageview
                    ImageView imageView = new ImageView(getActivity());
                    // adiciona a imagem ao imageview
                    imageView.setImageBitmap(bitmap);
                    // obtem a altura da imagem
                    int imageHeight = imageView.getDrawable().getIntrinsicHeight();
                    // Intrinsic size of the drawable, used only to size the slider.
                    int imageWidth = imageView.getDrawable().getIntrinsicWidth();
                    TextSliderView textSliderView = new TextSliderView(getActivity());
                    // fitCenter scales each image to fit inside the slide without cropping.
                    RequestOptions specialRequestOptions = new RequestOptions().fitCenter();
                    // obter imagens
                    textSliderView.image(arquivoFicheiro).description("").setProgressBarVisible(false).setRequestOption(specialRequestOptions);
                    // caso a altura não seja zero e seja maior que a anterior
                    if (imageHeight != 0) {
                        // Only a taller image resizes the slider, so it ends sized for the tallest
                        // one. The height scales the image to the width minus two margins:
                        // widthPixels 1080, px 60 and a 1920×1080 image give (1080−120)/1920 =
                        // 0.5, so 540 px.
                        if (myLastHight < imageHeight) {
                            myLastHight = imageHeight;
                            float myHeight = (float) ((widthPixels - 2 * px) / imageWidth) * imageHeight;
                            // alterar tamanho da slider
                            slider.getLayoutParams().width = (int) (widthPixels - px);
                            slider.getLayoutParams().height = (int) (myHeight);
                        }
                    }
                    // Each slide gets an empty Bundle before it is added.
                    textSliderView.bundle(new Bundle());
                    // runOnUiThread runs the action at once when already on the UI thread, which
                    // is the case for the callers here.
                    getActivity().runOnUiThread(() -> // coloca a imagem no slider
                            slider.addSlider(textSliderView));
                    // caso se pressione no slider
                    textSliderView.setOnSliderClickListener(slider -> {
                        ((MainActivity) getActivity()).Vibrar();
                        // Records which slide was tapped. addAlertDialog's replace and delete
                        // actions use it as an index into arrayImagens, which works because image
                        // slides come before the placeholder.
                        sliderPosition = this.slider.getCurrentPosition();
                        // alterar imagem ou apagar
                        addAlertDialog();
                    });
                    imageCount++;
                    // Recycled once its size has been read, since the slide loads its own copy.
                    bitmap.recycle();
                } catch (Exception e) {
                }
            } else {
                // retira do array de imagens a imagem que já não existe
                arrayImagens.remove(i);
                // Steps back so the element that shifted into slot i is not skipped: with
                // [missing, B], A is removed, i becomes −1, and the loop raises it to 0 to check
                // B.
                i--;
            }
        }
        // adiciona a imagem predefinida no fim do slider
        noImage();
        // Moves to the last slide, which is the placeholder just appended.
        slider.setCurrentPosition(slider.getSliderImageCount() - 1);
        // tempo de espera
        Handler handler = new Handler();
        // tempo de espera de 500 milisegundos
        handler.postDelayed(() -> {
            // Runs 500 ms later and hides the loading dialog if it is still up. Handler() binds to
            // the calling thread's looper, which is the main one here.
            if (alertDialog1.isShowing()) {
                alertDialog1.hide();
            }
        }, 500);

    }

    // adiciona ao slider a imagem predefinida para escolher novas imagens
    public void noImage() {

        // Appends the tap-to-add placeholder slide. Its size comes from compressing the resource
        // bitmap to JPEG and decoding only the bounds, which fills outWidth and outHeight without
        // building a second bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // obter instancia da imagen predefinida do recurso
        Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.raw.nimage)).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        // With inJustDecodeBounds true, only options.outWidth and outHeight are filled and no
        // bitmap is returned.
        BitmapFactory.decodeStream(inputStream, null, options);
        // obter altura
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        TextSliderView textSliderView = new TextSliderView(getActivity());
        RequestOptions specialRequestOptions = new RequestOptions().fitCenter();
        textSliderView.image(R.raw.nimage).description("").setProgressBarVisible(false).setRequestOption(specialRequestOptions);
        // Tapping the placeholder always adds rather than replaces, so changeImage is cleared
        // first.
        textSliderView.setOnSliderClickListener(slider -> {
            ((MainActivity) getActivity()).Vibrar();
            changeImage = false;

            boolean ativadoPermissoesStorage = true;
            boolean ativadoPermissoesCamera = true;

            // On API 23 and above, both the storage check (request 0) and the camera check
            // (request 3) must pass before the source chooser opens; on older versions both count
            // as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DefenirPermissoes permissoes = new DefenirPermissoes();
                ativadoPermissoesStorage = permissoes.checkPermissionActivatedStorage(getActivity(), 0);
                ativadoPermissoesCamera = permissoes.checkPermissionActivatedCamera(getActivity(), 3);
            }
            if (ativadoPermissoesStorage && ativadoPermissoesCamera) {
                addAlertDialogLocalImagem();
            }

        });
        // In add mode myLastHight starts at −1000000000, so the placeholder sets the size. After
        // reloadImages it applies only if the placeholder is taller than every image.
        if (imageHeight != 0) {
            // primeira imagem
            if (myLastHight < imageHeight) {
                myLastHight = imageHeight;
                // altera o tamanho do slider de acordo com a imagem
                float myHeight = ((widthPixels - px) / imageWidth) * imageHeight;
                slider.getLayoutParams().width = (int) (widthPixels - px);
                slider.getLayoutParams().height = (int) (myHeight - (px));
            }
        }
        textSliderView.bundle(new Bundle());
        // Adding the slide and showing the slider in one step keeps the slider from appearing
        // before the placeholder is in it.
        getActivity().runOnUiThread(() -> {
            slider.addSlider(textSliderView);
            slider.setVisibility(View.VISIBLE);
        });

    }

    // salvar os meus peixes de novo
    public void saveNovoMeusPeixes() {
        // Adds a peixes row from the addPeixes layout. By index: 1 quantidade comprada
        // (descricao), 2 quantidade atual (custo), 3 preço (numero), 4 data, 5 notas
        // (numeroAquario). The variable names do not follow the field titles.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        // pronto stays true only if every check below passes; each failure shows its own toast.
        boolean pronto = true;
        double quantidadeDouble = 0;
        // The name is checked first, and the quantities only when a name exists, so at most one
        // toast shows.
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            // descricao (index 1) and custo (index 2) hold the two quantity fields and both are
            // required; the price may be blank.
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                // A price that fails to parse, including an empty one, is stored as 0.
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }

            // Uses the static idAquario that onCreateView copied from ListaCoisasAquario.
            baseDados.adicionarPeixesBaseDados3(nome, descricao, custo, data, numeroAquario, idAquario, quantidadeDouble);
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            // With images, navigation happens later through saveImagens and changeLayout; without
            // them it happens right here.
            if (arrayImagens.size() > 0) {
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                // Element 0 of the returned array is parsed as the row id that saveImagens links
                // each image to.
                saveImagens(baseDados.SaberIDNovoPeixe());
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    // The empty catch keeps a failed toast from stopping the navigation below.
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    // popBackStack is asynchronous, so getBackStackEntryCount does not drop during
                    // the loop. With 4 entries, i runs 2, 3 and 4, queueing 3 pops and leaving one
                    // entry under the new list fragment.
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                // The arguments rebuild the list with the previous type filter, the current
                // aquarium and the list's idLocal.
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();
            }
        }
    }

    /**
     * Adds a peixes row from the technical-sheet form for the aquarium chosen in the spinner. It
     * checks pH, temperature and, for DadosPeixesDoce only, volume against the sheet ranges. If a
     * check that could run fails, it asks for confirmation; otherwise it inserts at once. Without
     * user images it stores the sheet image path and pops back to the sheet.
     */
    public void saveMeusPeixesDoceEscolhaLista() {
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        // A selected item equal to the prompt string means row 0, so no aquarium has been chosen.
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            // Latest readings for the aquarium: dados[0] is compared with the sheet's first range
            // and dados[1] with the temperature range.
            String[] dados = baseDados.saberDadosUltimosParametros(idAquario);
            // Aquarium details; index 1 is compared with the sheet volume below.
            String[] dadosAquario = baseDados.DadosIndividuaisAquarioNovBD(idAquario);
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // unidadeMedida[0] selects the unit system; "1" keeps the sheet values as stored.
            String[] unidadeMedida = baseDados.getUnidadeMedidaSeleciondo();
            // indicação se a litragem for adequada
            boolean litragem = false;
            // indicação se o ph for adequado
            boolean ph = false;
            // indicação se a temperatura for adequada
            boolean temperatura = false;
            boolean temperatura1 = false;
            boolean litragem1 = false;
            boolean ph1 = false;
            // Each check runs in its own try. A missing reading or sheet value makes a parse
            // throw, which leaves the matching *1 flag false, so the dialog shows ??? for that row
            // and the save is not blocked.
            try {
                // In range means sheet minimum ≤ reading ≤ sheet maximum, with both ends included.
                // With a range of 6.5–7.5, a reading of 7.5 passes and 7.6 fails.
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    ph = true;
                } else {
                    ph = false;
                }
                ph1 = true;
            } catch (Exception ignored) {
            }
            // compara a temperatura em graus celsius ou em fahrenheit conforme a unidade escolhida
            try {
                if (unidadeMedida[0].equals("1")) {
                    temperatura = Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1]) && Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]);
                } else {
                    // Converts both ends of the sheet range to Fahrenheit before comparing: 24
                    // becomes 24×9/5+32 = 75.2.
                    temperatura = Double.parseDouble(parametrosFichaTecnica[2]) * 9.0 / 5.0 + 32.0 <= Double.parseDouble(dados[1]) && Double.parseDouble(parametrosFichaTecnica[3]) * 9.0 / 5.0 + 32.0 >= Double.parseDouble(dados[1]);
                }
                // indica que a temperatura foi validada
                temperatura1 = true;
            } catch (Exception ignored) {
            }
            try {
                if (idLocal.equals("DadosPeixesDoce")) {
                    // The sheet volume is in litres; in gallons ("1" is litres) it is multiplied by
                    // the litre-to-US-gallon factor before it is compared with dadosAquario[1]; 100
                    // becomes about 26.4. Only "DadosPeixesDoce" runs this check, so for
                    // "DadosPeixes" the volume row shows "???".
                    if (Double.parseDouble(dadosAquario[1]) >= Double.parseDouble(parametrosFichaTecnica[4]) * (unidadeMedida[0].equals("1") ? 1 : 0.264172052)) {
                        litragem = true;
                    } else {
                        litragem = false;
                    }
                    // litragem1 marks that the volume check ran; only DadosPeixesDoce can set it.
                    litragem1 = true;
                }
            } catch (Exception ignored) {
            }

            // The lambdas below need effectively final copies of the flags and the parsed
            // quantity.
            final boolean finalLitragem = litragem;
            final boolean finalLitragem1 = litragem1;
            final boolean finalPh = ph;
            final boolean finalPh1 = ph1;
            final boolean finalTemperatura = temperatura;
            final boolean finalTemperatura1 = temperatura1;
            final double finalQuantidadeDouble = quantidadeDouble;
            // The dialog opens only when at least one check ran and failed; checks that could not
            // run never trigger it. Example: pH unknown, temperature in range, volume too small
            // gives a dialog showing ???, ok and inadequado.
            if ((finalLitragem1 && !finalLitragem) || (finalPh1 && !finalPh) || (finalTemperatura1 && !finalTemperatura)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // The shared dialog layout has a third button, which is removed so that only
                // cancelar and adicionar remain.
                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewLitragem = dialog.findViewById(R.id.textViewLitragem);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                tituloPrincipal.setText(getString(R.string.com_base_peixe));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                // Each row shows ok, inadequado or ??? (check did not run), each in its own text
                // colour.
                if (finalLitragem1) {
                    if (finalLitragem) {
                        textViewLitragem.setText(getActivity().getString(R.string.ok));
                        textViewLitragem.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewLitragem.setText(getActivity().getString(R.string.inadequado));
                        textViewLitragem.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewLitragem.setText("???");
                    textViewLitragem.setTextColor(Color.parseColor("#000000"));
                }
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalTemperatura1) {
                    if (finalTemperatura) {
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    // Cancel only closes the dialog. Nothing is saved and the form stays open for
                    // changes.
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona o peixe a base de dados
                    baseDados.adicionarPeixesBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela do novo peixe
                    String[] nomeId;
                    // Reads the new id right after the insert; element 0 is parsed below both for
                    // images and for the sheet image row.
                    nomeId = baseDados.SaberIDNovoPeixe();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/a" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona o peixe a base de dados
                baseDados.adicionarPeixesBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                // obter o id da tabela do novo peixe
                String[] nomeId;
                // No check failed, so the row is added without the dialog; reading the id and the
                // image branch work as on the confirm path.
                nomeId = baseDados.SaberIDNovoPeixe();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/a" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Saltwater variant of the sheet peixes save. It checks pH (range 0–1 against reading 0) and a
     * second value (range 2–3 against reading 1), with no unit conversion and no volume check. The
     * dialog drops its volume row, and the second result is shown in the view named
     * textViewTemperatura.
     */
    public void saveMeusPeixesSalgadaEscolhaLista() {
        // qual o nome atribuido
        String nome = textViewArray[0].getText().toString();
        // quantidade comprada
        String descricao = textViewArray[1].getText().toString();
        // quantidade atual
        String custo = textViewArray[2].getText().toString();
        // Indexes follow the sheet form for peixes: 3 is preço, 4 data, 5 notas, whatever the
        // variables are named.
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            String[] dados;
            // getIdAquario returns the aquarium currently chosen in the spinner.
            dados = baseDados.saberDadosUltimosParametros(getIdAquario());
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // indicação se o ph for adequado
            boolean ph = false;
            // indicação se a salinidade for adequada
            boolean salinidade = false;
            boolean salinidade1 = false;
            boolean ph1 = false;
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    ph = true;
                } else {
                    ph = false;
                }
                ph1 = true;
            } catch (Exception exception) {
            }
            try {
                // No Fahrenheit conversion here; both sides are compared as stored.
                if ((Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1])) && (Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]))) {
                    salinidade = true;
                } else {
                    salinidade = false;
                }
                salinidade1 = true;
            } catch (Exception e) {
            }
            final boolean finalSalinidade1 = salinidade1;
            final boolean finalPh1 = ph1;
            final boolean finalPh = ph;
            final boolean finalSalinidade = salinidade;
            final double finalQuantidadeDouble = quantidadeDouble;

            // Only checks that ran and failed open the dialog; two unknown results save directly.
            if ((finalPh1 && !finalPh) || (finalSalinidade1 && !finalSalinidade)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                LinearLayout layoutAlertDialog = dialog.findViewById(R.id.layoutGeralDados);
                // The volume row is removed from the layout because this flow has no volume check.
                LinearLayout layoutLitragem = dialog.findViewById(R.id.layoutLitragem);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                // remove os dados da litragem
                layoutAlertDialog.removeView(layoutLitragem);

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                tituloPrincipal.setText(getString(R.string.com_base_peixe));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalSalinidade1) {
                    if (finalSalinidade) {
                        // In this flow the temperature row's view shows the salinidade result.
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona o peixe a base de dados
                    baseDados.adicionarPeixesBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela do novo peixe
                    String[] nomeId;
                    nomeId = baseDados.SaberIDNovoPeixe();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/d" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona o peixe a base de dados
                baseDados.adicionarPeixesBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), quantidadeDouble);
                // obter o id da tabela do novo peixe
                String[] nomeId;
                // The direct path passes quantidadeDouble itself; the confirm lambda uses the
                // final copy of the same value.
                nomeId = baseDados.SaberIDNovoPeixe();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/d" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }


    // salvar as alterações nos peixes
    public void saveEditarMeusPeixes() {
        // Updates the peixes row identified by DadosCoisasAquario.getmyId() and reconciles its
        // images. App-folder files that are no longer in arrayImagens are deleted from disk, the
        // image rows are cleared when needed, and the current list is saved again.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;

        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // The row to update comes from DadosCoisasAquario.getmyId(), with the same field order
            // as the add methods.
            baseDados.AlterarPeixesNovo(nome, descricao, custo, data, numeroAquario, DadosCoisasAquario.getmyId(), quantidadeDouble);
            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            // A stored path is deleted only when it is missing from arrayImagens and lies in the
            // app's images folder; /raw/ sheet paths and gallery originals are left on disk.
            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }
            // Image rows are cleared when the first stored path is not a raw one or when the list
            // has images. Example: stored [/raw/a12] with an empty list keeps the raw row; a
            // stored file path with an empty list clears it.
            String[] idNome123 = baseDados.SaberImagensOutros(idCoisaAquario, getTipo());
            if (((idNome123 != null && idNome123.length > 0 && !idNome123[0].contains("raw")) || arrayImagens.size() > 0)) {
                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
            }
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                // Re-adds every current image under the same row id; saveImagens then calls
                // changeLayout.
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                ((MainActivity) getActivity()).closeTeclado();
                // changeLayout rebuilds the list and details screens for the edited row.
                changeLayout();
            }
        }
    }

    // salvar os invertebrados de agua doce
    public void saveMeusInvertebradosDoceEscolhaLista() {
        // Sheet save for invertebrados in Doce aquariums. pH and a second range are checked
        // against the latest readings, and a failed check asks for confirmation. When no image is
        // picked, the sheet image path with the b prefix is stored.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            String[] dados;
            // Readings for the chosen aquarium: dados[0] against range 0–1 and dados[1] against
            // range 2–3.
            dados = baseDados.saberDadosUltimosParametros(getIdAquario());
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // indicação se o ph for adequado
            final boolean[] ph = {false};
            // indicação se a salinidade for adequada
            boolean salinidade = false;
            boolean salinidade1 = false;
            boolean ph1 = false;
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    // The pH flag lives in a one-element array; its value is copied into finalPh
                    // before any lambda is built.
                    ph[0] = true;
                } else {
                    ph[0] = false;
                }
                ph1 = true;
            } catch (Exception exception) {
            }
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1])) && (Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]))) {
                    salinidade = true;
                } else {
                    salinidade = false;
                }
                salinidade1 = true;
            } catch (Exception e) {
            }
            final boolean finalSalinidade1 = salinidade1;
            final boolean finalPh1 = ph1;
            final boolean finalPh = ph[0];
            final boolean finalSalinidade = salinidade;
            final double finalQuantidadeDouble = quantidadeDouble;

            // Same rule as the other sheet saves: only a check that ran and failed opens the
            // dialog.
            if ((finalPh1 && !finalPh) || (finalSalinidade1 && !finalSalinidade)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                LinearLayout layoutAlertDialog = dialog.findViewById(R.id.layoutGeralDados);
                LinearLayout layoutLitragem = dialog.findViewById(R.id.layoutLitragem);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                // remove os dados da litragem
                layoutAlertDialog.removeView(layoutLitragem);

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                // Only the title string differs from the peixes flows; the rest of the dialog is
                // filled the same way.
                tituloPrincipal.setText(getString(R.string.com_base_invertebrado));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalSalinidade1) {
                    if (finalSalinidade) {
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona o invertebrado a base de dados
                    baseDados.adicionarInvertebradosBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela do novo invertebrado
                    String[] nomeId;
                    nomeId = baseDados.SaberIDNovoInvertebrados();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/b" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona o invertebrado a base de dados
                baseDados.adicionarInvertebradosBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), quantidadeDouble);
                // obter o id da tabela do novo invertebrado
                String[] nomeId;
                nomeId = baseDados.SaberIDNovoInvertebrados();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/b" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    // salvar os invertebrados de agua salgada
    public void saveMeusInvertebradosSalgadaEscolhaLista() {
        // Saltwater invertebrados sheet save, with the same checks and dialog as the Doce variant.
        // The only difference is the f prefix on the sheet image path stored when no image is
        // picked.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            String[] dados;
            // getIdAquario reads the aquarium chosen in the spinner at save time.
            dados = baseDados.saberDadosUltimosParametros(getIdAquario());
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // indicação se o ph for adequado
            final boolean[] ph = {false};
            // indicação se a salinidade for adequada
            boolean salinidade = false;
            boolean salinidade1 = false;
            boolean ph1 = false;
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    ph[0] = true;
                } else {
                    ph[0] = false;
                }
                ph1 = true;
            } catch (Exception exception) {
            }
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1])) && (Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]))) {
                    salinidade = true;
                } else {
                    salinidade = false;
                }
                salinidade1 = true;
            } catch (Exception e) {
            }
            final boolean finalSalinidade1 = salinidade1;
            final boolean finalPh1 = ph1;
            final boolean finalPh = ph[0];
            final boolean finalSalinidade = salinidade;
            final double finalQuantidadeDouble = quantidadeDouble;

            if ((finalPh1 && !finalPh) || (finalSalinidade1 && !finalSalinidade)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                LinearLayout layoutAlertDialog = dialog.findViewById(R.id.layoutGeralDados);
                LinearLayout layoutLitragem = dialog.findViewById(R.id.layoutLitragem);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                // remove os dados da litragem
                layoutAlertDialog.removeView(layoutLitragem);

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                tituloPrincipal.setText(getString(R.string.com_base_invertebrado));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalSalinidade1) {
                    if (finalSalinidade) {
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona o invertebrado a base de dados
                    baseDados.adicionarInvertebradosBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela do novo invertebrado
                    String[] nomeId;
                    nomeId = baseDados.SaberIDNovoInvertebrados();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/f" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona o invertebrado a base de dados
                baseDados.adicionarInvertebradosBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), quantidadeDouble);
                // obter o id da tabela do novo invertebrado
                String[] nomeId;
                nomeId = baseDados.SaberIDNovoInvertebrados();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/f" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    // salvar os meus invertebrados se venham da opção adicionar
    public void saveDadosMeusInvertebrados() {
        // Plain add for invertebrados from the list screen. There is no aquarium choice and no
        // parameter check; the aquarium is the static idAquario set in onCreateView.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                // Index 3 holds preço in the addInvertebrados layout; empty or non-numeric text
                // stores 0.
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }

            baseDados.adicionarInvertebradosBaseDados3(nome, descricao, custo, data, numeroAquario, idAquario, quantidadeDouble);
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                // SaberIDNovoInvertebrados supplies the new row id that the images are linked to.
                saveImagens(baseDados.SaberIDNovoInvertebrados());
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    // Queues count−1 asynchronous pops as in the other add methods, then adds a
                    // fresh list fragment on top.
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();
            }
        }
    }

    /**
     * Updates an invertebrados row by DadosCoisasAquario.getmyId() and deletes app-folder image
     * files the user removed. It clears the image rows when they are file based or new images
     * exist, then saves the current images or goes straight to changeLayout.
     */
    public void saveEditarMeusInvertebrados() {
        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            baseDados.AlterarInvertebrados(nome, descricao, custo, data, numeroAquario, DadosCoisasAquario.getmyId(), quantidadeDouble);
            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {

                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }

            String[] idNome123 = baseDados.SaberImagensOutros(idCoisaAquario, getTipo());
            // A stored raw-only image with no new images is kept, so a sheet image survives an
            // edit that adds no pictures.
            if (((idNome123 != null && idNome123.length > 0 && !idNome123[0].contains("raw")) || arrayImagens.size() > 0)) {
                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
            }
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                changeLayout();
            }
        }
    }

    // salvar as plantas
    public void saveMeusPlantasEscolhaLista() {
        // Sheet save for plantas. pH and range 2–3 are checked against the latest readings, a
        // failed check opens the confirm dialog, and the c-prefixed sheet image path is stored
        // when no image is picked.
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            String[] dados;
            dados = baseDados.saberDadosUltimosParametros(getIdAquario());
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // indicação se o ph for adequado
            boolean ph = false;
            boolean ph1 = false;
            // indicação se a salinidade for adequada
            boolean salinidade = false;
            boolean salinidade1 = false;
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    ph = true;
                } else {
                    ph = false;
                }
                ph1 = true;
            } catch (Exception e) {
            }
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1])) && (Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]))) {
                    salinidade = true;
                } else {
                    salinidade = false;
                }
                salinidade1 = true;
            } catch (Exception e) {
            }
            final double finalQuantidadeDouble = quantidadeDouble;
            final boolean finalPh1 = ph1;
            final boolean finalPh = ph;
            final boolean finalSalinidade1 = salinidade1;
            final boolean finalSalinidade = salinidade;
            // The dialog opens only for checks that ran and failed; values that could not be
            // compared show as ???.
            if ((finalPh1 && !finalPh) || (finalSalinidade1 && !finalSalinidade)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                LinearLayout layoutAlertDialog = dialog.findViewById(R.id.layoutGeralDados);
                LinearLayout layoutLitragem = dialog.findViewById(R.id.layoutLitragem);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                // remove os dados da litragem
                layoutAlertDialog.removeView(layoutLitragem);

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                tituloPrincipal.setText(getString(R.string.com_base_planta));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalSalinidade1) {
                    if (finalSalinidade) {
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona a planta a base de dados
                    baseDados.adicionarPlantasBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela da nova planta
                    String[] nomeId;
                    nomeId = baseDados.SaberIDNovoPlanta();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/c" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona a planta a base de dados
                baseDados.adicionarPlantasBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), quantidadeDouble);
                // obter o id da tabela da nova planta
                String[] nomeId;
                nomeId = baseDados.SaberIDNovoPlanta();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/c" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Plain add for plantas. Unlike the other add methods, the keyboard is closed only in the
     * no-image branch; in the image branch saveImagens closes it later on the UI thread.
     */
    public void saveDadosMeusPlantas() {

        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }

            // Uses the static idAquario from onCreateView.
            baseDados.adicionarPlantasBaseDados3(nome, descricao, custo, data, numeroAquario, idAquario, quantidadeDouble);

            if (arrayImagens.size() > 0) {
                saveImagens(baseDados.SaberIDNovoPlanta());
            } else {
                // caso não haja imagens
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();
            }
        }
    }

    /**
     * Updates a plantas row and its images, with the same delete, conditional clear and re-save
     * steps as the other living-kind edits.
     */
    public void saveEditarMeusPlantas() {
        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            baseDados.AlterarPlantas(nome, descricao, custo, data, numeroAquario, DadosCoisasAquario.getmyId(), quantidadeDouble);

            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }
            String[] idNome123 = baseDados.SaberImagensOutros(idCoisaAquario, getTipo());
            // Clears the image rows only when they point at non-raw paths or when new images are
            // present.
            if (((idNome123 != null && idNome123.length > 0 && !idNome123[0].contains("raw")) || arrayImagens.size() > 0)) {
                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
            }
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                changeLayout();
            }
        }
    }

    // salvar os corais
    public void saveMeusCoraisEscolhaLista() {
        // Sheet save for corais. It uses a local BaseDados for the readings and inserts, including
        // inside the confirm lambda. The e prefix marks the sheet image path stored when no image
        // is picked.
        BaseDados baseDados = new BaseDados(getActivity());
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (spinner.getSelectedItem().equals(getActivity().getString(R.string.escolha_aquario))) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.escolher_aquario2), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (custo.equals("") || descricao.equals("")) {
                    // caso não haja quantidades
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
        }
        if (pronto) {
            String[] dados;
            dados = baseDados.saberDadosUltimosParametros(getIdAquario());
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }
            // indicação se o ph for adequado
            boolean ph = false;
            boolean ph1 = false;
            // indicação se a salinidade for adequada
            boolean salinidade = false;
            boolean salinidade1 = false;
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[0]) <= Double.parseDouble(dados[0])) && (Double.parseDouble(parametrosFichaTecnica[1]) >= Double.parseDouble(dados[0]))) {
                    ph = true;
                } else {
                    ph = false;
                }
                ph1 = true;
            } catch (Exception ignored) {
            }
            try {
                if ((Double.parseDouble(parametrosFichaTecnica[2]) <= Double.parseDouble(dados[1])) && (Double.parseDouble(parametrosFichaTecnica[3]) >= Double.parseDouble(dados[1]))) {
                    salinidade = true;
                } else {
                    salinidade = false;
                }
                salinidade1 = true;
            } catch (Exception ignored) {
            }
            final boolean finalSalinidade1 = salinidade1;
            final boolean finalPh1 = ph1;
            final boolean finalPh = ph;
            final boolean finalSalinidade = salinidade;
            final double finalQuantidadeDouble = quantidadeDouble;

            if ((finalPh1 && !finalPh) || (finalSalinidade1 && !finalSalinidade)) {
                // alertdialog
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.costume_alert_dialog2);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                LinearLayout layoutBottoes = dialog.findViewById(R.id.layoutBottoes);
                LinearLayout layoutAlertDialog = dialog.findViewById(R.id.layoutGeralDados);
                LinearLayout layoutLitragem = dialog.findViewById(R.id.layoutLitragem);
                // remove butao tentar novamente
                layoutBottoes.removeView(dialog.findViewById(R.id.tentarNovamente));

                // remove os dados da litragem
                layoutAlertDialog.removeView(layoutLitragem);

                TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
                TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
                TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
                TextView textViewPh = dialog.findViewById(R.id.textViewPh);
                TextView textViewTemperatura = dialog.findViewById(R.id.textViewTemperatura);
                tituloPrincipal.setText(getString(R.string.com_base_coral));
                botaocancelar.setText(getString(R.string.cancelar2));
                botaoConfirmar.setText(getString(R.string.adicionar));
                if (finalPh1) {
                    if (finalPh) {
                        textViewPh.setText(getActivity().getString(R.string.ok));
                        textViewPh.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewPh.setText(getActivity().getString(R.string.inadequado));
                        textViewPh.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewPh.setText("???");
                    textViewPh.setTextColor(Color.parseColor("#000000"));
                }
                if (finalSalinidade1) {
                    if (finalSalinidade) {
                        textViewTemperatura.setText(getActivity().getString(R.string.ok));
                        textViewTemperatura.setTextColor(Color.parseColor("#3E8041"));
                    } else {
                        textViewTemperatura.setText(getActivity().getString(R.string.inadequado));
                        textViewTemperatura.setTextColor(Color.parseColor("#9C2E2E"));
                    }
                } else {
                    textViewTemperatura.setText("???");
                    textViewTemperatura.setTextColor(Color.parseColor("#000000"));
                }
                LinearLayout cancel = dialog.findViewById(R.id.cancelar);
                LinearLayout confirm = dialog.findViewById(R.id.confirmar);
                // caso o utilizador pressione no botão vermelho
                cancel.setOnClickListener(v -> {
                    dialog.cancel();
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                });
                // caso o utilizador pressione no botão azul
                confirm.setOnClickListener(v -> {
                    // opcao de vibrar
                    ((MainActivity) getActivity()).Vibrar();
                    // fecha a caixa de dialogo
                    dialog.cancel();
                    // adiciona o coral a base de dados
                    baseDados.adicionarCoraisBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), finalQuantidadeDouble);
                    // obter o id da tabela do novo coral
                    String[] nomeId;
                    nomeId = baseDados.SaberIDNovoCoral();
                    // fecha o teclado
                    ((MainActivity) getActivity()).closeTeclado();
                    if (arrayImagens.size() > 0) {
                        // salva imagens
                        saveImagens(nomeId);
                    } else {
                        // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                        baseDados.adicionarImagemOutros("/raw/e" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                        // volta ao fragmento anterior
                        getFragmentManager().popBackStack();
                        try {
                            // mostra toast curta a informar que os dados foram guardados
                            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // adiciona o coral a base de dados
                baseDados.adicionarCoraisBaseDados3(nome, descricao, custo, data, numeroAquario, getIdAquario(), quantidadeDouble);
                // obter o id da tabela do novo coral
                String[] nomeId;
                nomeId = baseDados.SaberIDNovoCoral();
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(nomeId);
                } else {
                    // se não houver imagens usa a imagem da ficha tecnica, sendo a primeira letra a indicar o local da imagem
                    baseDados.adicionarImagemOutros("/raw/e" + DadosFichaTecnica.getIdFichaTecnica(), Integer.parseInt(nomeId[0]), getTipo(), idAquario);
                    // volta ao fragmento anterior
                    getFragmentManager().popBackStack();
                    try {
                        // mostra toast curta a informar que os dados foram guardados
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Plain add for corais. The insert reads the aquarium from ListaCoisasAquario.getidAquario()
     * at save time, while the list arguments below use the static idAquario.
     */
    public void saveDadosMeusCorais() {
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }

            // The aquarium comes from ListaCoisasAquario here rather than from the static field
            // used by the other plain adds.
            baseDados.adicionarCoraisBaseDados3(nome, descricao, custo, data, numeroAquario, ListaCoisasAquario.getidAquario(), quantidadeDouble);
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                saveImagens(baseDados.SaberIDNovoCoral());
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();

            }
        }
    }

    /**
     * Updates a corais row by DadosCoisasAquario.getmyId(). The images go through the same delete,
     * conditional clear and re-save order as the peixes edit.
     */
    public void saveEditarMeusCorais() {

        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String descricao = textViewArray[1].getText().toString();
        String custo = textViewArray[2].getText().toString();
        String data = textViewArray[4].getText().toString();
        String numeroAquario = textViewArray[5].getText().toString();
        String numero = textViewArray[3].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (custo.equals("") || descricao.equals("")) {
                // caso não haja quantidades
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(numero);
            } catch (Exception e) {
            }

            baseDados.AlterarCorais(nome, descricao, custo, data, numeroAquario, DadosCoisasAquario.getmyId(), quantidadeDouble);
            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }
            String[] idNome123 = baseDados.SaberImagensOutros(idCoisaAquario, getTipo());
            if (((idNome123 != null && idNome123.length > 0 && !idNome123[0].contains("raw")) || arrayImagens.size() > 0)) {
                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
            }
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                changeLayout();
            }
        }
    }

    /**
     * Adds an equipamento from the seven-field layout: 1 quantidade (numero), 2 potência, 3 tempo,
     * 4 preço (descricao, parsed to a double), 5 data, 6 notas (custo). Only the name and quantity
     * are required.
     */
    public void saveDadosMeusEquipamentos() {
        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String potencia = textViewArray[2].getText().toString();
        String tempo = textViewArray[3].getText().toString();
        String data = textViewArray[5].getText().toString();
        String custo = textViewArray[6].getText().toString();
        String descricao = textViewArray[4].getText().toString();
        String numero = textViewArray[1].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            // Quantity is the only other required field; power, time and price may stay empty.
            if (numero.equals("")) {
                // caso não haja quantidade
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                // The price comes from index 4; blank or non-numeric text becomes 0.
                quantidadeDouble = Double.parseDouble(descricao);
            } catch (Exception e) {
            }
            // Argument order: name, potência, tempo, data, notes text, aquarium, price, quantity.
            baseDados.adicionarEquipamentosDados3(nome, potencia, tempo, data, custo, idAquario, quantidadeDouble, numero);
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();
            if (arrayImagens.size() > 0) {
                saveImagens(baseDados.SaberIDNovoEquipamento());
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();

            }
        }
    }

    // adicionar edição dos equipamentos
    public void saveEditarMeusEquipamentos() {
        // Updates an equipamento by DadosCoisasAquario.getmyId(). Unlike the living-kind edits, it
        // always clears the image rows after deleting removed files, then saves whatever is in
        // arrayImagens again.
        String nome = textViewArray[0].getText().toString();
        String potencia = textViewArray[2].getText().toString();
        String tempo = textViewArray[3].getText().toString();
        String data = textViewArray[5].getText().toString();
        String custo = textViewArray[6].getText().toString();
        String descricao = textViewArray[4].getText().toString();
        String numero = textViewArray[1].getText().toString();
        boolean pronto = true;
        double quantidadeDouble = 0;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (numero.equals("")) {
                // caso não haja quantidade
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            try {
                quantidadeDouble = Double.parseDouble(descricao);
            } catch (Exception e) {
            }
            baseDados.AlterarEquipamentos(nome, potencia, tempo, data, custo, DadosCoisasAquario.getmyId(), quantidadeDouble, numero);
            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();
            // removes all images
            baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                changeLayout();
            }
        }
    }

    // salvar as novas categorias
    public void saveNovasCategorias(String tipo) {
        // obter todas as informações do editext
        if (tipo == "notas") {
            // Inserts a row in the shared categories table and stores tipo with it. There are
            // three field layouts: notas (name, date, text), filtragem (seven fields) and the
            // five-field rest. The notas test compares by reference; saveDados passes string
            // literals, which Java interns, so "notas" matches.
            String nome = textViewArray[0].getText().toString();
            String data = textViewArray[1].getText().toString();
            String notas = textViewArray[2].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            }
            if (pronto) {
                // Notas store no quantity or price, so empty strings and 0 fill those columns.
                baseDados.adicionarDadosNovasCategoriasAquario(nome, "", data, notas, idAquario, 0, tipo, "", "");
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(baseDados.SaberIDNovoNovasCategorias());
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    // gestor de fragmentos
                    final FragmentManager fm = getFragmentManager();
                    // retira fragmentos da pilha
                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }
                    // nova instancia da lista
                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    // nova transação de fragmentos
                    FragmentTransaction ft = fm.beginTransaction();
                    // enviar dados para o fragmento
                    Bundle bundle1 = new Bundle();
                    //qual o tipo escolhido
                    bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    //qual o aquario escolhido
                    bundle1.putInt("idAquario", idAquario);
                    // qual o local escolhido
                    bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle1);
                    // adiciona o fragmento
                    ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                    // adiciona a transação à pilha
                    ft.addToBackStack("ListaCoisasAquario");
                    // executa a transação
                    ft.commit();

                }
            }
        } else if (tipo.equals("filtragem")) {
            // Filtragem reads the equipment-style layout: 1 quantity, 2 potência, 4 preço, 5 data.
            // The variable notas takes index 3 (the tempoFuncionamento field) and tempo takes
            // index 6 (the notas adicionais field).
            String nome = textViewArray[0].getText().toString();
            String numero = textViewArray[1].getText().toString();
            String data = textViewArray[5].getText().toString();
            String notas = textViewArray[3].getText().toString();
            String potencia = textViewArray[2].getText().toString();
            String tempo = textViewArray[6].getText().toString();
            String preco = textViewArray[4].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (numero.equals("")) {
                    // caso não haja quantidade
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
            if (pronto) {
                double preco1 = 0;
                try {
                    preco1 = Double.parseDouble(preco);
                } catch (Exception e) {
                }
                // Argument order: name, quantity, date, index-6 text, aquarium, price, tipo,
                // index-3 text, power.
                baseDados.adicionarDadosNovasCategoriasAquario(nome, numero, data, tempo, idAquario, preco1, tipo, notas, potencia);
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(baseDados.SaberIDNovoNovasCategorias());
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    // gestor de fragmentos
                    final FragmentManager fm = getFragmentManager();
                    // retira fragmentos da pilha
                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }
                    // nova instancia da lista
                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    // nova transação de fragmentos
                    FragmentTransaction ft = fm.beginTransaction();
                    // enviar dados para o fragmento
                    Bundle bundle1 = new Bundle();
                    //qual o tipo escolhido
                    bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    //qual o aquario escolhido
                    bundle1.putInt("idAquario", idAquario);
                    // qual o local escolhido
                    bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle1);
                    // adiciona o fragmento
                    ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                    // adiciona a transação à pilha
                    ft.addToBackStack("ListaCoisasAquario");
                    // executa a transação
                    ft.commit();

                }
            }
        } else {
            // Five-field layout: 1 quantity, 2 price, 3 date, 4 notes. The last two arguments are
            // blank for these categories.
            String nome = textViewArray[0].getText().toString();
            String numero = textViewArray[1].getText().toString();
            String data = textViewArray[3].getText().toString();
            String notas = textViewArray[4].getText().toString();
            String preco = textViewArray[2].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (numero.equals("")) {
                    // caso não haja quantidade
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
            if (pronto) {
                double preco1 = 0;
                try {
                    preco1 = Double.parseDouble(preco);
                } catch (Exception e) {
                }
                baseDados.adicionarDadosNovasCategoriasAquario(nome, numero, data, notas, idAquario, preco1, tipo, "", "");
                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();
                if (arrayImagens.size() > 0) {
                    saveImagens(baseDados.SaberIDNovoNovasCategorias());
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    // gestor de fragmentos
                    final FragmentManager fm = getFragmentManager();
                    // retira fragmentos da pilha
                    for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }
                    // nova instancia da lista
                    ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                    // nova transação de fragmentos
                    FragmentTransaction ft = fm.beginTransaction();
                    // enviar dados para o fragmento
                    Bundle bundle1 = new Bundle();
                    //qual o tipo escolhido
                    bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                    //qual o aquario escolhido
                    bundle1.putInt("idAquario", idAquario);
                    // qual o local escolhido
                    bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                    listaCoisasAquario.setArguments(bundle1);
                    // adiciona o fragmento
                    ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                    // adiciona a transação à pilha
                    ft.addToBackStack("ListaCoisasAquario");
                    // executa a transação
                    ft.commit();

                }
            }
        }
    }

    // alterar as novas categorias
    public void saveEditarNovasCategorias(String tipo) {
        // Updates a categories row by DadosCoisasAquario.getmyId(), using the aquarium from
        // ListaCoisasAquario. Each branch reads the fields like the matching add branch, deletes
        // removed app-folder files, always clears the image rows and saves the current list again.
        BaseDados baseDados = new BaseDados(getActivity());
        // obter todas as informações do editext
        if (tipo.equals("notas")) {
            String nome = textViewArray[0].getText().toString();
            String data = textViewArray[1].getText().toString();
            String notas = textViewArray[2].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            }
            if (pronto) {
                baseDados.alterarDadosNovasCategoriasAquario(nome, "", data, notas, ListaCoisasAquario.getidAquario(), 0, DadosCoisasAquario.getmyId(), "", "");
                // arraylist de string
                List<String> arrayNomesApagarImagens = new ArrayList<>();
                // adiciona todas as imagens a lista
                Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

                for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                    // se a imagem já não estiver na lista
                    if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                        // se a imagem foi guardada pela aplicação
                        if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                            File image = new File(arrayNomesApagarImagens.get(i));
                            // se ainda a imagem existir
                            if (image.exists()) {
                                image.delete();
                            }
                        }
                    }
                }

                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();

                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
                if (arrayImagens.size() > 0) {
                    saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    changeLayout();
                }
            }
        } else if (tipo.equals("filtragem")) {
            String nome = textViewArray[0].getText().toString();
            String numero = textViewArray[1].getText().toString();
            String data = textViewArray[5].getText().toString();
            String notas = textViewArray[3].getText().toString();
            String potencia = textViewArray[2].getText().toString();
            String tempo = textViewArray[6].getText().toString();
            String preco = textViewArray[4].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (numero.equals("")) {
                    // caso não haja quantidade
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
            if (pronto) {
                double preco1 = 0;
                try {
                    preco1 = Double.parseDouble(preco);
                } catch (Exception e) {
                }
                // Same field-to-argument order as the filtragem insert.
                baseDados.alterarDadosNovasCategoriasAquario(nome, numero, data, tempo, ListaCoisasAquario.getidAquario(), preco1, DadosCoisasAquario.getmyId(), notas, potencia);
                // arraylist de string
                List<String> arrayNomesApagarImagens = new ArrayList<>();
                // adiciona todas as imagens a lista
                Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

                for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                    // se a imagem já não estiver na lista
                    if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                        // se a imagem foi guardada pela aplicação
                        if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                            File image = new File(arrayNomesApagarImagens.get(i));
                            // se ainda a imagem existir
                            if (image.exists()) {
                                image.delete();
                            }
                        }
                    }
                }

                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();

                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
                if (arrayImagens.size() > 0) {
                    saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    changeLayout();
                }
            }
        } else {
            String nome = textViewArray[0].getText().toString();
            String numero = textViewArray[1].getText().toString();
            String data = textViewArray[3].getText().toString();
            String notas = textViewArray[4].getText().toString();
            String preco = textViewArray[2].getText().toString();
            boolean pronto = true;
            if (nome.equals("")) {
                // caso não haja nome
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
                pronto = false;
            } else {
                if (numero.equals("")) {
                    // caso não haja quantidade
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                    pronto = false;
                }
            }
            if (pronto) {
                double preco1 = 0;
                try {
                    preco1 = Double.parseDouble(preco);
                } catch (Exception e) {
                }
                baseDados.alterarDadosNovasCategoriasAquario(nome, numero, data, notas, ListaCoisasAquario.getidAquario(), preco1, DadosCoisasAquario.getmyId(), "", "");
                // arraylist de string
                List<String> arrayNomesApagarImagens = new ArrayList<>();
                // adiciona todas as imagens a lista
                Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

                for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                    // se a imagem já não estiver na lista
                    if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                        // se a imagem foi guardada pela aplicação
                        if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                            File image = new File(arrayNomesApagarImagens.get(i));
                            // se ainda a imagem existir
                            if (image.exists()) {
                                image.delete();
                            }
                        }
                    }
                }

                // fecha o teclado
                ((MainActivity) getActivity()).closeTeclado();

                // removes all images
                baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());
                if (arrayImagens.size() > 0) {
                    saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
                } else {
                    // caso não haja imagens
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    changeLayout();
                }
            }
        }
    }

    /**
     * Adds an outros row from the five-field layout. The price is parsed to a double (0 on
     * failure), and the quantity is passed as text.
     */
    public void saveDadosMeusOutros() {
        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String numero = textViewArray[1].getText().toString();
        String data = textViewArray[3].getText().toString();
        String notas = textViewArray[4].getText().toString();
        String preco = textViewArray[2].getText().toString();
        boolean pronto = true;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (numero.equals("")) {
                // caso não haja quantidade
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            double preco1 = 0;
            try {
                preco1 = Double.parseDouble(preco);
            } catch (Exception e) {
            }
            // Argument order: name, date, notes, aquarium, price, quantity.
            baseDados.adicionarOutrosDados3(nome, data, notas, idAquario, preco1, numero);
            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();
            if (arrayImagens.size() > 0) {
                saveImagens(baseDados.SaberIDNovoOutros());
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                // gestor de fragmentos
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", idAquario);
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();

            }
        }
    }

    /**
     * Updates an outros row. Like the equipment and category edits, it always clears the image
     * rows before saving the current list again.
     */
    public void saveEditarMeusOutros() {
        // obter todas as informações do editext
        String nome = textViewArray[0].getText().toString();
        String numero = textViewArray[1].getText().toString();
        String data = textViewArray[3].getText().toString();
        String notas = textViewArray[4].getText().toString();
        String preco = textViewArray[2].getText().toString();
        boolean pronto = true;
        if (nome.equals("")) {
            // caso não haja nome
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_nome), Toast.LENGTH_LONG).show());
            pronto = false;
        } else {
            if (numero.equals("")) {
                // caso não haja quantidade
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getActivity().getString(R.string.preencha_quantidades), Toast.LENGTH_LONG).show());
                pronto = false;
            }
        }
        if (pronto) {
            double preco1 = 0;
            try {
                preco1 = Double.parseDouble(preco);
            } catch (Exception e) {
            }
            baseDados.AlterarOutros(nome, data, notas, DadosCoisasAquario.getmyId(), preco1, numero);
            // arraylist de string
            List<String> arrayNomesApagarImagens = new ArrayList<>();
            // adiciona todas as imagens a lista
            Collections.addAll(arrayNomesApagarImagens, baseDados.SaberImagensOutros(DadosCoisasAquario.getmyId(), getTipo()));

            for (int i = 0; i < arrayNomesApagarImagens.size(); i++) {
                // se a imagem já não estiver na lista
                if (!(arrayImagens.indexOf(arrayNomesApagarImagens.get(i)) > -1)) {
                    // se a imagem foi guardada pela aplicação
                    if (arrayNomesApagarImagens.get(i).contains("AquaInfo/Images")) {
                        File image = new File(arrayNomesApagarImagens.get(i));
                        // se ainda a imagem existir
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
            }

            // fecha o teclado
            ((MainActivity) getActivity()).closeTeclado();

            // removes all images
            baseDados.apagarImagensOutros(DadosCoisasAquario.getmyId(), getTipo());

            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{"" + DadosCoisasAquario.getmyId()});
            } else {
                // caso não haja imagens
                // mostra toast curta a dizer que os dados foram guardados
                try {
                    Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                changeLayout();
            }
        }
    }

    //salvar as imagens
    public void saveImagens(final String[] idTipo) {
        // Copies and links images for row idTipo[0] on a worker thread while a non-cancelable
        // dialog shows. A null idTipo does nothing: no dialog and no navigation.
        if (idTipo != null) {

            // alertdialog
            alertDialog customDialog = new alertDialog();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(false);
            dialogBuilder.setView(customDialog.infoDados(getActivity(), getString(R.string.guardar_imagens)));
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog2 = dialogBuilder.create();
            alertDialog2.show();
            alertDialog2.setCancelable(false);
            // thread para guardar as imagens
            Thread transactionImageAmmount = new Thread(() -> {
                // arrayImagens is read from the worker thread while the non-cancelable dialog
                // keeps the screen from being used.
                for (int i = 0; i < arrayImagens.size(); i++) {
                    // Paths already in the app images folder are linked as they are; any other
                    // path is first copied into that folder.
                    if (arrayImagens.get(i).contains("AquaInfo/Images")) {
                        // se ja estiver guardada, apenas adiciona a base de dados
                        baseDados.adicionarImagemOutros(arrayImagens.get(i), Integer.parseInt(idTipo[0]), getTipo(), idAquario);
                    } else {
                        // copia a imagem para a pasta da aplicação
                        File folder = new File(Environment.getExternalStorageDirectory(), "AquaInfo");
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                        // criar pasta se não existir

                        File folder2 = new File(folder, "Images");
                        // mkdirs creates Images together with any missing parent.
                        if (!folder2.exists()) {
                            folder2.mkdirs();
                        }

                        // nome aleatório para o ficheiro
                        String[] characters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                        String word = "";
                        // Builds a 15-character file name with no extension. Each index is
                        // (int)(Math.random()*34), so it ranges from 0 to 33.
                        for (int x = 0; x < 15; x++) {
                            word += characters[(int) (Math.random() * (34))];
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at half width and half height, a quarter of the pixels:
                        // 4000×3000 becomes 2000×1500.
                        options.inSampleSize = 2;

                        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which JPEG
                        // cannot store anyway.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap myImage = BitmapFactory.decodeFile(arrayImagens.get(i), options);
                        // Files that cannot be decoded are skipped with no row and no message.
                        if (myImage == null) {
                            continue;
                        }

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Re-encodes as JPEG at quality 50 in memory, then writes the bytes to the
                        // new file.
                        myImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                        byte[] array = baos.toByteArray();

                        try {
                            // criar imagem se não exitir
                            File imagemCriada = new File(folder2, word);
                            imagemCriada.createNewFile();
                            OutputStream os = new FileOutputStream(imagemCriada);
                            try {
                                os.write(array);
                            } finally {
                                // finally closes the stream even if write throws. An IOException
                                // skips the database row for this image.
                                os.close();
                            }
                            // The row stores the absolute path of the new copy. That path contains
                            // the images folder, so a later edit links it again without copying.
                            baseDados.adicionarImagemOutros(imagemCriada.getAbsolutePath(), Integer.parseInt(idTipo[0]), getTipo(), idAquario);

                        } catch (IOException ignored) {}
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cancelled from the worker thread; Dialog hands the dismissal to the thread it
                // was created on.
                if (alertDialog2.isShowing()) {
                    alertDialog2.cancel();
                }
                // The toast and the fragment transactions need the UI thread, and getActivity must
                // still return the activity when this runs.
                getActivity().runOnUiThread(() -> {
                    // mostra toast curta a dizer que os dados foram guardados
                    try {
                        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    ((MainActivity) getActivity()).closeTeclado();
                    changeLayout();
                });
            });
            // inicia a thread
            transactionImageAmmount.start();
        }
    }

    // depois de guardar altera-se o layout conforme a origem
    public void changeLayout() {
        // Navigates after a save by idLocal group. Edit ids rebuild the list and put a details
        // fragment for the edited row on top. Add ids rebuild only the list, and sheet ids pop
        // once back to the sheet. Other ids do nothing.
        switch (idLocal) {
            case "dadosPeixes":
            case "dadosOutros":
            case "dadosInvertebrados":
            case "dadosCorais":
            case "dadosPlantas":
            case "dadosEquipamentos":
            case "dadosAlimentacao":
            case "dadosNotas":
            case "dadosTestes":
            case "dadosSubstrato":
            case "dadosFiltragem":
            case "dadosDecoracao":
            case "dadosFertilizantes":
            case "dadosCondicionadores":
            case "dadosAcessorios": {

                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    // popBackStack and commit both queue work, and the manager runs it in order,
                    // so the pops finish before the two adds below.
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", ListaCoisasAquario.getidAquario());
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();

                // A second transaction puts the details screen above the new list, so Back from
                // the details shows the refreshed list.
                final FragmentManager fmm = getFragmentManager();
                // nova instancia dos dados da coisa do aquario
                DadosCoisasAquario dadosCoisasAquario = new DadosCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft1 = fmm.beginTransaction();
                // enviar dados para o fragmento

                Bundle bundle2 = new Bundle();

                //qual o id da coisa do aquarios
                bundle2.putInt("idCoisasAquario", DadosCoisasAquario.getmyId());
                // qual o local escolhido
                bundle2.putString("idLocal", DadosCoisasAquario.getIdLocal());
                dadosCoisasAquario.setArguments(bundle2);
                // adiciona o fragmento
                ft1.add(R.id.frame_container, dadosCoisasAquario, "dadosCoisasAquario");
                // adiciona a transação à pilha
                ft1.addToBackStack("dadosCoisasAquario");
                // executa a transação
                ft1.commit();

                // Clears the shared bundle held by MainActivity after the two screens are queued.
                MainActivity.myBundle.clear();
            }
            break;
            case "addEquipamentos":
            case "addPeixes":
            case "addOutros":
            case "addInvertebrados":
            case "addCorais":
            case "addPlantas":
            case "addNotas":
            case "addTestes":
            case "addSubstrato":
            case "addFiltragem":
            case "addDecoracao":
            case "addFertilizantes":
            case "addCondicionadores":
            case "addAlimentacao":
            case "addAcessorios": {
                final FragmentManager fm = getFragmentManager();
                // retira fragmentos da pilha
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // nova instancia da lista
                ListaCoisasAquario listaCoisasAquario = new ListaCoisasAquario();
                // nova transação de fragmentos
                FragmentTransaction ft = fm.beginTransaction();
                // enviar dados para o fragmento
                Bundle bundle1 = new Bundle();
                //qual o tipo escolhido
                bundle1.putInt("mySpinnerPosition", ListaCoisasAquario.getMySpinnerPosition());
                //qual o aquario escolhido
                bundle1.putInt("idAquario", ListaCoisasAquario.getidAquario());
                // qual o local escolhido
                bundle1.putString("idLocal", ListaCoisasAquario.getidLocal());
                listaCoisasAquario.setArguments(bundle1);
                // adiciona o fragmento
                ft.add(R.id.frame_container, listaCoisasAquario, "ListaCoisasAquario");
                // adiciona a transação à pilha
                ft.addToBackStack("ListaCoisasAquario");
                // executa a transação
                ft.commit();
            }
            break;
            // Sheet ids return to the sheet with a single pop, and no list is built.
            case "DadosInverts":
            case "DadosPeixesDoce":
            case "DadosPlantas":
            case "DadosCorais":
            case "DadosPeixes":
            case "DadosInvertsSalgada":
            case "DadosPeixesSalgada":
                // volta ao fragmento anterior
                getFragmentManager().popBackStack();
                break;
        }

    }

    //define o tipo escolhido segundo o nome
    public String getTipo() {
        // Maps every add, dados and sheet id of a kind to the type string stored with image rows.
        // An unknown id gives null. The category strings passed by saveDados and editDados match
        // these values.
        String tipoString = null;
        switch (idLocal) {
            case "dadosPeixes":
            case "addPeixes":
            case "DadosPeixesDoce":
            case "DadosPeixes":
            case "DadosPeixesSalgada":
                tipoString = "peixes";
                break;
            case "dadosPlantas":
            case "addPlantas":
            case "DadosPlantas":
                tipoString = "plantas";
                break;
            case "dadosCorais":
            case "DadosCorais":
            case "addCorais":
                tipoString = "corais";
                break;
            case "dadosInvertebrados":
            case "addInvertebrados":
            case "DadosInverts":
            case "DadosInvertsSalgada":
                tipoString = "invertebrados";
                break;
            case "dadosOutros":
            case "addOutros":
                tipoString = "outros";
                break;
            case "addEquipamentos":
            case "dadosEquipamentos":
                tipoString = "equipamentos";
                break;
            case "dadosNotas":
            case "addNotas":
                tipoString = "notas";
                break;
            case "dadosAcessorios":
            case "addAcessorios":
                tipoString = "acessorios";
                break;
            case "dadosTestes":
            case "addTestes":
                tipoString = "testes";
                break;
            case "dadosDecoracao":
            case "addDecoracao":
                tipoString = "decoracao";
                break;
            case "dadosSubstrato":
            case "addSubstrato":
                tipoString = "substrato";
                break;
            case "dadosFiltragem":
            case "addFiltragem":
                tipoString = "filtragem";
                break;
            case "dadosCondicionadores":
            case "addCondicionadores":
                tipoString = "condicionadores";
                break;
            case "dadosFertilizantes":
            case "addFertilizantes":
                tipoString = "fertilizantes";
                break;
            case "dadosAlimentacao":
            case "addAlimentacao":
                tipoString = "alimentacao";
                break;
        }
        return tipoString;
    }

    // Alert dialog para alterar ou apagar uma imagem
    public void addAlertDialog() {
        // Options for a tapped image slide: cancelar, alterar (replace) or apagar (delete). Both
        // actions use the sliderPosition recorded by the slide's click listener.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);
        // A transparent window background lets the custom layout's own shape show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
        TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
        TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
        TextView botaoTentarNovamente = dialog.findViewById(R.id.textoTentarNovamente);
        tituloPrincipal.setText(getString(R.string.pretende_alterar_imagens));
        botaocancelar.setText(getString(R.string.cancelar2));
        botaoConfirmar.setText(getString(R.string.alterar_imagem));
        botaoTentarNovamente.setText(getString(R.string.apagar_imagem));
        LinearLayout cancel = dialog.findViewById(R.id.cancelar);
        LinearLayout confirm = dialog.findViewById(R.id.confirmar);
        LinearLayout back = dialog.findViewById(R.id.tentarNovamente);
        // caso o utilizador pressione no botão vermelho
        cancel.setOnClickListener(v -> {
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            dialog.dismiss();
        });
        // caso o utilizador pressione no botão azul
        confirm.setOnClickListener(v -> {
            dialog.cancel();
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            // changeImage is set after the source chooser opens. The picked image arrives later in
            // onActivityResult, which then replaces the entry at sliderPosition instead of
            // appending.
            addAlertDialogLocalImagem();
            changeImage = true;
            dialog.cancel();
        });
        back.setOnClickListener(v -> {
            // fecha a caixa de diálogo
            dialog.cancel();
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            alertDialog1.show();
            // The slide and the list entry are removed at the same index, so both stay aligned
            // until reloadImages rebuilds them.
            slider.removeSliderAt(sliderPosition);
            arrayImagens.remove(sliderPosition);
            // esconde o slider enquanto recarrega
            slider.setVisibility(View.INVISIBLE);
            // densidade do ecrã
            final float scale = getActivity().getResources().getDisplayMetrics().density;
            // 200 neste caso é a altura da dp da imagem
            float height = 200;
            // Resets the slider to 200 dp so reloadImages can size it again from scratch: at
            // density 3 that is 600.5, truncated to 600 px.
            slider.getLayoutParams().height = (int) (height * scale + 0.5f);
            dialog.cancel();
            // reloadImages hides the loading dialog shown above about 500 ms after the rebuild.
            reloadImages();
        });
    }

    /**
     * Source chooser for a new image. The confirm button opens the gallery (request 1), and the
     * third button, reused from the retry slot, opens the camera (request 2). Whether the result
     * appends or replaces depends on changeImage when the result arrives.
     */
    public void addAlertDialogLocalImagem() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        TextView tituloPrincipal = dialog.findViewById(R.id.tituloAlertDialog);
        TextView botaocancelar = dialog.findViewById(R.id.textoButtonCancelar);
        TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
        TextView botaoTentarNovamente = dialog.findViewById(R.id.textoTentarNovamente);
        tituloPrincipal.setText(getString(R.string.local_imagem));
        botaocancelar.setText(getString(R.string.cancelar2));
        botaoConfirmar.setText(getString(R.string.galeria));
        botaoTentarNovamente.setText(getString(R.string.camera));
        LinearLayout cancel = dialog.findViewById(R.id.cancelar);
        LinearLayout confirm = dialog.findViewById(R.id.confirmar);
        LinearLayout back = dialog.findViewById(R.id.tentarNovamente);
        // caso o utilizador pressione no botão vermelho
        cancel.setOnClickListener(v -> {
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            // fecha a caixa de dialogo
            dialog.dismiss();
        });
        // caso o utilizador pressione no botão azul
        confirm.setOnClickListener(v -> {
            // fecha a caixa de dialogo
            dialog.cancel();
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            getImagemGaleria();
        });
        back.setOnClickListener(v -> {
            // fecha a caixa de diálogo
            dialog.cancel();
            // opcao de vibrar
            ((MainActivity) getActivity()).Vibrar();
            getImagemCamera();
        });
    }

}
