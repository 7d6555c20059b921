/*
 * Shows the technical sheet for one catalogue entry, chosen by the "Id" and "idLocal" arguments,
 * in a Fragment. onCreateView reads the record from BaseDados as a String array with fixed field
 * positions, first in the device locale and then in "en" if nothing comes back. From that array it
 * sets the favourite icons, the credit header, the picture and a category-dependent list of
 * label/value rows. The picture comes from database bytes when present, otherwise from a raw
 * resource. The favourite toggle writes to the database and mirrors the new state into a Lista or
 * PesquisaRapida fragment. The floating button opens AddCoisasAquario with pH, temperature and
 * volume values, but only if an aquarium of the matching water type exists. widthPixels and Dados
 * must be set in onCreateView before the image and row methods run, since those methods read them.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class DadosFichaTecnica extends Fragment {
    ImageView Imagem;
    /**
     * Static, so it holds the id of the most recently created sheet across all instances;
     * getIdFichaTecnica returns that value, which is null until a sheet has been opened.
     */
    static String idFichaTecnica;
    /**
     * Unit preference read once in onCreateView. Element 0 equal to "1" shows stored values with
     * their own units; any other value sends them through mudarUnidadesMedida.
     */
    String[] unidadeMedidaSelecionada;
    mudarUnidadesMedida mudarUnidadesMedida;
    TextView textViewNome;
    /**
     * Parent passed to every row inflation so layout params resolve; rows are never attached to
     * it, only to layoutScroll.
     */
    ViewGroup container1;
    LinearLayout layoutScroll;
    /**
     * Screen width in pixels, set from metrics in onCreateView. Both image loaders size the
     * picture from it, so it is 0 before that.
     */
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Category key that selects the header text, which rows appear and which aquarium water type
     * the add button checks. An unmatched value takes none of those branches.
     */
    String idLocal = "";
    BaseDados baseDados = null;
    /**
     * One record with fields at fixed positions, e.g. 9 common name, 21 image resource name, 33
     * favourite flag; every display method indexes it directly.
     */
    String[] Dados = null;

    public DadosFichaTecnica() {
    }

    /**
     * Returns the largest power of two for which both half-dimensions divided by it still exceed
     * the request, so the decoded bitmap never drops below the requested size. E.g. 4000x3000 with
     * a request of 1000x750: halves 2000/1500, step 1 passes, step 2 gives 750 > 750 false, so it
     * returns 2 and the decode is 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size keeps a sample size of 1, meaning no
        // downsampling.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    static String getIdFichaTecnica() {
        return idFichaTecnica;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_dados_ficha_tecnica, container, false);
        container1 = container;
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        Imagem = rootView.findViewById(R.id.frameLayoutImagemPeixe);
        ImageView imagemSet = rootView.findViewById(R.id.frameLayoutImagemFavoritoSet);
        ImageView imagemNotSet = rootView.findViewById(R.id.frameLayoutImagemFavoritoNotSet);
        RelativeLayout layoutFavoritos = rootView.findViewById(R.id.relativeLayoutChangeFavoritos);
        FloatingActionButton fabAdd = rootView.findViewById(R.id.fabAdd);
        TextView headerTv = rootView.findViewById(R.id.textViewHeader);
        textViewNome = rootView.findViewById(R.id.textViewHeaderNomePeixe);
        // Only a request to the VM to collect before bitmaps are decoded; the VM may ignore it.
        System.gc();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        Bundle bundle = getArguments();
        // The arguments bundle must carry "Id" and "idLocal"; there is no null check on the
        // bundle.
        idFichaTecnica = bundle.getString("Id");
        idLocal = bundle.getString("idLocal");
        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();
        //carregar os dados a partir da base de dados
        String Linguas = Locale.getDefault().toString();
        // Locale.getDefault().toString() gives forms such as "pt_PT"; a null or empty result
        // triggers one retry with "en".
        Dados = baseDados.DadosIndividuaisNovaBD(idFichaTecnica, Linguas);
        if (Dados == null || Dados.length == 0) {
            Linguas = "en";
            Dados = baseDados.DadosIndividuaisNovaBD(idFichaTecnica, Linguas);
        }
        try {
            // Dados[33] picks which favourite icon to hide. If it is missing or not a number, or
            // Dados is null, the catch leaves both icons with their layout visibility.
            int valor = Integer.parseInt(Dados[33]);
            //0 == nao favoritos; 1 == favoritos
            if (valor == 0)
                imagemSet.setVisibility(View.INVISIBLE);
            else
                imagemNotSet.setVisibility(View.INVISIBLE);
        } catch (Exception erro) {
        }

        // Credit header by category; a key not listed here leaves the header as the layout defines
        // it.
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPlantas":
                headerTv.setText(getString(R.string.direitos_reservados_aqol_aquaflux));
                break;
            case "DadosPeixesSalgada":
                headerTv.setText(getString(R.string.direitos_reservados_aquaflux));
                break;
            case "DadosCorais":
            case "DadosInvertsSalgada":
                headerTv.setText(getString(R.string.direitos_reservados_aquahobby));
                break;
            case "DadosInverts":
                headerTv.setText(getString(R.string.direitos_reservados_planeta_inverts));
                break;
        }

        // With no record, none of the image, rows or listeners are set up; only the bottom spacer
        // is added.
        if (Dados != null) {
            widthPixels = metrics.widthPixels;
            byte[] imagem = baseDados.getImagem2(Integer.parseInt(idFichaTecnica));
            // Database bytes take precedence. Otherwise the raw resource named by Dados[21] is
            // used, and any exception on that path falls back to "nimage".
            if (imagem != null && imagem.length > 0)
                carregarImagemBaseDados(imagem);
            else {
                try {
                    carregarImagemInternaApp(Dados[21], "raw");
                } catch (Exception erro1) {
                    carregarImagemInternaApp("nimage", "raw");
                }
            }

            // Rows are built after the image request is queued, so the text is laid out while
            // Picasso loads.
            defenirDadosApresentar();
            // A tap on the picture shows it alone (Imagem), over the sheet.
            Imagem.setOnClickListener(v -> {
                // The picture fragment receives the resource name from Dados[21] under "ID". It is
                // added rather than replaced, so this sheet stays underneath and Back removes only
                // the picture.
                Fragment imagemFicha = new Imagem();
                Bundle argumentos = new Bundle();
                argumentos.putString("ID", String.valueOf(Dados[21]));
                imagemFicha.setArguments(argumentos);
                getFragmentManager().beginTransaction().add(R.id.frame_container, imagemFicha, "Imagem").addToBackStack("Imagem").commit();
            });

            // The current state is read from imagemSet's visibility, not from the database: an
            // invisible icon means the next tap adds the favourite. Any exception ends the handler
            // silently, and the steps that already ran stay applied.
            layoutFavoritos.setOnClickListener(v -> {
                try {
                    // Lista wins when both fragments exist; PesquisaRapida is only looked up when
                    // no "Lista" fragment is found.
                    Lista fragmentoLista = (Lista) getFragmentManager().findFragmentByTag("Lista");
                    ((MainActivity) getActivity()).Vibrar();
                    //se favoritos por adicionar
                    if (imagemSet.getVisibility() == View.INVISIBLE) {
                        imagemSet.setVisibility(View.VISIBLE);
                        imagemNotSet.setVisibility(View.INVISIBLE);
                        //mandar para base de dados que o peixe que esta aberto esta dentro dos favoritos
                        baseDados.editarFavoritos(Integer.parseInt(idFichaTecnica), "1", "");
                        if (fragmentoLista != null) {
                            ImageView ImagemCheckBox = fragmentoLista.checkBoxChecked1;
                            ImageView ImagemCheckBoxNotSet = fragmentoLista.checkBoxUnchecked1;
                            //defenir a imagem de ligado nos favoritos e esconder a de desligado
                            ImagemCheckBox.setVisibility(View.VISIBLE);
                            ImagemCheckBoxNotSet.setVisibility(View.INVISIBLE);
                        } else {
                            PesquisaRapida fragmentoPesquisaRapida = (PesquisaRapida) getFragmentManager().findFragmentByTag("PesquisaRapida");
                            if (fragmentoPesquisaRapida != null) {
                                ImageView ImagemCheckBox = fragmentoPesquisaRapida.checkBoxChecked1;
                                ImageView ImagemCheckBoxNotSet = fragmentoPesquisaRapida.checkBoxUnchecked1;
                                //defenir a imagem de ligado nos favoritos e esconder a de desligado
                                ImagemCheckBox.setVisibility(View.VISIBLE);
                                ImagemCheckBoxNotSet.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        //se favoritos para remover
                        imagemSet.setVisibility(View.INVISIBLE);
                        imagemNotSet.setVisibility(View.VISIBLE);
                        //mandar para base de dados que o peixe que esta aberto saiu dos favoritos
                        baseDados.editarFavoritos(Integer.parseInt(idFichaTecnica), "0", "");
                        if (fragmentoLista != null) {
                            ImageView ImagemCheckBox = fragmentoLista.checkBoxChecked1;
                            ImageView ImagemCheckBoxNotSet = fragmentoLista.checkBoxUnchecked1;
                            //defenir a imagem de desligado nos favoritos e esconder a de ligado
                            ImagemCheckBox.setVisibility(View.INVISIBLE);
                            ImagemCheckBoxNotSet.setVisibility(View.VISIBLE);
                        } else {
                            PesquisaRapida fragmentoPesquisaRapida = (PesquisaRapida) getFragmentManager().findFragmentByTag("PesquisaRapida");
                            if (fragmentoPesquisaRapida != null) {
                                ImageView ImagemCheckBox = fragmentoPesquisaRapida.checkBoxChecked1;
                                ImageView ImagemCheckBoxNotSet = fragmentoPesquisaRapida.checkBoxUnchecked1;
                                //defenir a imagem de desligado nos favoritos e esconder a de ligado
                                ImagemCheckBox.setVisibility(View.INVISIBLE);
                                ImagemCheckBoxNotSet.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    //refrescar a lista de favoritos
                    MainActivity.updatListaFavoritos();
                } catch (Exception e) {
                }
            });
            // Passes the same record the sheet displays; the lambda reads the field, so it sees
            // Dados as it stands at tap time.
            fabAdd.setOnClickListener(v -> addAoAquario(Dados));
        }
        // Appended after all rows so it sits at the bottom of the scroll content; it is added even
        // when Dados is null.
        addEspacoFab espacoFab = new addEspacoFab();
        layoutScroll.addView(espacoFab.addEspcao(getActivity(), widthPixels));
        return rootView;
    }

    /**
     * Resolves a resource id by name and type, replacing an unknown name (id 0) with "nimage". It
     * reads only the bounds to get the aspect ratio, then has Picasso resize to the screen width
     * minus 20dp on each side. E.g. widthPixels 1080 at density 3 gives a 60px margin and width
     * 960; an 800x600 image then gets height 600*960/800 = 720.
     */
    public void carregarImagemInternaApp(String nomeImagem, String tipo) {
        try {
            // obter recursos de imagem
            int idImagem1 = getActivity().getResources().getIdentifier(nomeImagem, tipo, getActivity().getPackageName());
            if (idImagem1 == 0) {
                idImagem1 = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decode allocates no pixels; only outWidth and outHeight
            // are filled.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), idImagem1, options);

            final float radius = 20;
            // Converts the 20dp margin to pixels for the current display density.
            final float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            Picasso.get()
                    .load(idImagem1)
                    .centerCrop()
                    .placeholder(R.drawable.loading2)
                    .resize((int) (widthPixels - (margin * 2)), (int) (imageHeight * (widthPixels - (margin * 2)) / imageWidth))
                    .into(Imagem);
        } catch (Exception erro) {
            // Repeats the same sizing with "nimage" when resolving or loading the requested
            // resource throws.
            int idImagem1 = getActivity().getResources().getIdentifier("nimage", "raw", getActivity().getPackageName());
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), idImagem1, options);

            final float radius = 20;
            final float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            Picasso.get()
                    .load(idImagem1)
                    .centerCrop()
                    .placeholder(R.drawable.loading2)
                    .resize((int) (widthPixels - (margin * 2)), (int) (imageHeight * (widthPixels - (margin * 2)) / imageWidth))
                    .into(Imagem);
        }
    }

    /**
     * Decodes the stored bytes in two passes: bounds first, then a downsampled bitmap sized near
     * the screen width. E.g. widthPixels 1080 with a 4320x2880 source requests 1070x710; halves
     * 2160/1440 pass at 1 and 2 and fail at 4, so the sample size is 4 and the bitmap is 1080x720.
     * It re-encodes that bitmap to a temporary WEBP file for Picasso.
     */
    public void carregarImagemBaseDados(byte[] arrayByte) {
        try {
            // Get the dimensions first
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(arrayByte, 0, arrayByte.length, bmOptions);
            int bitmapHeight = bmOptions.outHeight;
            int bitmapWidth = bmOptions.outWidth;
            // The requested height is the source height scaled to the screen width, minus the same
            // 10px taken from the width.
            bmOptions.inSampleSize = calculateInSampleSize(bmOptions, widthPixels - 10, (int) (((float) widthPixels / (float) bitmapWidth) * (float) bitmapHeight) - 10);
            bmOptions.inJustDecodeBounds = false;

            // The second decode uses the computed inSampleSize, and afterwards outWidth/outHeight
            // hold the sampled size.
            Bitmap bitmap = BitmapFactory.decodeByteArray(arrayByte, 0, arrayByte.length, bmOptions);
            // Check if folder exists and, if not, create it
            File fileDir = Environment.getExternalStorageDirectory();
            // Temporary files go in a ".temp" folder at the external storage root. If the folder
            // is missing and mkdirs fails, the placeholder resource is shown instead.
            String path = fileDir.getAbsolutePath() + "/.temp/";
            File dir = new File(path);
            boolean doSave = true;
            if (!dir.exists())
                doSave = dir.mkdirs();
            if (doSave) {
                // createTempFile adds a unique part between prefix and suffix, so repeated
                // openings never overwrite each other.
                File file = File.createTempFile("imagemTemp", ".webp", dir);
                // Get byte data of new image
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 on WEBP keeps the downsampled pixels as close to the decode as the
                // format allows.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream);
                byte[] webpImage = stream.toByteArray();
                // Write to file
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(webpImage);
                    fos.flush();
                } finally {
                    // The stream closes in finally even when the write throws; the exception then
                    // reaches the outer catch and the placeholder is loaded.
                    fos.close();
                }
                final float radius = 20;
                final float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
                int imageHeight = bmOptions.outHeight;
                int imageWidth = bmOptions.outWidth;
                Picasso.get()
                        .load(Uri.fromFile(file))
                        .centerCrop()
                        .placeholder(R.drawable.loading2)
                        .resize((int) (widthPixels - (margin * 2)), (int) ((float) imageHeight * ((int) (widthPixels - (margin * 2))) / imageWidth))
                        .into(Imagem, new Callback() {
                            @Override
                            public void onSuccess() {
                                file.delete();
                            }

                            @Override
                            public void onError(Exception e) {
                                file.delete();
                            }
                        });
            } else {
                carregarImagemInternaApp("nimage", "raw");
            }
        } catch (Exception e) {
            // Any failure in decoding, file creation or writing shows the "nimage" placeholder
            // instead of leaving the view empty.
            carregarImagemInternaApp("nimage", "raw");
        }
    }

    /**
     * Vibrates, then, by category, requires at least one aquarium of the matching water type
     * before opening AddCoisasAquario over this sheet with the back stack entry
     * "addCoisasAquario". Only freshwater fish fill infoFicha[4]; every other category leaves it
     * null. An idLocal in neither group does nothing after the vibration.
     */
    public void addAoAquario(String[] Dados) {
        ((MainActivity) getActivity()).Vibrar();
        String[] infoFicha = new String[5];//ph, ph, temperatura, temperatura, litragem minima
        if (idLocal.equals("DadosPeixesDoce") || idLocal.equals("DadosInverts") || idLocal.equals("DadosPlantas")) {
            //verificar se existe pelo menos 1 aquario doce
            String arrayAquario[];
            // The "AquarioNovo" table is queried when it exists; otherwise the other aquarium
            // lookup is used.
            if (baseDados.existe("AquarioNovo"))
                arrayAquario = baseDados.SaberNomeAquariosNovaBD("Doce");
            else
                arrayAquario = baseDados.SaberAquarios("Doce");
            // A null or empty aquarium list shows a toast asking the user to create a freshwater
            // aquarium.
            if (arrayAquario != null && arrayAquario.length > 0) {
                switch (idLocal) {
                    case "DadosPeixesDoce":
                        infoFicha[0] = Dados[27];
                        infoFicha[1] = Dados[26];
                        infoFicha[2] = Dados[31];
                        infoFicha[3] = Dados[30];
                        infoFicha[4] = Dados[24];
                        break;
                    case "DadosInverts":
                    case "DadosPlantas":
                        infoFicha[0] = Dados[27];
                        infoFicha[1] = Dados[26];
                        infoFicha[2] = Dados[31];
                        infoFicha[3] = Dados[30];
                        break;
                }
                AddCoisasAquario addCoisasAquarioFragment = new AddCoisasAquario();

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.frame_container, addCoisasAquarioFragment, "addCoisasAquario");

                Bundle bundle = new Bundle();
                bundle.putString("nome", Dados[9]);
                bundle.putString("idLocal", idLocal);
                bundle.putStringArray("parametrosFichaTecnica", infoFicha);
                // This screen always passes 0 for idCoisasAquario.
                bundle.putInt("idCoisasAquario", 0);
                addCoisasAquarioFragment.setArguments(bundle);

                fragmentTransaction.addToBackStack("addCoisasAquario");
                fragmentTransaction.commit();
            } else {
                Toast.makeText(getActivity(), getString(R.string.crie_aquario_doce), Toast.LENGTH_LONG).show();
            }

        } else if (idLocal.equals("DadosPeixesSalgada") || idLocal.equals("DadosCorais") || idLocal.equals("DadosInvertsSalgada")) {
            //verificar se existe pelo menos 1 aquario salgada
            String arrayAquario[];
            if (baseDados.existe("AquarioNovo"))
                arrayAquario = baseDados.SaberNomeAquariosNovaBD("Salgada");
            else
                arrayAquario = baseDados.SaberAquarios("Salgada");
            // Same rule for saltwater categories; only pH and temperature are passed, so index 4
            // stays null.
            if (arrayAquario != null && arrayAquario.length > 0) {
                //meter ph e temperatura
                infoFicha[0] = Dados[27];
                infoFicha[1] = Dados[26];
                infoFicha[2] = Dados[31];
                infoFicha[3] = Dados[30];
                AddCoisasAquario addCoisasAquarioFragment = new AddCoisasAquario();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.frame_container, addCoisasAquarioFragment, "addCoisasAquario");

                Bundle bundle = new Bundle();
                bundle.putString("nome", Dados[9]);
                bundle.putString("idLocal", idLocal);
                bundle.putStringArray("parametrosFichaTecnica", infoFicha);
                bundle.putInt("idCoisasAquario", 0);
                addCoisasAquarioFragment.setArguments(bundle);

                fragmentTransaction.addToBackStack("addCoisasAquario");
                fragmentTransaction.commit();
            } else {
                Toast.makeText(getActivity(), getString(R.string.crie_aquario_salgada), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Inflates one label/value row and appends it to layoutScroll, so rows appear in call order. A
     * null, empty or literal "null" value shows "-"; other values are trimmed. When linha is true,
     * a separator line follows the row.
     */
    public void inflateLayout(String dado, String nomeTag, boolean linha) {
        View view = (View) ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_item_dados, container1, false);
        TextView textoDados = view.findViewById(R.id.textViewNome2);
        TextView textoTag = view.findViewById(R.id.textViewNome);
        FrameLayout frameLayout = view.findViewById(R.id.layoutGeralItem);
        // The row is attached before its texts are set, which makes no difference to what is
        // drawn.
        layoutScroll.addView(frameLayout);

        if (dado != null && !dado.equals("") && !dado.equals("null"))
            textoDados.setText(dado.trim());
        else
            textoDados.setText("-");
        textoTag.setText(nomeTag);

        if (linha) {
            View view2 = (View) ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.linha_separacao, container1, false);
            layoutScroll.addView(view2);
        }
    }

    /**
     * Each block is filtered by category and wrapped in its own try, so a missing index or a bad
     * number skips or blanks only that row. Block order is display order, and the last row of
     * every category passes false so no separator trails the list.
     */
    public void defenirDadosApresentar() {
        try {
            // The common name also fills the header; if inflating the row throws, the header stays
            // unset.
            inflateLayout(Dados[9], getString(R.string.nome_comum), true);
            textViewNome.setText(Dados[9]);
        } catch (Exception erro) {
        }

        try {
            inflateLayout(Dados[25], getString(R.string.nome_cientifico), true);
        } catch (Exception erro) {
        }

        //FAMILIA
        switch (idLocal) {
            case "DadosPlantas":
            case "DadosPeixesDoce":
            case "DadosPeixesSalgada":
                try {
                    inflateLayout(Dados[17], getString(R.string.familia), true);
                } catch (Exception erro) {
                }
                break;
        }

        //ORIGEM
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPeixesSalgada":
            case "DadosCorais":
            case "DadosInvertsSalgada":
            case "DadosInverts":
                try {
                    inflateLayout(Dados[10], getString(R.string.origem), true);
                } catch (Exception erro) {
                }
                break;
        }

        //ZONA AQUARIO
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPlantas":
                try {
                    inflateLayout(Dados[34], getString(R.string.zona_aquario), true);
                } catch (Exception erro) {
                }
                break;
        }

        //PH
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPeixesSalgada":
            case "DadosInverts":
            case "DadosInvertsSalgada":
            case "DadosCorais":
            case "DadosPlantas":
                // pH joins Dados[27] and Dados[26] with commas read as decimal points, zero values
                // skipped and one decimal kept. E.g. "6,5" and "7.5" give "6.5 - 7.5"; two zeros
                // give "" and so "-". The row is still added after a parse error, keeping whatever
                // part was already built.
                String valorFinal = "";
                try {
                    if (Dados[27] != null && !Dados[27].equals(""))
                        if (Float.parseFloat(Dados[27].replaceAll(",", ".")) != 0)
                            valorFinal = String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[27].replaceAll(",", ".")));
                    if (Dados[26] != null && !Dados[26].equals(""))
                        if (Float.parseFloat(Dados[26].replaceAll(",", ".")) != 0) {
                            if (valorFinal.equals(""))
                                valorFinal = String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[26].replaceAll(",", ".")));
                            else
                                valorFinal = valorFinal + " - " + String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[26].replaceAll(",", ".")));
                        }
                } catch (Exception e) {
                }
                inflateLayout(valorFinal.replaceAll(",", "."), getString(R.string.ph), true);
                break;
        }

        //KH|GH
        if (idLocal.equals("DadosPeixesDoce")) {
            try {
                // Only the exact string "0" maps to "-"; "0.0" would display as "0.0". An
                // unparsable value also shows "-".
                if (!Dados[22].equals("0"))
                    inflateLayout(String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[22].replaceAll(",", "."))), getString(R.string.kh), true);
                else
                    inflateLayout("-", getString(R.string.kh), true);
            } catch (Exception erro) {
                inflateLayout("-", getString(R.string.kh), true);
            }

            try {
                if (!Dados[18].equals("0"))
                    inflateLayout(String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[18].replaceAll(",", "."))), getString(R.string.gh), true);
                else
                    inflateLayout("-", getString(R.string.gh), true);
            } catch (Exception erro) {
                inflateLayout("-", getString(R.string.gh), true);
            }
        }

        //DENSIDADE
        if (idLocal.equals("DadosPeixesSalgada")) {
            // Density values are shown as stored text, without reformatting or comma replacement;
            // zero values are skipped, and Dados[16] comes first when both are present.
            String valor = "";
            try {
                if (Dados[16] != null && !Dados[16].equals(""))
                    if (Float.parseFloat(Dados[16].replaceAll(",", ".")) != 0)
                        valor = Dados[16];
                if (Dados[15] != null && !Dados[15].equals(""))
                    if (Float.parseFloat(Dados[15].replaceAll(",", ".")) != 0)
                        if (valor.equals(""))
                            valor = Dados[15];
                        else
                            valor = (valor + " - " + Dados[15]);
            } catch (Exception erro) {
            }
            inflateLayout(valor, getString(R.string.densidade), true);
        }

        //TEMPERATURA
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPeixesSalgada":
            case "DadosInverts":
            case "DadosInvertsSalgada":
            case "DadosCorais":
            case "DadosPlantas":
                String valorFinal = "";
                try {
                    if (Dados[31] != null && !Dados[31].equals(""))
                        if (Float.parseFloat(Dados[31].replaceAll(",", ".")) != 0) {
                            if (unidadeMedidaSelecionada[0].equals("1"))
                                valorFinal = String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[31].replaceAll(",", "."))) + "\u00baC";
                            else
                                valorFinal = mudarUnidadesMedida.mudarUnidadeMedida(Dados[31], "", 3, getActivity());
                        }
                    if (Dados[30] != null && !Dados[30].equals(""))
                        if (Float.parseFloat(Dados[30].replaceAll(",", ".")) != 0) {
                            if (valorFinal.equals("")) {
                                if (unidadeMedidaSelecionada[0].equals("1"))
                                    valorFinal = String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[30].replaceAll(",", "."))) + "\u00baC";
                                else
                                    valorFinal = mudarUnidadesMedida.mudarUnidadeMedida(Dados[30], "", 3, getActivity());
                            } else {
                                if (unidadeMedidaSelecionada[0].equals("1"))
                                    valorFinal = valorFinal + " - " + String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(Dados[30].replaceAll(",", "."))) + "\u00baC";
                                else
                                    valorFinal = valorFinal + " - " + mudarUnidadesMedida.mudarUnidadeMedida(Dados[30], "", 3, getActivity());
                            }
                        }
                } catch (Exception e) {
                }
                // The final comma replacement also applies to the converted strings, not just to
                // the formatted ones.
                inflateLayout(valorFinal.replaceAll(",", "."), getString(R.string.temperatura), true);
                break;
        }

        //TAMANHO
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosInverts":
            case "DadosInvertsSalgada":
                // Size uses Dados[29] then Dados[28], either as the stored text plus " cm" or
                // through conversion kind 2; there is no comma replacement, so "3,5" stays "3,5
                // cm".
                String valorFinal = "";
                try {
                    if (Dados[29] != null && !Dados[29].equals(""))
                        if (Float.parseFloat(Dados[29].replaceAll(",", ".")) != 0) {
                            if (unidadeMedidaSelecionada[0].equals("1"))
                                valorFinal = Dados[29] + " cm";
                            else
                                valorFinal = mudarUnidadesMedida.mudarUnidadeMedida(Dados[29], "", 2, getActivity());
                        }
                    if (Dados[28] != null && !Dados[28].equals(""))
                        if (Float.parseFloat(Dados[28].replaceAll(",", ".")) != 0) {
                            if (valorFinal.equals(""))
                                if (unidadeMedidaSelecionada[0].equals("1"))
                                    valorFinal = Dados[28] + " cm";
                                else
                                    valorFinal = mudarUnidadesMedida.mudarUnidadeMedida(Dados[28], "", 2, getActivity());
                            else if (unidadeMedidaSelecionada[0].equals("1"))
                                valorFinal = valorFinal + " - " + Dados[28] + " cm";
                            else
                                valorFinal = valorFinal + " - " + mudarUnidadesMedida.mudarUnidadeMedida(Dados[28], "", 2, getActivity());
                        }
                } catch (Exception e) {
                }
                inflateLayout(valorFinal, getString(R.string.tamanho), true);
                break;
        }

        //VOLUME MINIMO
        if (idLocal.equals("DadosPeixesDoce")) {
            // Minimum volume skips only the exact string "0". Unlike the rows above, the row is
            // added inside the try, so an exception here omits the row completely.
            String valorFinal = "";
            try {
                if (Dados[24] != null && !Dados[24].equals(""))
                    if (!Dados[24].equals("0")) {
                        if (unidadeMedidaSelecionada[0].equals("1"))
                            valorFinal = Dados[24] + " " + getString(R.string.litros);
                        else
                            valorFinal = mudarUnidadesMedida.mudarUnidadeMedida(Dados[24], "", 1, getActivity());
                    }
                inflateLayout(valorFinal, getString(R.string.litragem_minima), true);
            } catch (Exception erro) {
            }
        }

        //ALIMENTACAO
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPeixesSalgada":
                try {
                    inflateLayout(Dados[0], getString(R.string.alimentacao), true);
                } catch (Exception erro) {
                }
                break;
        }

        //DIMORFISMO SEXUAL
        if (idLocal.equals("DadosPeixesDoce")) {
            try {
                inflateLayout(Dados[7], getString(R.string.diformismo_sexual), true);
            } catch (Exception erro) {
            }
        }

        //REPRODUCAO
        switch (idLocal) {
            case "DadosPeixesDoce":
            case "DadosPlantas":
                try {
                    inflateLayout(Dados[12], getString(R.string.reproducao), true);
                } catch (Exception erro) {
                }
                break;
        }

        //TAXA REPRODUCAO
        if (idLocal.equals("DadosInverts")) {
            try {
                // Invertebrates show the same field as reproduction (Dados[12]), but under the
                // reproduction-rate label.
                inflateLayout(Dados[12], getString(R.string.taxa_reproducao), true);
            } catch (Exception erro) {
            }
        }

        //DIFICULDADE
        switch (idLocal) {
            case "DadosInverts":
            case "DadosCorais":
                try {
                    inflateLayout(Dados[6], getString(R.string.dificuldade), true);
                } catch (Exception erro) {
                }
                break;
        }

        // Category-specific closing rows. Dados[2] appears as behaviour for invertebrates and
        // freshwater fish but as sociability for saltwater fish, and Dados[8] is lighting for both
        // corals and plants.
        switch (idLocal) {
            case "DadosInverts":
            case "DadosPeixesDoce":
                //COMPORTAMENTO
                try {
                    inflateLayout(Dados[2], getString(R.string.comportamento), true);
                } catch (Exception erro) {
                }

                //OBSERVACOES
                try {
                    inflateLayout(Dados[5], getString(R.string.observacoes), false);
                } catch (Exception erro) {
                }
                break;
            case "DadosCorais":
                //ILUMINACAO
                try {
                    inflateLayout(Dados[8], getString(R.string.iluminacao), true);
                } catch (Exception erro) {
                }

                //CORRENTE
                try {
                    inflateLayout(Dados[3], getString(R.string.corrente), false);
                } catch (Exception erro) {
                }
                break;
            case "DadosPlantas":
                //PORTE
                try {
                    inflateLayout(Dados[11], getString(R.string.porte), true);
                } catch (Exception erro) {
                }

                //ILUMINACAO
                try {
                    inflateLayout(Dados[8], getString(R.string.iluminacao), true);
                } catch (Exception erro) {
                }

                //CRESCIMENTO
                try {
                    inflateLayout(Dados[4], getString(R.string.crescimento), false);
                } catch (Exception erro) {
                }
                break;
            case "DadosInvertsSalgada":
                //COMPORTAMENTO
                try {
                    inflateLayout(Dados[2], getString(R.string.comportamento), false);
                } catch (Exception erro) {
                }
                break;
            case "DadosPeixesSalgada":
                //SOCIABILIDADE
                try {
                    inflateLayout(Dados[2], getString(R.string.sociabilidade), true);
                } catch (Exception erro) {
                }

                //CARACTERISTICAS
                try {
                    inflateLayout(Dados[5], getString(R.string.caracteristicas), false);
                } catch (Exception erro) {
                }
                break;
        }
    }

    //garbage collector
    @Override
    public void onDestroy() {
        // Requests a collection as the fragment goes away, before the framework's own teardown in
        // super.onDestroy.
        System.gc();
        super.onDestroy();
    }
}
