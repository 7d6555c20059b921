/*
 * Fragment that shows a form for one record of water test readings: a fresh-water set of 18 rows
 * or a salt-water set of 23 rows, chosen by the "tag" argument, left blank for a new record or
 * prefilled when "idParametro" is nonzero. Each row's EditText is kept in textViewArray at its
 * form position, and the save button hands that whole array plus a yyyyMMdd date string to
 * BaseDados. Photos from the gallery or the camera are held as file paths in arrayImagens and
 * shown in a slider that ends with a placeholder slide. After the record is written, a background
 * thread copies the photos into an app folder and links them to the record. Only then does the
 * screen go back to the parameter list, and after an edit it also reopens the record's detail
 * screen.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds the form rows, the image list and the slider for one add or edit session; all of this is
 * rebuilt in onCreateView, and the save paths read it back when the floating button is pressed.
 */
public class AddParametros extends Fragment {

    /**
     * Request code for the gallery picker; onActivityResult compares against it, and
     * getImagemGaleria passes the same literal 1, so both must change together.
     */
    public int MY_INTENT_CLICK = 1;
    /**
     * Shared by every date row's picker, so reopening the picker starts at the last date chosen
     * rather than today.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Record id from the arguments; 0 selects the add flow and any other value the edit flow, both
     * here and in changeLayout.
     */
    int idParametro;
    /**
     * Loading dialog created in onCreateView and reused by the image callbacks and reloadImages;
     * onDestroy dismisses it.
     */
    AlertDialog alertDialog1;
    /**
     * Parent passed to the inflater so inflated rows get layout params for it, without being
     * attached to it.
     */
    ViewGroup container1;
    TextView textoTitulo;

    /**
     * One slot per form position: fresh-water rows use 0..17 (date at 16), salt-water rows use
     * 0..22 (date at 21). The remaining slots stay null, which the save loops rely on catching.
     */
    final EditText[] textViewArray = new EditText[24];

    BaseDados baseDados;
    LinearLayout layoutScroll;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Target file handed to the camera app; onActivityResult reads its path when request code 2
     * returns.
     */
    File imagemCamera;
    /**
     * Set when the user chose to replace an existing image, so the next picked image overwrites
     * arrayImagens at sliderPosition instead of being appended.
     */
    boolean changeImage = false;
    /**
     * Holds the original tag string; compared against "addParametrosDoce" to choose between the
     * fresh-water and salt-water forms.
     */
    String selectedImagePath = "";
    String idLocal = "";
    int imageCount = 0;
    /**
     * Index of the slide the user tapped; used both for replace and for delete.
     */
    int sliderPosition = -1;
    int widthPixels = 0;
    int heightPixels = 0;
    /**
     * Tallest image height seen so far while sizing the slider; the slider only grows to fit a
     * taller image. reloadImages resets it to -1, and the large negative start makes the first
     * noImage call in the add flow always apply its size.
     */
    int myLastHight = -1000000000;
    SliderLayout slider;
    /**
     * 20dp in pixels, used as the horizontal margin when sizing the slider; for example it is 40
     * at density 2.
     */
    float px;
    /**
     * File paths of the record's images in slider order, mixing paths under AquaInfo/Images
     * (already stored) and raw gallery or camera paths (not yet copied).
     */
    List<String> arrayImagens = new ArrayList<>();

    public AddParametros(){

    }

