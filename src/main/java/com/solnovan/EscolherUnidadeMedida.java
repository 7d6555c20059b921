/*
 * Shows the measurement-unit choices read from BaseDados as a list of bordered rows and lets the
 * user mark one of them as chosen. onCreateView inflates the screen, keeps the container and
 * screen width, and calls addDados, which builds one row for each pair of strings returned by
 * SaberUnidadesMedida. Each row owns two neighbouring slots in imageView, an unchecked icon and a
 * checked icon, and clicking a row leaves only that row's checked icon showing. The floating
 * button then passes the fragment found under the tag "EscolherUnidadeMedida", together with the
 * activity, to saveEscolhaUnidadeMedida.
 */
package com.solnovan;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

public class EscolherUnidadeMedida extends Fragment {

    /**
     * Holds two icons per row: an even index is the row's unchecked icon and the next odd index is
     * its checked icon. addDados sizes it to the length of the string array, which also has two
     * entries per row, so the slots match exactly.
     */
    public ImageView[] imageView = null;

    int widthPixels= 0;

    /**
     * Counts the rows that have been given margins, so that only the first row gets no top margin.
     * It is a field, so it keeps its count if addDados runs again.
     */
    int indexLetra = 0;

    BaseDados baseDados;

    DisplayMetrics metrics = new DisplayMetrics();

    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();

    FloatingActionButton floatingActionButton;

    LinearLayout Lista;

    ScrollView Scroll;

    ViewGroup viewGroup;


