/*
 * Shows the stored aquariums as a scrolling list grouped under letter headers, and opens the add
 * or detail screens from it. onCreateView binds the views, reads screen metrics and calls lista,
 * which fetches a flat name/id array from BaseDados and starts a background thread that posts one
 * row build to the UI thread every 50 ms. Progress between those posts lives in the fields
 * threadIndex, indexLetra, first and output, and runThread stops both the loop and any queued
 * posts. onDestroy clears runThread and closes the loading dialog. CircleTransform is a Picasso
 * transformation that produces rounded square thumbnails.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

public class ListaAquarios extends Fragment {
    ScrollView Scroll;
    AlertDialog myAlertDialog;
    FloatingActionButton buttonAddAquario;
    ViewGroup container1;
    /**
     * Twenty density-independent pixels converted to pixels and rounded in onCreateView; at
     * density 2.0 this is 40, and row margins use it and its value divided by 1.2.
     */
    float dpValue;
    LinearLayout Lista;
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;
    TextView textoSemDados;
    RelativeLayout semDados, mainLayout;
    /**
     * Screen width in pixels; thumbnails are sized to 28 percent of it.
     */
    int widthPixels = 0;
    /**
     * indexLetra counts rows already placed under the current letter header; threadIndex is the
     * index of the next name in Aquarios and steps by 2, because each aquarium takes a name slot
     * and an id slot.
     */
    int indexLetra = 0, threadIndex = 0;
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * first holds the letter of the last header added and starts as "0"; output holds the letter
     * of the row being built.
     */
    String first = "" + "0".charAt(0), output = "";
    /**
     * Flat array from BaseDados: each name sits at an even index, with its numeric id as text
     * right after it.
     */
    String[] Aquarios = null;
    /**
     * Cleared when the list is finished or the fragment is destroyed; the thread loop and every
     * queued UI-thread build check it.
     */
    boolean runThread = true;

    public ListaAquarios() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_lista_aquarios, container, false);
        container1 = container;
        Scroll = rootView.findViewById(R.id.scrollViewAquarios);
        Lista = rootView.findViewById(R.id.layoutAquarios);
        semDados = rootView.findViewById(R.id.layoutSemDados);
        mainLayout = rootView.findViewById(R.id.mainLayout);
        textoSemDados = rootView.findViewById(R.id.textoSemDados);
        buttonAddAquario = rootView.findViewById(R.id.fabAddAquario);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        dpValue = Math.round(20 * getActivity().getResources().getDisplayMetrics().density);
        baseDados = new BaseDados(getActivity());

        // The cast means the host activity must be a MainActivity for the button to work.
        buttonAddAquario.setOnClickListener(listener -> {
            addAquario();
            ((MainActivity) getActivity()).Vibrar();
        });

        // On Android 6.0 and later the storage permission is checked with request code 2, since
        // thumbnails below are loaded from file paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DefenirPermissoes newPermissoes = new DefenirPermissoes();
            newPermissoes.checkPermissionActivatedStorage(getActivity(), 2);
        }

        // Called last, because lista reads dpValue, widthPixels and container1, which are set
        // above.
        lista();

        return rootView;
    }

    public void lista() {

        Lista.removeAllViews();

        Aquarios = baseDados.SaberNomeAquariosNovaBD("");

        // With no aquariums, no rows are added and no dialog or thread is started.
        if (Aquarios != null && Aquarios.length > 0) {

            textoSemDados.setText("");

            // This non-cancelable loading dialog stays up until the end branch below or onDestroy
            // cancels it.
            alertDialog myAlertDialogClass = new alertDialog();
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setView(myAlertDialogClass.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
            builderSingle.setCancelable(false);
            myAlertDialog = builderSingle.create();

            myAlertDialog.show();

            // Adds one aquarium (name, id pair) to the list every 50 ms on the UI thread
            new Thread(() -> {
                // Each pass posts one build and then sleeps 50 ms, so rows appear gradually; 20
                // aquariums take 20 passes plus one closing pass, about a second.
                while (runThread) {

                    Activity activity = getActivity();
                    // The loop ends once the fragment is detached, because there is no activity
                    // left to post to.
                    if (activity == null) {
                        break;
                    }

                    activity.runOnUiThread(() -> {

                        // Builds queued after the list finished or after the fragment was
                        // destroyed return here without advancing threadIndex.
                        if (!runThread || getActivity() == null) {
                            return;
                        }

                        if (threadIndex < Aquarios.length) {

                            try {

                                output = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Aquarios[threadIndex].trim().charAt(0));

                                // The letter is compared case-insensitively with the previous one,
                                // and a change starts a new group with its own header and resets
                                // indexLetra. For the names Alfa, amber and Beta, header A goes
                                // before Alfa, none before amber, and B before Beta.
                                if (!first.toUpperCase().equals(output.toUpperCase())) {

                                    first = output;
                                    indexLetra = 0;
                                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));

                                }

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.activity_item_lista, container1, false);
                                FrameLayout mainLayout = layout.findViewById(R.id.layoutGeralItem);
                                SelectableRoundedImageView imageViewLista = layout.findViewById(R.id.imageView4);
                                LinearLayout nomes = layout.findViewById(R.id.nomes);
                                LinearLayout nomes2 = layout.findViewById(R.id.nomes2);

                                // The nomes2 block is removed from the inflated item, so the row
                                // keeps only the nomes content.
                                nomes.removeView(nomes2);
                                Lista.addView(mainLayout);

                                // The aquarium id is stored as the row's view id so the click
                                // listener can read it back.
                                mainLayout.setId(Integer.parseInt(Aquarios[threadIndex + 1]));

                                TextView textViewNome = layout.findViewById(R.id.textViewNomeComum);

                                RelativeLayout relativeLayout = layout.findViewById(R.id.relativeLayoutMain);

                                try {

                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    // This is the letter of the next name, two slots ahead. On the
                                    // last aquarium the index is out of range, and the catch below
                                    // sets the margins instead.
                                    String seguinte = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Aquarios[threadIndex + 2].trim().charAt(0));

                                    // Margins follow the row's place in its letter group. With
                                    // dpValue 40: a first row followed by the same letter gets top
                                    // 0 and bottom 33, a first row alone gets 0 and 0, a last row
                                    // gets 33 and 0, and a middle row gets 33 and 33. The sides
                                    // are 40 in each case.
                                    if (indexLetra == 0 && seguinte.toUpperCase().equals(output.toUpperCase())) { /*primeira e igual à seguinte*/

                                        layoutParams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));

                                    } else if (indexLetra == 0 && !seguinte.toUpperCase().equals(output.toUpperCase())) { /*primeira e diferente à seguinte*/

                                        layoutParams.setMargins((int) dpValue, 0, (int) dpValue, 0);

                                    } else if (!seguinte.toUpperCase().equals(output.toUpperCase())) { /*ultima ou não igual à seguinte*/

                                        layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, 0);

                                    } else { /*todos os outros*/

                                        layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));

                                    }
                                    indexLetra++;

                                    relativeLayout.setLayoutParams(layoutParams);

                                    // indexLetra was just incremented, so only the next-letter
                                    // test decides here: a separator line follows the current row
                                    // when the next row shares its letter.
                                    if ((indexLetra == 0 || seguinte.toUpperCase().equals(output.toUpperCase())) && Aquarios.length > 1) { /*se for a primeira ou igual à segunte*/

                                        View layout2 = inflater.inflate(R.layout.linha_separacao, container1, false);
                                        Lista.addView(layout2);

                                    }

                                } catch (Exception e) {
                                    // Reached for the last aquarium or when the next name is
                                    // empty. indexLetra is not incremented on this path and no
                                    // separator is added.
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                    if (indexLetra == 0) {

                                        layoutParams.setMargins((int) dpValue, 0, (int) dpValue, (int) (dpValue / 1.2));

                                    } else {

                                        layoutParams.setMargins((int) dpValue, (int) (dpValue / 1.2), (int) dpValue, (int) (dpValue / 1.2));

                                    }

                                    relativeLayout.setLayoutParams(layoutParams);

                                }

                                textViewNome.setText(Aquarios[threadIndex]);

                                // Image paths for this aquarium; only the last one is shown.
                                String[] listaImagens = baseDados.SaberImagem(Integer.parseInt(Aquarios[threadIndex + 1]));
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = true;

                                if (listaImagens != null && listaImagens.length > 0) {

                                    try {

                                        File file = new File(listaImagens[listaImagens.length - 1]);

                                        if (file.exists()) {

                                            // The thumbnail is center-cropped to a square 28
                                            // percent of the screen width, 302 px on a 1080 px
                                            // wide screen.
                                            Picasso.get().load(file).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageViewLista);

                                        } else {

                                            // A missing file falls back to the raw resource named
                                            // nimage, looked up by name.
                                            int drawableResourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                            Picasso.get().load(drawableResourceId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageViewLista);

                                        }

                                    } catch (Exception e) {

                                        // Any error while opening the path uses the same fallback.
                                        int drawableResourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                        Picasso.get().load(drawableResourceId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageViewLista);

                                    }

                                } else {

                                    // An aquarium with no stored images uses the same fallback.
                                    int drawableResourceId = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
                                    Picasso.get().load(drawableResourceId).centerCrop().placeholder(R.drawable.loading2).resize((int) (widthPixels * 0.28), (int) (widthPixels * 0.28)).into(imageViewLista);

                                }

                                // The id is read from the row view at click time, so it always
                                // matches the aquarium whose id was stored above.
                                mainLayout.setOnClickListener(clickListener -> {

                                    ((MainActivity) getActivity()).Vibrar();

                                    DadosAquario fragment = new DadosAquario();

                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    Bundle arguments = new Bundle();
                                    arguments.putInt("IdAquario", Integer.parseInt(String.valueOf(mainLayout.getId())));
                                    fragment.setArguments(arguments);
                                    // Adding instead of replacing keeps this list underneath the
                                    // detail screen, and the back stack entry returns to it on
                                    // Back.
                                    fragmentTransaction.add(R.id.frame_container, fragment, "dados_aquarios");
                                    fragmentTransaction.addToBackStack("dados_aquarios");
                                    fragmentTransaction.commit();


                                });
                            } catch (Exception e) {
                                // A failure while building a row is only logged; threadIndex still
                                // advances below, so the next aquarium is tried.
                                e.printStackTrace();
                            }

                        } else if (threadIndex == Aquarios.length) {


                            // threadIndex lands exactly on length only when the array holds whole
                            // pairs. At that point the loop stops, the dialog closes and a spacer
                            // from addEspacoFab is appended at the bottom.
                            runThread = false;
                            myAlertDialog.cancel();

                            addEspacoFab adicionarEspaco = new addEspacoFab();

                            Lista.addView(adicionarEspaco.addEspcao(getActivity(), widthPixels));

                        }

                        // Advances by one name/id pair after either branch; builds already queued
                        // then find runThread false and return early.
                        threadIndex += 2;
                    });
                    try {
                        // This sleep sets the pace of one row per pass and keeps the loop from
                        // flooding the UI thread's queue.
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }).start();

        }
    }

    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the centered square of the smaller side: a 400x300 source gives size 300, x 50
            // and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself, so the source is recycled only when a
            // separate square was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The corner radius is one eighth of the side, 37.5 px for size 300, so the result is
            // a rounded square.
            float r = (float) size / 8;
            canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);

            // The shader has already drawn into bitmap, so the intermediate square is no longer
            // needed.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this constant key to tell results of this transformation apart in its
            // cache.
            return "circle";
        }
    }

    public void addAquario() {

        // AddAquario opens over this list with the argument flag 0. It is added instead of
        // replaced and goes on the back stack under add_aquario, so Back returns here.
        Fragment fragment = new AddAquario();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_container, fragment, "add_aquario");
        Bundle arguments = new Bundle();

        arguments.putInt("flag", 0);

        fragment.setArguments(arguments);

        fragmentTransaction.addToBackStack("add_aquario");
        fragmentTransaction.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader thread and makes queued builds return before they touch the destroyed
        // views.
        runThread = false;
        // The dialog exists only if lista found aquariums.
        if (myAlertDialog != null) {
            myAlertDialog.cancel();
        }

    }

}