    /**
     * Picks a bitmap decode scale from the bounds in options: the smaller of the two rounded side
     * ratios plus 2, or 1 when the image already fits. For example, 4000x3000 against 1000x1000
     * gives widthRatio 4 and heightRatio 3, so min 3 plus 2 gives 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
            inSampleSize = inSampleSize + 2;
        }
        return inSampleSize;

    }

    /**
     * Builds the screen: it reads the arguments, shows a loading dialog, fills the form (blank or
     * from the database), wires the save button and appends a spacer. The edit flow leaves the
     * dialog to be hidden by reloadImages after a delay; the add flow hides it at once.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.activity_add_parametros, container, false);
        container1 = container;

        textoTitulo = rootView.findViewById(R.id.textoTitulo);
        FloatingActionButton fabSalvar = rootView.findViewById(R.id.floatingActionButton);
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        slider = rootView.findViewById(R.id.slider);

        // Screen size in pixels is cached here because the slider sizing in reloadImages and
        // noImage works from widthPixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());

        baseDados = new BaseDados(getActivity());
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        Bundle args = getArguments();
        // 0 when the caller did not set "idParametro", which routes into the add flow.
        idParametro = args.getInt("idParametro");
        idLocal = args.getString("tag");

        alertDialog alertDialog = new alertDialog();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View info_dados = alertDialog.infoDados(getActivity(), getString(R.string.a_carregar_dados));
        builder.setView(info_dados);
        builder.setCancelable(false);
        alertDialog1 = builder.create();
        // Shown before the form is built; the edit branch relies on reloadImages' delayed hide to
        // close it.
        alertDialog1.show();

        if (idParametro != 0) {
            // With arrayImagens still empty, this call only clears the slider and adds the
            // placeholder slide; the Editar methods below load the stored paths and call
            // reloadImages again.
            reloadImages();
            textoTitulo.setText(getString(R.string.editar_parametros));
            String[] values = baseDados.GetParametrosNovaBD(idParametro);
            // A null result from the database skips building the form entirely, leaving only the
            // title and the spacer.
            if (values != null) {
                if (idLocal.equals("addParametrosDoce")) {
                    addCamposParametrosDoceEditar(values);
                } else {
                    addCamposParametrosSalgadaEditar(values);
                }
            }
        } else {
            // New records start with no images, so only the placeholder slide is added.
            noImage();
            textoTitulo.setText(getString(R.string.adicionar_parametros));
            if (idLocal.equals("addParametrosDoce")) {
                addCamposParametrosDoce();
            } else {
                addCamposParametrosSalgada();
            }
            alertDialog1.hide();
        }
        // Save button: edit or insert according to idParametro, with the fresh-water or salt-water
        // variant chosen by idLocal; after either one it vibrates and closes the keyboard.
        fabSalvar.setOnClickListener(v -> {
            if (idParametro != 0) {
                if (idLocal.equals("addParametrosDoce")) {
                    editParametrosDoce();
                } else {
                    editParametrosSalgada();
                }
            } else {
                if (idLocal.equals("addParametrosDoce")) {
                    saveDadosParametrosDoce();
                } else {
                    saveDadosParametrosSalgada();
                }
            }
            ((MainActivity) getActivity()).Vibrar();
            ((MainActivity) getActivity()).closeTeclado();
        });

        addEspacoFab addEspacoFab = new addEspacoFab();
        // Appended after every form row, so this view always sits last in the scroll layout.
        layoutScroll.addView(addEspacoFab.addEspcao(getActivity(), widthPixels));

        return rootView;
    }

    /**
     * Inserts a new fresh-water record. It requires at least one filled row other than the date,
     * since the date row is always prefilled. Then it either stores images (which navigate when
     * done) or navigates straight back to the list.
     */
    public void saveDadosParametrosDoce() {
        boolean parametros = false;
        for (int k = 0; k < textViewArray.length; k++) {
            try {
                // Null slots 18..23 throw on getText, and the empty catch skips them; index 16 is
                // excluded because the date is never empty.
                if (!textViewArray[k].getText().toString().equals("") && (k != 16)) {
                    parametros = true;
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        if (parametros) {
            // The date row holds dd/MM/yyyy, and reversing the split parts gives yyyyMMdd for
            // storage; a text without two slashes makes parts[2] throw here.
            String[] parts = textViewArray[16].getText().toString().split("/");
            String date = parts[2] + parts[1] + parts[0];

            baseDados.adicionarParametrosNovo(textViewArray, ListaParametros.getIdAquarioParametros(), date);
        
            if (arrayImagens.size() > 0) {
                // The new row's id is fetched from the database after the insert, and saveImagens
                // uses idTipo[0] as the owner id for every image.
                String[] idTipo = baseDados.SaberIDNovosParametros();
                saveImagens(idTipo);
            } else {
                Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                FragmentManager fragmentManager = getFragmentManager();
                // popBackStack is asynchronous, so the count stays fixed during the loop. With 4
                // entries, i runs 2,3,4, queuing three pops and leaving the first entry.
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                // The list is rebuilt with the spinner position and aquarium id kept as statics in
                // ListaParametros, so it reopens on the same aquarium.
                ListaParametros listaParametros = new ListaParametros();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("spinnerPosition", ListaParametros.getSpinnerPosition());
                bundle.putInt("idAquario", ListaParametros.getIdAquarioParametros());
                listaParametros.setArguments(bundle);
                fragmentTransaction.add(R.id.frame_container, listaParametros, "lista_parametros");
                fragmentTransaction.addToBackStack("lista_parametros");
                fragmentTransaction.commit();
            }
        } else {
            Toast.makeText(getActivity(), R.string.introduza_parametro, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates an existing fresh-water record, deletes image files the user removed, clears the
     * record's image rows and re-adds the current list through saveImagens. It calls changeLayout
     * directly when no images remain.
     */
    public void editParametrosDoce() {
        boolean parametros = false;
        for (int k = 0; k < textViewArray.length; k++) {
            try {
                if (!textViewArray[k].getText().toString().equals("") && (k != 16)) {
                    parametros = true;
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        if (parametros) {
            String[] parts = textViewArray[16].getText().toString().split("/");
            String date = "";
            try {
                // Wrapped so that a date text without three parts is stored as an empty string
                // instead of throwing.
                date = parts[2] + parts[1] + parts[0];
            } catch (Exception ignored) {
            }
            baseDados.editarParametrosDoceNovo(textViewArray, DadosParametros.getIdParametro(), date);
            List<String> array_idImagens = new ArrayList<>();
            // Image paths stored for this record before the edit; any of them missing from
            // arrayImagens were removed or replaced by the user.
            Collections.addAll(array_idImagens, baseDados.SaberImagensOutros(DadosParametros.getIdParametro(), getTipo()));
            for (int j = 0; j < array_idImagens.size(); j++) {
                if (arrayImagens.indexOf(array_idImagens.get(j)) == -1) {
                    // Only files inside the app's AquaInfo/Images folder are deleted; paths
                    // elsewhere are left on disk.
                    if (array_idImagens.get(j).contains("AquaInfo/Images")) {
                        File file = new File(array_idImagens.get(j));
                        if (file.exists())
                            file.delete();
                    }
                }

            }
            // Every image row for the record is removed here, and saveImagens re-inserts rows for
            // the paths still in arrayImagens, so kept images must go through that call to stay
            // linked.
            baseDados.apagarImagensOutros(DadosParametros.getIdParametro(), getTipo());
            if (arrayImagens.size() > 0) {
                // The existing record id is wrapped as a one-element array to match what
                // saveImagens reads from idTipo[0].
                saveImagens(new String[]{DadosParametros.getIdParametro() + ""});
            } else {
                changeLayout();
            }
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_parametro), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Salt-water twin of saveDadosParametrosDoce. The date sits at index 21, and the list fragment
     * is added under the tag "ListaParametros" rather than "lista_parametros".
     */
    public void saveDadosParametrosSalgada() {
        boolean parametros = false;
        for (int k = 0; k < textViewArray.length; k++) {
            try {
                // Null slots 23 and above throw and are skipped by the catch; 21 is the
                // always-filled date row.
                if (!textViewArray[k].getText().toString().equals("") && (k != 21)) {
                    parametros = true;
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        if (parametros) {
            String[] parts = textViewArray[21].getText().toString().split("/");
            // Unlike the fresh-water edit path, there is no guard here: a date text without three
            // slash-separated parts throws.
            String date = parts[2] + parts[1] + parts[0];
            baseDados.adicionarParametrosSalgadaNovo(textViewArray, ListaParametros.getIdAquarioParametros(), date);
            ((MainActivity) getActivity()).closeTeclado();
            if (arrayImagens.size() > 0) {
                String[] idTipo = baseDados.SaberIDNovosParametros();
                saveImagens(idTipo);
            } else {
                Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
                FragmentManager fragmentManager = getFragmentManager();
                for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
                ListaParametros listaParametros = new ListaParametros();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("spinnerPosition", ListaParametros.getSpinnerPosition());
                bundle.putInt("idAquario", ListaParametros.getIdAquarioParametros());
                listaParametros.setArguments(bundle);
                fragmentTransaction.add(R.id.frame_container, listaParametros, "ListaParametros");
                fragmentTransaction.addToBackStack("ListaParametros");
                fragmentTransaction.commit();
            }
        } else {
            Toast.makeText(getActivity(), R.string.introduza_parametro, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Salt-water twin of editParametrosDoce, using the date at index 21 and the salt-water update
     * call; image cleanup and re-linking follow the same steps.
     */
    public void editParametrosSalgada() {
        boolean parametros = false;
        for (int k = 0; k < textViewArray.length; k++) {
            try {
                if (!textViewArray[k].getText().toString().equals("") && (k != 21)) {
                    parametros = true;
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        if (parametros) {
            String[] parts = textViewArray[21].getText().toString().split("/");
            String date = parts[2] + parts[1] + parts[0];
            baseDados.editarParametrosSalgadaNovo(textViewArray, DadosParametros.getIdParametro(), date);
            List<String> array_idImagens = new ArrayList<>();
            Collections.addAll(array_idImagens, baseDados.SaberImagensOutros(DadosParametros.getIdParametro(), getTipo()));
            for (int j = 0; j < array_idImagens.size(); j++) {
                if (arrayImagens.indexOf(array_idImagens.get(j)) == -1) {
                    // Same rule as the fresh-water edit: only files under AquaInfo/Images are
                    // deleted from disk.
                    if (array_idImagens.get(j).contains("AquaInfo/Images")) {
                        File file = new File(array_idImagens.get(j));
                        if (file.exists())
                            file.delete();
                    }
                }

            }
            baseDados.apagarImagensOutros(DadosParametros.getIdParametro(), getTipo());
            if (arrayImagens.size() > 0) {
                saveImagens(new String[]{DadosParametros.getIdParametro() + ""});
            } else {
                changeLayout();
            }
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.introduza_parametro), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the 18 blank fresh-water rows. The position argument fixes each EditText's slot in
     * textViewArray, which is the order BaseDados reads it in. Reading rows get the decimal-only
     * key listener, the date row is read-only with a picker, and the notes row is free text with
     * no separator line.
     */
    public void addCamposParametrosDoce() {
        inflateLayout("", getString(R.string.ph), getString(R.string.ph), false, 0, true, false, true);
        inflateLayout("", getString(R.string.temperatura), getString(R.string.temperatura), false, 1, true, false, true);
        inflateLayout("", getString(R.string.fosfato), getString(R.string.fosfato), false, 2, true, false, true);
        inflateLayout("", getString(R.string.amonio), getString(R.string.amonio), false, 3, true, false, true);
        inflateLayout("", getString(R.string.nitrito), getString(R.string.nitrito), false, 4, true, false, true);
        inflateLayout("", getString(R.string.nitrato), getString(R.string.nitrato), false, 5, true, false, true);
        inflateLayout("", getString(R.string.ferro), getString(R.string.ferro), false, 6, true, false, true);
        inflateLayout("", getString(R.string.cloro), getString(R.string.cloro), false, 7, true, false, true);
        inflateLayout("", getString(R.string.magnesio), getString(R.string.magnesio), false, 8, true, false, true);
        inflateLayout("", getString(R.string.cobre), getString(R.string.cobre), false, 9, true, false, true);
        inflateLayout("", getString(R.string.co2), getString(R.string.co2), false, 10, true, false, true);
        inflateLayout("", getString(R.string.dioxidoSilicio), getString(R.string.dioxidoSilicio), false, 11, true, false, true);
        inflateLayout("", getString(R.string.oxigenio), getString(R.string.oxigenio), false, 12, true, false, true);
        inflateLayout("", getString(R.string.kh), getString(R.string.kh), false, 13, true, false, true);
        inflateLayout("", getString(R.string.gh), getString(R.string.gh), false, 14, true, false, true);
        inflateLayout("", getString(R.string.tds), getString(R.string.tds), false, 15, true, false, true);
        inflateLayout("", getString(R.string.data), getString(R.string.data), true, 16, false, false, true);
        inflateLayout("", getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 17, false, false, false);

    }

    /**
     * Loads the record's stored image paths before the rows so the slider shows them. It then
     * fills each row from the database array, whose column order differs from the form order, e.g.
     * temperature is value[7] and the date value[1]. The array needs at least 25 entries because
     * value[24] is read.
     */
    public void addCamposParametrosDoceEditar(String[] value) {
        Collections.addAll(arrayImagens, baseDados.SaberImagensOutros(idParametro, getTipo()));
        reloadImages();
        inflateLayout(value[0], getString(R.string.ph), getString(R.string.ph), false, 0, true, false, true);
        inflateLayout(value[7], getString(R.string.temperatura), getString(R.string.temperatura), false, 1, true, false, true);
        inflateLayout(value[2], getString(R.string.fosfato), getString(R.string.fosfato), false, 2, true, false, true);
        inflateLayout(value[6], getString(R.string.amonio), getString(R.string.amonio), false, 3, true, false, true);
        inflateLayout(value[3], getString(R.string.nitrito), getString(R.string.nitrito), false, 4, true, false, true);
        inflateLayout(value[4], getString(R.string.nitrato), getString(R.string.nitrato), false, 5, true, false, true);
        inflateLayout(value[5], getString(R.string.ferro), getString(R.string.ferro), false, 6, true, false, true);
        inflateLayout(value[13], getString(R.string.cloro), getString(R.string.cloro), false, 7, true, false, true);
        inflateLayout(value[11], getString(R.string.magnesio), getString(R.string.magnesio), false, 8, true, false, true);
        inflateLayout(value[17], getString(R.string.cobre), getString(R.string.cobre), false, 9, true, false, true);
        inflateLayout(value[22], getString(R.string.co2), getString(R.string.co2), false, 10, true, false, true);
        inflateLayout(value[23], getString(R.string.dioxidoSilicio), getString(R.string.dioxidoSilicio), false, 11, true, false, true);
        inflateLayout(value[24], getString(R.string.oxigenio), getString(R.string.oxigenio), false, 12, true, false, true);
        inflateLayout(value[14], getString(R.string.kh), getString(R.string.kh), false, 13, true, false, true);
        inflateLayout(value[15], getString(R.string.gh), getString(R.string.gh), false, 14, true, false, true);
        inflateLayout(value[16], getString(R.string.tds), getString(R.string.tds), false, 15, true, false, true);
        inflateLayout(value[1], getString(R.string.data), getString(R.string.data), true, 16, false, false, true);
        inflateLayout(value[12], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 17, false, false, false);
    }

    /**
     * Builds the 23 blank salt-water rows: 21 readings at 0..20, the date at 21 and notes at 22.
     */
    public void addCamposParametrosSalgada() {
        inflateLayout("", getString(R.string.ph), getString(R.string.ph), false, 0, true, false, true);
        inflateLayout("", getString(R.string.temperatura), getString(R.string.temperatura), false, 1, true, false, true);
        inflateLayout("", getString(R.string.fosfato), getString(R.string.fosfato), false, 2, true, false, true);
        inflateLayout("", getString(R.string.amonio), getString(R.string.amonio), false, 3, true, false, true);
        inflateLayout("", getString(R.string.nitrito), getString(R.string.nitrito), false, 4, true, false, true);
        inflateLayout("", getString(R.string.nitrato), getString(R.string.nitrato), false, 5, true, false, true);
        inflateLayout("", getString(R.string.ferro), getString(R.string.ferro), false, 6, true, false, true);
        inflateLayout("", getString(R.string.calcio), getString(R.string.calcio), false, 7, true, false, true);
        inflateLayout("", getString(R.string.alcalinidade), getString(R.string.alcalinidade), false, 8, true, false, true);
        inflateLayout("", getString(R.string.salinidade), getString(R.string.salinidade), false, 9, true, false, true);
        inflateLayout("", getString(R.string.magnesio), getString(R.string.magnesio), false, 10, true, false, true);
        inflateLayout("", getString(R.string.cobre), getString(R.string.cobre), false, 11, true, false, true);
        inflateLayout("", getString(R.string.iodo), getString(R.string.iodo), false, 12, true, false, true);
        inflateLayout("", getString(R.string.potassio), getString(R.string.potassio), false, 13, true, false, true);
        inflateLayout("", getString(R.string.estroncio), getString(R.string.estroncio), false, 14, true, false, true);
        inflateLayout("", getString(R.string.silicatos), getString(R.string.silicatos), false, 15, true, false, true);
        inflateLayout("", getString(R.string.co2), getString(R.string.co2), false, 16, true, false, true);
        inflateLayout("", getString(R.string.dioxidoSilicio), getString(R.string.dioxidoSilicio), false, 17, true, false, true);
        inflateLayout("", getString(R.string.oxigenio), getString(R.string.oxigenio), false, 18, true, false, true);
        inflateLayout("", getString(R.string.kh), getString(R.string.kh), false, 19, true, false, true);
        inflateLayout("", getString(R.string.tds), getString(R.string.tds), false, 20, true, false, true);
        inflateLayout("", getString(R.string.data), getString(R.string.data), true, 21, false, false, true);
        inflateLayout("", getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 22, false, false, false);

    }

    /**
     * Salt-water edit form. It maps database columns to form positions the same way as the
     * fresh-water version, with the salt-only readings taken from value[8..10] and value[18..21].
     */
    public void addCamposParametrosSalgadaEditar(String[] value) {
        Collections.addAll(arrayImagens, baseDados.SaberImagensOutros(idParametro, getTipo()));
        reloadImages();
        inflateLayout(value[0], getString(R.string.ph), getString(R.string.ph), false, 0, true, false, true);
        inflateLayout(value[7], getString(R.string.temperatura), getString(R.string.temperatura), false, 1, true, false, true);
        inflateLayout(value[2], getString(R.string.fosfato), getString(R.string.fosfato), false, 2, true, false, true);
        inflateLayout(value[6], getString(R.string.amonio), getString(R.string.amonio), false, 3, true, false, true);
        inflateLayout(value[3], getString(R.string.nitrito), getString(R.string.nitrito), false, 4, true, false, true);
        inflateLayout(value[4], getString(R.string.nitrato), getString(R.string.nitrato), false, 5, true, false, true);
        inflateLayout(value[5], getString(R.string.ferro), getString(R.string.ferro), false, 6, true, false, true);
        inflateLayout(value[8], getString(R.string.calcio), getString(R.string.calcio), false, 7, true, false, true);
        inflateLayout(value[9], getString(R.string.alcalinidade), getString(R.string.alcalinidade), false, 8, true, false, true);
        inflateLayout(value[10], getString(R.string.salinidade), getString(R.string.salinidade), false, 9, true, false, true);
        inflateLayout(value[11], getString(R.string.magnesio), getString(R.string.magnesio), false, 10, true, false, true);
        inflateLayout(value[17], getString(R.string.cobre), getString(R.string.cobre), false, 11, true, false, true);
        inflateLayout(value[18], getString(R.string.iodo), getString(R.string.iodo), false, 12, true, false, true);
        inflateLayout(value[19], getString(R.string.potassio), getString(R.string.potassio), false, 13, true, false, true);
        inflateLayout(value[20], getString(R.string.estroncio), getString(R.string.estroncio), false, 14, true, false, true);
        inflateLayout(value[21], getString(R.string.silicatos), getString(R.string.silicatos), false, 15, true, false, true);
        inflateLayout(value[22], getString(R.string.co2), getString(R.string.co2), false, 16, true, false, true);
        inflateLayout(value[23], getString(R.string.dioxidoSilicio), getString(R.string.dioxidoSilicio), false, 17, true, false, true);
        inflateLayout(value[24], getString(R.string.oxigenio), getString(R.string.oxigenio), false, 18, true, false, true);
        inflateLayout(value[14], getString(R.string.kh), getString(R.string.kh), false, 19, true, false, true);
        inflateLayout(value[16], getString(R.string.tds), getString(R.string.tds), false, 20, true, false, true);
        inflateLayout(value[1], getString(R.string.data), getString(R.string.data), true, 21, false, false, true);
        inflateLayout(value[12], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 22, false, false, false);
    }

    /**
     * Inflates one labelled input row, adds it to the scroll layout, optionally followed by a
     * separator line, and records its EditText at textViewArray[position]. The data flag turns the
     * row into a read-only date field driven by a DatePickerDialog. Rows appear in call order, so
     * the add methods must call it in position order.
     */
    public void inflateLayout(String value, String hint, String nomeItem, boolean data, final int position, boolean decimal, boolean number, boolean linha) {
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.activity_item_add_dados, container1, false);

        float scale = getActivity().getResources().getDisplayMetrics().density;
        // dp to pixels with rounding; at density 2 this gives 40 for the side margins, and the
        // next line gives 20 for the corner radius.
        int dpAsPixelsTop = (int) (20 * scale + 0.5f);
        int dpAsPixelsElevation = (int) (10 * scale + 0.5f);

        final EditText tv = v.findViewById(R.id.textViewNome2);
        TextView tv1 = v.findViewById(R.id.textViewNome);
        FrameLayout linear1 = v.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = v.findViewById(R.id.mainLayout);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dpAsPixelsElevation);
        shape.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        mainLayout.setBackground(shape);

        // getInstance(false, true) accepts digits and a decimal point but no sign;
        // getInstance(false, false) accepts digits only. When neither flag is set, the layout's
        // own input settings apply.
        if (decimal)
            tv.setKeyListener(DigitsKeyListener.getInstance(false, true));
        else if (number)
            tv.setKeyListener(DigitsKeyListener.getInstance(false, false));

        // The row's root FrameLayout is added to the scroll layout, not the inflated view v
        // itself.
        layoutScroll.addView(linear1);

        if (linha) {
            View linhaView = vi.inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(linhaView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // At density 2, 40/1.2 truncates to 33px above and below each row; the first row (position
        // 0) gets an extra 8dp, i.e. 49px on top.
        int margemVertical = (int) (dpAsPixelsTop / 1.2);
        if (position == 0) {
            params.setMargins(dpAsPixelsTop, margemVertical + Math.round(8 * scale), dpAsPixelsTop, margemVertical);
        } else
            params.setMargins(dpAsPixelsTop, margemVertical, dpAsPixelsTop, margemVertical);

        mainLayout.setLayoutParams(params);

        tv.setHint(hint);
        // Empty strings and the literal text "null" coming from the database leave the field blank
        // so the hint shows.
        if (value != null && !value.equals("null") && !value.equals(""))
            tv.setText(value);

        textViewArray[position] = tv;

        tv1.setText(nomeItem);

        if (data) {
            // Removing the key listener stops typing into the date, so it only changes through the
            // picker.
            tv.setKeyListener(null);
            // A new or empty date defaults to today in dd/MM/yyyy, which the save methods later
            // reorder into yyyyMMdd.
            if (value.equals("")) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tv.setText(df.format(c.getTime()));
            }

            final DatePickerDialog.OnDateSetListener dateSet = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tv.setText(sdf.format(myCalendar.getTime()));
            };

            // Opening on focus as well as on click lets the picker appear on the first tap, which
            // would otherwise only give the field focus.
            tv.setOnFocusChangeListener((v1, hasFocus) -> {
                if (hasFocus) {
                    new DatePickerDialog(getActivity(), dateSet, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            tv.setOnClickListener(v12 -> new DatePickerDialog(getActivity(), dateSet, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show());
        }
    }

    /**
     * Shows a blocking dialog, then, on a worker thread, links every image in arrayImagens to the
     * record id idTipo[0] and the type from getTipo. Paths already under AquaInfo/Images are only
     * re-registered. Any other path is decoded at half size, recompressed to JPEG quality 50 under
     * a random name in external storage AquaInfo/Images, and then registered. A null idTipo does
     * nothing, so no navigation follows.
     */
    public void saveImagens(final String[] idTipo) {
        if (idTipo != null) {
            alertDialog alertDialog = new alertDialog();
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            View info_dados = alertDialog.infoDados(getActivity(), getString(R.string.guardar_imagens));
            builder.setView(info_dados);
            builder.setCancelable(false);
            AlertDialog alertDialog1 = builder.create();
            alertDialog1.show();
            alertDialog1.setCancelable(false);
            // Characters used to build 15-character file names for copied images; the names carry
            // no extension.
            String[] caracteres = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            new Thread(() -> {
                for (int i = 0; i < arrayImagens.size(); i++) {
                    // Images already stored by an earlier save are not copied again, only linked
                    // to the record id.
                    if (arrayImagens.get(i).contains("AquaInfo/Images")) {
                        baseDados.adicionarImagemOutros(arrayImagens.get(i), Integer.parseInt(idTipo[0]), getTipo(), ListaParametros.getIdAquarioParametros());
                    } else {
                        File sampleDir = new File(Environment.getExternalStorageDirectory(), "AquaInfo");
                        if (!sampleDir.exists()) {
                            sampleDir.mkdir();
                        }
                        File sampleDir2 = new File(sampleDir, "Images");
                        if (!sampleDir2.exists()) {
                            sampleDir2.mkdirs();
                        }

                        String nomeImagem = "";
                        for (int a = 0; a < 15; a++) {
                            // Scales Math.random() by length minus one and truncates, so the index
                            // stays below the array length.
                            int random = (int) (Math.random() * (caracteres.length - 1));
                            nomeImagem += caracteres[random];
                        }

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Half-size decoding with 16-bit RGB_565 pixels cuts memory per image
                        // before recompression.
                        options.inSampleSize = 2;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                        Bitmap bm = BitmapFactory.decodeFile(arrayImagens.get(i), options);
                        // A file that cannot be decoded is skipped without a database row, so that
                        // image is silently dropped from the record.
                        if (bm == null)
                            continue;

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                        byte[] dados = bos.toByteArray();
                        try {
                            File file = new File(sampleDir2, nomeImagem);
                            file.createNewFile();
                            OutputStream fOut;
                            fOut = new FileOutputStream(file);
                            try {
                                fOut.write(dados);
                            } finally {
                                fOut.close();
                            }
                            // The row is inserted only after the file has been fully written and
                            // closed; an IOException skips both.
                            baseDados.adicionarImagemOutros(file.getAbsolutePath(), Integer.parseInt(idTipo[0]), getTipo(), ListaParametros.getIdAquarioParametros());
                        } catch (IOException ignored) {
                        }
                        try {
                            // Short pause between images; the loop keeps going if the sleep is
                            // interrupted.
                            Thread.sleep(50);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                if (alertDialog1.isShowing())
                    alertDialog1.cancel();
                // Navigation must run on the UI thread because changeLayout commits fragment
                // transactions and shows a toast.
                getActivity().runOnUiThread(() -> {
                    ((MainActivity) getActivity()).closeTeclado();
                    changeLayout();
                });
            }).start();
        }
    }

    /**
     * Leaves this screen after a save. For a new record it queues two pops, pushes the list and
     * clears MainActivity.myBundle. For an edit it pops down to the first back stack entry, pushes
     * the list and then the record's detail fragment, so back from the detail returns to the list.
     */
    public void changeLayout() {
        if (idParametro == 0) {
            // The count does not change until the queued pops run, so with n entries i runs n-1
            // and n, queuing exactly two pops.
            for (int i = (getFragmentManager().getBackStackEntryCount() - 1); i <= getFragmentManager().getBackStackEntryCount(); i++) {
                getFragmentManager().popBackStack();
            }
            ListaParametros listaParametros = new ListaParametros();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("spinnerPosition", ListaParametros.getSpinnerPosition());
            bundle.putInt("idAquario", ListaParametros.getIdAquarioParametros());
            listaParametros.setArguments(bundle);
            fragmentTransaction.add(R.id.frame_container, listaParametros, "lista_parametros");
            fragmentTransaction.addToBackStack("lista_parametros");
            fragmentTransaction.commit();
            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
            MainActivity.myBundle.clear();
        } else {
            // With n entries this queues n-1 pops, leaving only the first entry before the list is
            // pushed.
            for (int i = 2; i <= getFragmentManager().getBackStackEntryCount(); i++) {
                getFragmentManager().popBackStack();
            }
            ListaParametros listaParametros = new ListaParametros();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("spinnerPosition", ListaParametros.getSpinnerPosition());
            bundle.putInt("idAquario", ListaParametros.getIdAquarioParametros());
            listaParametros.setArguments(bundle);
            fragmentTransaction.add(R.id.frame_container, listaParametros, "lista_parametros");
            fragmentTransaction.addToBackStack("lista_parametros");
            fragmentTransaction.commit();
            // The detail fragment is committed after the list, so it sits on top.
            DadosParametros dadosParametros = new DadosParametros();
            FragmentTransaction fragmentTransaction1 = getFragmentManager().beginTransaction();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("IdParametro", DadosParametros.getIdParametro());
            bundle1.putString("tipoAgua", ListaParametros.getTipoAquario());
            dadosParametros.setArguments(bundle1);
            fragmentTransaction1.add(R.id.frame_container, dadosParametros, "add_parametros");
            fragmentTransaction1.addToBackStack("add_parametros");
            fragmentTransaction1.commit();
            Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();
            MainActivity.myBundle.clear();
        }
    }

    /**
     * Image type key stored with each image row, so fresh-water and salt-water records keep their
     * images apart even for the same id.
     */
    public String getTipo() {
        if (idLocal.equals("addParametrosDoce"))
            return "parametrosDoce";
        else
            return "parametrosSalgada";
    }

    public void getImagemGaleria() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    /**
     * Makes a hidden .temp folder in external storage and a time-stamped target file inside it,
     * exposed to the camera app through a FileProvider URI. The camera writes the photo there and
     * returns with request code 2.
     */
    public void getImagemCamera() {
        String imagem = "imagemTemp.webp";

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/";
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagemCamera = new File(folder, System.currentTimeMillis() + imagem);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.example.myapp.fileprovider", imagemCamera));
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Adds or replaces an image path after the gallery (1) or camera (2) returns. changeImage
     * chooses between overwriting at sliderPosition and appending, and reloadImages then rebuilds
     * the slider. A cancelled or failed pick only clears changeImage and hides the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MY_INTENT_CLICK) {
                if (null == data)
                    return;
                try {
                    // The loading dialog stays up while the slider is rebuilt; reloadImages hides
                    // it 500ms later.
                    alertDialog1.show();
                    Uri selectedImageUri = data.getData();
                    // Turns the content URI into a file path, because reloadImages and saveImagens
                    // work with File objects; any failure here lands in the catch and shows the
                    // invalid-image toast.
                    selectedImagePath = ImageFilePath.getPath(getActivity(), selectedImageUri);
                    if (changeImage) {
                        arrayImagens.remove(sliderPosition);
                        arrayImagens.add(sliderPosition, selectedImagePath);
                        changeImage = false;
                    } else {
                        arrayImagens.add(selectedImagePath);
                    }
                    reloadImages();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.imagem_invalida), Toast.LENGTH_SHORT).show();
                    alertDialog1.hide();
                }
            } else if (requestCode == 2) {
                try {
                    // No data check is needed for the camera: the photo is at the file path chosen
                    // in getImagemCamera.
                    selectedImagePath = imagemCamera.getAbsolutePath();
                    if (changeImage) {
                        arrayImagens.remove(sliderPosition);
                        arrayImagens.add(sliderPosition, selectedImagePath);
                        changeImage = false;
                    } else {
                        arrayImagens.add(selectedImagePath);
                    }
                    reloadImages();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.imagem_invalida_camera), Toast.LENGTH_SHORT).show();
                    alertDialog1.hide();
                }
            }
        } else {
            changeImage = false;
            alertDialog1.hide();
        }
    }

    /**
     * Rebuilds the slider from arrayImagens in order, then appends the placeholder slide and
     * selects the last slide. It decodes each existing file to learn its size, and grows the
     * slider to fit the tallest image. Paths whose file no longer exists are removed from
     * arrayImagens.
     */
    public void reloadImages() {
        slider.removeAllSliders();
        slider.setVisibility(View.INVISIBLE);
        imageCount = 0;
        // Reset so the first image always sets the slider size.
        myLastHight = -1;
        for (int e = 0; e < arrayImagens.size(); e++) {
            int location;
            int myWidth;

            File imgFile = new File(arrayImagens.get(e));
            if (imgFile.exists()) {
                try {
                    // The full bitmap is decoded only to read its pixel width and height; the
                    // slide itself loads the file through the slider library, and the bitmap is
                    // recycled afterwards.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    ImageView myImage = new ImageView(getActivity());

                    myImage.setImageBitmap(myBitmap);

                    location = myImage.getDrawable().getIntrinsicHeight();
                    myWidth = myImage.getDrawable().getIntrinsicWidth();

                    final TextSliderView textSliderView = new TextSliderView(getActivity());

                    RequestOptions requestOptions = new RequestOptions().fitCenter();

                    textSliderView
                            .image(imgFile)
                            .description("")
                            .setProgressBarVisible(false)
                            .setRequestOption(requestOptions);

                    if (location != 0) {

                        if (myLastHight < location) {
                            myLastHight = location;
                            // Scales the image to the screen width minus two margins. For example,
                            // with widthPixels 1080, px 40 and a 2000x1500 image: 1000/2000 = 0.5,
                            // so the height is 750 and the width 1040.
                            float valores = (widthPixels - (2 * px)) / myWidth;
                            float novaAltura = valores * location;
                            slider.getLayoutParams().width = (int) (widthPixels - px);
                            slider.getLayoutParams().height = (int) novaAltura;
                        }
                    }
                    Bundle bundle = new Bundle();
                    textSliderView.bundle(bundle);
                    getActivity().runOnUiThread(() -> slider.addSlider(textSliderView));
                    // The lambda parameter shadows the field, hence this.slider; the current
                    // position is saved so the edit dialog acts on the shown image.
                    textSliderView.setOnSliderClickListener(slider -> {
                        ((MainActivity) getActivity()).Vibrar();
                        sliderPosition = this.slider.getCurrentPosition();
                        addAlertDialog();
                    });

                    imageCount++;
                    myBitmap.recycle();
                } catch (Exception ignored) {
                }

            } else {
                // Stepping e back after the removal makes the loop test the element that slid into
                // index e.
                arrayImagens.remove(e);
                e--;
            }
        }
        noImage();
        // Selects the last slide; when this runs on the UI thread, noImage has already appended
        // the placeholder, so that is the slide shown.
        slider.setCurrentPosition(slider.getSliderImageCount() - 1);
        // The delay keeps the loading dialog up briefly while the slider settles.
        new Handler().postDelayed(() -> {
            if (alertDialog1.isShowing())
                alertDialog1.hide();
        }, 500);
    }

    /**
     * Appends the placeholder slide that opens the image source chooser when tapped. It sizes the
     * slider from the placeholder's pixel bounds, which it gets by compressing the drawable to
     * JPEG and decoding only the bounds.
     */
    public void noImage() {
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;

        final TextSliderView kk;
        int location;
        int myWidth;

        BitmapDrawable x = (BitmapDrawable) getResources().getDrawable(R.raw.nimage);
        Bitmap xx = x.getBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        xx.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        ByteArrayInputStream bs = new ByteArrayInputStream(bos.toByteArray());

        BitmapFactory.decodeStream(bs, null, dbo);
        location = dbo.outHeight;
        myWidth = dbo.outWidth;
        kk = new TextSliderView(getActivity());


        RequestOptions requestOptions = new RequestOptions().fitCenter();
        kk.image(R.raw.nimage)
                .description("")
                .setProgressBarVisible(false)
                .setRequestOption(requestOptions);

        // Tapping the placeholder always adds a new image, hence changeImage is cleared. On API 23
        // and later the chooser opens only when both permission checks return true.
        kk.setOnSliderClickListener(control -> {
            ((MainActivity) getActivity()).Vibrar();
            changeImage = false;
            boolean permissionStorage = true;
            boolean permissionCamera = true;
            if (Build.VERSION.SDK_INT >= 23) {
                DefenirPermissoes defenirPermissoes = new DefenirPermissoes();
                permissionStorage = defenirPermissoes.checkPermissionActivatedStorage(getActivity(), 0);
                permissionCamera = defenirPermissoes.checkPermissionActivatedCamera(getActivity(), 3);
            }

            if (permissionStorage && permissionCamera)
                addAlertDialogLocalImagem();
        });

        if (location != 0) {
            if (myLastHight < location) {
                myLastHight = location;
                // Unlike reloadImages, this uses one margin for the scale and subtracts px from
                // the height. E.g. widthPixels 1080, px 40 and a 520x400 placeholder: 1040/520 =
                // 2, so the height is 800 - 40 = 760.
                float valores = (widthPixels - px) / myWidth;
                float novaAltura = valores * location;
                slider.getLayoutParams().width = (int) (widthPixels - px);
                slider.getLayoutParams().height = (int) (novaAltura - px);
            }
        }
        Bundle bundle = new Bundle();
        kk.bundle(bundle);
        // Made visible here because reloadImages hides the slider during a rebuild.
        getActivity().runOnUiThread(() -> {
            slider.addSlider(kk);
            slider.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Dialog for a tapped image slide: cancel closes it, change opens the source chooser in
     * replace mode, and delete removes the image at sliderPosition and rebuilds the slider.
     */
    public void addAlertDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        TextView tituloConfirmarAlterar = dialog.findViewById(R.id.tituloAlertDialog);
        TextView botaoCancelar = dialog.findViewById(R.id.textoButtonCancelar);
        TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
        TextView botaoTentarNovamente = dialog.findViewById(R.id.textoTentarNovamente);

        tituloConfirmarAlterar.setText(getString(R.string.pretende_alterar_imagens));
        botaoCancelar.setText(getString(R.string.cancelar2));
        botaoConfirmar.setText(getString(R.string.alterar_imagem));
        botaoTentarNovamente.setText(getString(R.string.apagar_imagem));

        LinearLayout cancelar = dialog.findViewById(R.id.cancelar);
        LinearLayout confirmar = dialog.findViewById(R.id.confirmar);
        LinearLayout tentarNovamente = dialog.findViewById(R.id.tentarNovamente);

        cancelar.setOnClickListener(v -> {
            ((MainActivity) getActivity()).Vibrar();
            dialog.dismiss();
        });

        confirmar.setOnClickListener(v -> {
            dialog.cancel();
            ((MainActivity) getActivity()).Vibrar();
            addAlertDialogLocalImagem();
            // The chooser dialog does not block, so this flag is set before the user picks a
            // source, ready for onActivityResult to replace instead of append.
            changeImage = true;
            dialog.cancel();
        });
        tentarNovamente.setOnClickListener(v -> {
            dialog.cancel();
            ((MainActivity) getActivity()).Vibrar();
            alertDialog1.show();
            // The slide and the list entry are removed at the same index, which holds because
            // slides are built from arrayImagens in order.
            slider.removeSliderAt(sliderPosition);
            arrayImagens.remove(sliderPosition);
            slider.setVisibility(View.INVISIBLE);
            // Collapses the slider to 200dp before the rebuild; reloadImages only grows it again
            // if a remaining image is taller, since it tracks the tallest height from -1.
            slider.getLayoutParams().height = (int) (200 * getActivity().getResources().getDisplayMetrics().density + 0.5f);
            dialog.cancel();
            reloadImages();
        });
    }

    /**
     * Lets the user pick an image source, reusing the three-button layout: the middle button opens
     * the gallery and the third opens the camera.
     */
    public void addAlertDialogLocalImagem() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.costume_alert_dialog);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        TextView tituloConfirmarAlterar = dialog.findViewById(R.id.tituloAlertDialog);
        TextView botaoCancelar = dialog.findViewById(R.id.textoButtonCancelar);
        TextView botaoConfirmar = dialog.findViewById(R.id.textoButtonConfirmar);
        TextView botaoTentarNovamente = dialog.findViewById(R.id.textoTentarNovamente);

        tituloConfirmarAlterar.setText(getString(R.string.local_imagem));
        botaoCancelar.setText(getString(R.string.cancelar2));
        botaoConfirmar.setText(getString(R.string.galeria));
        botaoTentarNovamente.setText(getString(R.string.camera));

        LinearLayout cancelar = dialog.findViewById(R.id.cancelar);
        LinearLayout confirmar = dialog.findViewById(R.id.confirmar);
        LinearLayout tentarNovamente = dialog.findViewById(R.id.tentarNovamente);

        cancelar.setOnClickListener(v -> {
            ((MainActivity) getActivity()).Vibrar();
            dialog.dismiss();
        });

        confirmar.setOnClickListener(v -> {
            dialog.cancel();
            ((MainActivity) getActivity()).Vibrar();
            getImagemGaleria();
        });
        tentarNovamente.setOnClickListener(v -> {
            dialog.cancel();
            ((MainActivity) getActivity()).Vibrar();
            getImagemCamera();
        });
    }

    /**
     * Dismisses the shared loading dialog, which can still be showing after a pick or save, so it
     * does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }
    }
}