    //load layout principal
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_escolher_menu_inicial, container, false);

        // Rows inflated later in addDados use this container for their layout params without being
        // attached to it.
        viewGroup = container;

        //carregar a lista
        Lista =(LinearLayout) rootView.findViewById(R.id.layoutMenuInicio);
        Scroll = rootView.findViewById(R.id.scrollViewMenuInicio);

        floatingActionButton = rootView.findViewById(R.id.fabAdd);

        TextView textViewHeader =rootView.findViewById(R.id.textViewHeader);
        textViewHeader.setText(getString(R.string.defenir_unidades_medida));

        //Carregar largura do dispositivo
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        //Inicar base de dados
        baseDados = new BaseDados(getActivity());

        Lista.removeAllViews();

        addDados();

        return rootView;
    }


    private void addDados() {

        // Clears the list first, so a rebuild never stacks a second copy of the rows.
        Lista.removeAllViews();

        //load margem e DENSITY
        float scale =getActivity().getResources().getDisplayMetrics().density;
        // With a density of 2.0, this gives 40 px, and init / 1.2 gives 33 px for the vertical
        // gaps.
        float init= Math.round(20.0f*scale);

        // The array is read in pairs: element i is "1" when that unit is the stored choice, and
        // element i + 1 is the unit type, where "1" means metric.
        String[] unidadeMedida = baseDados.SaberUnidadesMedida();

        // When there is no data, no rows, spacer or button listener are added.
        if(unidadeMedida!=null) {

            //set array imagem view
            imageView = new ImageView[unidadeMedida.length];

            int indexImageView = 0;

            //colocar os itens das unidades de medida
            for (int i = 0; i < unidadeMedida.length; i += 2) {

                View item = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.activity_item_select, viewGroup, false);

                // Every row gets its own sticky header before it: "M" for type "1" and "I" for any
                // other type.
                if (unidadeMedida[(i + 1)].equals("1")) {
                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), "M"));
                } else {
                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), "I"));
                }

                FrameLayout geral = item.findViewById(R.id.layoutGeralItem);
                TextView textViewNome = item.findViewById(R.id.textViewNome2);
                RelativeLayout mainLayout = item.findViewById(R.id.relativeLayoutMain);
                RelativeLayout layoutImagem = item.findViewById(R.id.imageViewMain);

                GradientDrawable border = new GradientDrawable();
                border.setCornerRadius( Math.round( 10*scale));
                // The stroke width is 5 raw pixels, while the corner radius follows the density.
                border.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
                mainLayout.setBackground(border);

                // Setting the width to zero collapses the layout with the id imageViewMain inside
                // the row.
                layoutImagem.getLayoutParams().width = 0;

                Lista.addView(geral);

                try {
                    //Parâmetros LayoutParams
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // With init = 40, the first row gets margins of (40, 0, 40, 33) and every
                    // later row gets (40, 33, 40, 33).
                    if (indexLetra == 0) {
                        params.setMargins( (int)init,0, (int)init, (int)(init/1.2));
                    } else {
                        params.setMargins( (int)init, (int)(init/1.2), (int)init, (int)(init/1.2));
                    }
                    indexLetra++;

                    mainLayout.setLayoutParams(params);
                }catch (Exception e){
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    if (indexLetra == 0) {
                        params.setMargins( (int)init,0, (int)init, (int)(init/1.2));
                    } else {
                        params.setMargins( (int)init, (int)(init/1.2), (int)init, (int)(init/1.2));
                    }

                    mainLayout.setLayoutParams(params);
                }

                if (unidadeMedida[(i + 1)].equals("1")) {
                    textViewNome.setText(getString(R.string.unidade_medida_metrico));
                } else {
                    textViewNome.setText(getString(R.string.unidade_medida_imperial));
                }

                // The row's id is set to the slot of its unchecked icon, and the click handler
                // adds 1 to reach the checked icon.
                mainLayout.setId(indexImageView);
                imageView[indexImageView] = item.findViewById(R.id.imageView5);
                // Both icons of a row take the unit type as their view id, so they share that id.
                imageView[indexImageView].setId(Integer.parseInt(unidadeMedida[i + 1]));
                imageView[indexImageView].setBackgroundResource(R.drawable.ic_unchecked);

                indexImageView++;


                imageView[indexImageView] = item.findViewById(R.id.imageView6);
                imageView[indexImageView].setId(Integer.parseInt(unidadeMedida[i + 1]));
                imageView[indexImageView].setBackgroundResource(R.drawable.ic_checked);
                imageView[indexImageView].setVisibility(View.INVISIBLE);

                // A stored flag of 1 makes this row start with its checked icon showing instead of
                // the unchecked one.
                if (Integer.parseInt(unidadeMedida[i]) == 1) {
                    imageView[indexImageView - 1].setVisibility(View.INVISIBLE);
                    imageView[indexImageView].setVisibility(View.VISIBLE);
                }

                mainLayout.setOnClickListener(view -> {

                    //vibração
                    MainActivity myintent = (MainActivity) getActivity();
                    // The cast requires the host activity to be MainActivity.
                    myintent.Vibrar();

                    //buscar imagem selecionada
                    for (int pos = 0; pos < imageView.length; pos += 2) {

                        //verificar se alguma imagem está ativa
                        if (imageView[(pos + 1)].getVisibility() == View.VISIBLE) {

                            //se sim vai desativa
                            imageView[(pos + 1)].setVisibility(View.INVISIBLE);
                            imageView[pos].setVisibility(View.VISIBLE);

                        }
                    }

                    //ativar a imagem do item clicado
                    int vet = mainLayout.getId()+1;
                    // The loop above has reset every checked row to unchecked. For example,
                    // clicking the second row gives id 2 and vet 3, so slot 2 is hidden and slot 3
                    // is shown.
                    imageView[(vet-1)].setVisibility(View.INVISIBLE);
                    imageView[vet].setVisibility(View.VISIBLE);

                });




                // This second increment moves past the checked slot, so the next row starts on an
                // even index.
                indexImageView++;

            }

            addEspacoFab addEspaco = new addEspacoFab();
            // The spacer is appended after the last row and is given the screen width in pixels.
            Lista.addView(addEspaco.addEspcao(getActivity(), widthPixels));


            floatingActionButton.setOnClickListener(view -> {
                guardarUnidadeMedida();
            });

        }

    }


    /**
     * Vibrates and then hands the fragment and the activity to saveEscolhaUnidadeMedida.
     */
    public void guardarUnidadeMedida(){

        //Buscar fragmentation
        EscolherUnidadeMedida escolherUnidadeMedida = (EscolherUnidadeMedida) getFragmentManager().findFragmentByTag("EscolherUnidadeMedida");
        // For the lookup above to find this screen, the fragment must have been added under the
        // tag "EscolherUnidadeMedida"; the instance it finds is what the saver receives.
        saveEscolhaUnidadeMedida saveEscolhaUnidadeMedida = new saveEscolhaUnidadeMedida();

        //vibração
        MainActivity myintent = (MainActivity) getActivity();
        myintent.Vibrar();

        saveEscolhaUnidadeMedida.saveUnidadeMedida(escolherUnidadeMedida,getActivity());


    }



    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
