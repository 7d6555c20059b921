/*
 * Lists start-menu options from BaseDados.SaberMenuInicial for the device locale, grouped under
 * sticky letter headers, and lets the user check one. addDados, run from onCreateView, reads three
 * fields per entry. It gives each row a rounded bordered background and no image column. Each
 * row's unchecked/checked icon pair is kept in the public imageView array, and the tap handlers
 * flip these pairs so only one row stays checked. The floating button, wired only when data is
 * present, passes this fragment (found by tag) to saveEscolhaMenuInicio and restarts the app with
 * "menuInicial" when the save returns true.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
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

import java.util.Locale;

public class EscolherMenuInicial extends Fragment {
    LinearLayout Lista;
    ScrollView Scroll;
    FloatingActionButton floatingActionButton;
    ViewGroup containerGroup;
    int widthPixels = 0;

    DisplayMetrics metrics = new DisplayMetrics();

    BaseDados baseDados;
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    /**
     * Two slots per row: the even index holds the unchecked icon and the odd index the checked
     * icon. The row's view id is the even index.
     */
    public ImageView[] imageView = null;
    String first = 0 + "";
    String output = "";
    /**
     * Counts the rows already placed under the current header; 0 marks a group's first row.
     */
    int indexLetra = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View main = inflater.inflate(R.layout.activity_escolher_menu_inicial, container, false);

        containerGroup = container;
        Lista = main.findViewById(R.id.layoutMenuInicio);
        Scroll = main.findViewById(R.id.scrollViewMenuInicio);
        floatingActionButton = main.findViewById(R.id.fabAdd);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;


        baseDados = new BaseDados(getActivity());

        Lista.removeAllViews();

        addDados();

        return main;
    }

    private void addDados() {
        Lista.removeAllViews();

        float density = getActivity().getResources().getDisplayMetrics().density;
        float marginValue = Math.round(20 * density);

        int j = 0;

        // The default locale's string, for example "pt_PT", selects the rows. The result is flat,
        // three fields per entry: name, selected flag, id.
        String data[] = baseDados.SaberMenuInicial(Locale.getDefault().toString());

        if (data != null){
            // Each entry has 3 fields: name, selected flag and id; each entry uses 2 check images
            imageView = new ImageView[(data.length/3) * 2];

            for (int i = 0; i < data.length; i += 3) {
                output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i].charAt(0) + "");
                // first starts as "0" and carries over between iterations. A header is therefore
                // added for the first entry and again each time the cleaned first letter changes,
                // ignoring case.
                if (!first.toLowerCase().equals(output.toLowerCase())){
                    indexLetra = 0;
                    first = output;
                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                }

                final LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View newItem = inflater2.inflate(R.layout.activity_item_select, containerGroup, false);

                // get component from item.xml
                FrameLayout mainLayout = (FrameLayout) newItem.findViewById(R.id.layoutGeralItem);
                RelativeLayout newItemLayout = (RelativeLayout) newItem.findViewById(R.id.relativeLayoutMain);
                RelativeLayout imagemLayout = (RelativeLayout) newItem.findViewById(R.id.imageViewMain);

                GradientDrawable gradientDrawable = new GradientDrawable();
                // Corner radius of 10 dp and a 5 px stroke in the cor_top_texto color; at density
                // 3 the radius is 30 px.
                gradientDrawable.setCornerRadius(Math.round(10 * density));
                gradientDrawable.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

                newItemLayout.setBackground(gradientDrawable);

                ViewGroup.LayoutParams imagemParams = imagemLayout.getLayoutParams();

                // Sets the width on the image container's existing layout params to 0, so menu
                // rows take no image space; no image is loaded for this row type.
                imagemParams.width = 0;

                Lista.addView(mainLayout);
                try{
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // For the last entry, i+3 runs past the array, and the catch branch below sets
                    // the margins instead.
                    String letraProxima = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i + 3].trim().charAt(0) + "");

                    // A group's first row gets no top margin, and a group's last row gets no
                    // bottom margin. Rows in between get marginValue/1.2 on both sides; for
                    // example, 40/1.2 gives 33 px.
                    if (indexLetra == 0 && letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, (int)(marginValue/1.2));
                    }else if (indexLetra == 0 && !letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, 0);
                    }else if (!letraProxima.toUpperCase().equals(output.toUpperCase())){
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, 0);
                    }else {
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, (int)(marginValue/1.2));
                    }

                    indexLetra++;
                    newItemLayout.setLayoutParams(params2);

                    // indexLetra is at least 1 after the increment, so the line is inserted only
                    // between two rows that share a letter.
                    if (indexLetra == 0 || letraProxima.toUpperCase().equals(output.toUpperCase())){
                        View linhaSeparacao = inflater2.inflate(R.layout.linha_separacao, containerGroup, false);
                        Lista.addView(linhaSeparacao);
                    }

                }catch (Exception e){
                    // Last entry: there is no next item to compare with
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Last entry: when indexLetra is 0 it is alone in its group and gets only a
                    // bottom margin; otherwise it gets margins above and below.
                    if (indexLetra == 0){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, (int)(marginValue/1.2));
                    }else {
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, (int)(marginValue/1.2));
                    }

                    newItemLayout.setLayoutParams(params2);
                }

                // The id is set before j advances, so it equals the index of this row's unchecked
                // icon.
                newItemLayout.setId(j);

                TextView nome = newItem.findViewById(R.id.textViewNome2);
                nome.setText(data[i]);

                imageView[j] = newItem.findViewById(R.id.imageView5);
                // The entry id from the third field becomes the view id of both icons.
                imageView[j].setId(Integer.parseInt(data[i+2]));
                imageView[j].setBackgroundResource(R.drawable.ic_unchecked);


                j++;

                imageView[j] = newItem.findViewById(R.id.imageView6);
                imageView[j].setId(Integer.parseInt(data[i+2]));
                imageView[j].setBackgroundResource(R.drawable.ic_checked);
                imageView[j].setVisibility(View.INVISIBLE);

                // A selected flag of 1 shows the checked icon. Integer.parseInt throws on a
                // non-numeric flag.
                if (Integer.parseInt(data[i+1]) == 1){
                    imageView[j-1].setVisibility(View.INVISIBLE);
                    imageView[j].setVisibility(View.VISIBLE);
                }


                final ImageView[] finalView = imageView;
                newItemLayout.setOnClickListener(v -> {
                    ((MainActivity)getActivity()).Vibrar();

                    // Unselect every item, then select the clicked one
                    for (int k = 0; k < imageView.length; k++) {
                        if (finalView[k + 1].getVisibility() == View.VISIBLE){
                            finalView[k + 1].setVisibility(View.INVISIBLE);
                            finalView[k].setVisibility(View.VISIBLE);
                        }
                        k++;
                    }

                    // The tapped row's id then indexes its own pair, which is set to checked.
                    finalView[newItemLayout.getId()].setVisibility(View.INVISIBLE);
                    finalView[newItemLayout.getId()+1].setVisibility(View.VISIBLE);
                });

                j++;
            }

            /**
             * AddEspaçoFABAdd - Adiciona um espaço no fim da lista para não o Item ficar por baixo do FAB.
             * */
            addEspacoFab mEspacoFab = new addEspacoFab();

            // The spacer and the button listener are added only when data is non-null; with null
            // data the button has no listener.
            Lista.addView(mEspacoFab.addEspcao(getActivity(), widthPixels));

            floatingActionButton.setOnClickListener(v -> guardarMenuInicial());
        }

    }
    public void guardarMenuInicial(){
        // The fragment is fetched by the "EscolherMenuInicial" tag. The vibration comes before the
        // save, and the restart runs only when saveMenuInicial returns true.
        EscolherMenuInicial EscolherMenuInicial = (EscolherMenuInicial) getFragmentManager().findFragmentByTag("EscolherMenuInicial");
        saveEscolhaMenuInicio mSaveEscolhaMenuInicio = new saveEscolhaMenuInicio();
        ((MainActivity)getActivity()).Vibrar();

        if (mSaveEscolhaMenuInicio.saveMenuInicial(EscolherMenuInicial, getActivity()))
            ((MainActivity)getActivity()).restartAplicacao("menuInicial");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
