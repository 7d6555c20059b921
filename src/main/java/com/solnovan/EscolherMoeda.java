/*
 * Shows currencies from BaseDados.SaberMoeda as a single-choice list grouped by letter. addDados
 * reads the flat result four fields per entry: name, selected flag, symbol and id. It adds a
 * sticky header when the cleaned first letter changes and builds a bordered row labelled with the
 * name and the symbol in parentheses. Each row's unchecked/checked icon pair is stored in the
 * public imageView array. Tapping a row clears the checked icon on every row and checks the tapped
 * one. The floating button, wired only when data is non-null, passes this fragment, found by the
 * "escolherMoeda" tag, to saveEscolhaMoeda.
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

public class EscolherMoeda extends Fragment {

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
     * icon. The row id is the even index.
     */
    public ImageView[] imageView = null;
    String first = 0 + "";
    String output = "";
    /**
     * Counts the rows placed so far under the current header; each new header resets it.
     */
    int indexLetra = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View main = inflater.inflate(R.layout.activity_escolher_moeda, container, false);

        Lista = main.findViewById(R.id.layoutMoeda);
        Scroll = main.findViewById(R.id.scrollViewMoeda);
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

        // A null result skips the rows, the spacer and the button wiring.
        String data[] = baseDados.SaberMoeda();

        float density = getActivity().getResources().getDisplayMetrics().density;
        // 20 dp rounded to pixels; for example, density 2.625 gives 53, and 53/1.2 truncates to 44
        // px of spacing.
        float marginValue = Math.round(20 * density);

        int j = 0;

        if (data != null){
            // Each entry has 4 fields: name, selected flag, symbol and id; each entry uses 2 check images
            imageView = new ImageView[(data.length/4) * 2];

            for (int i = 0; i < data.length; i += 4) {
                // Only the first character is cleaned; charAt(0) throws on an empty name.
                output = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i].charAt(0) + "");
                // Case-insensitive here, so "e" and "E" share one header.
                if (!first.equalsIgnoreCase(output)){
                    indexLetra = 0;
                    first = output;
                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                }

                final LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View newItem = inflater2.inflate(R.layout.activity_item_select, containerGroup, false);

                // get component from item.xml
                FrameLayout mainLayout = (FrameLayout) newItem.findViewById(R.id.layoutGeralItem);
                TextView textoNome = (TextView) newItem.findViewById(R.id.textViewNome2);
                RelativeLayout newItemLayout = newItem.findViewById(R.id.relativeLayoutMain);
                RelativeLayout imagemLayout = (RelativeLayout) newItem.findViewById(R.id.imageViewMain);

                GradientDrawable gradientDrawable = new GradientDrawable();
                // 10 dp corner radius and a 5 px border in the cor_top_texto color.
                gradientDrawable.setCornerRadius(Math.round(10 * density));
                gradientDrawable.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

                newItemLayout.setBackground(gradientDrawable);


                ViewGroup.LayoutParams imagemParams = imagemLayout.getLayoutParams();
                // Sets the image container's width to zero, so currency rows show no picture.
                imagemParams.width = 0;

                Lista.addView(mainLayout);
                try{
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // The next entry starts four fields later. For the last entry, i+4 is past the
                    // end, and the catch branch handles its margins.
                    String letraProxima = removeSpecialCharacteres.funcRemoveSpecialCharacteres(data[i + 4].trim().charAt(0) + "");

                    // A group's first row gets no top margin and a group's last row no bottom
                    // margin; for example, an entry that is alone in its group gets neither.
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

                    // indexLetra is at least 1 after the increment, so a separator goes in only
                    // when the next entry shares this letter.
                    if (indexLetra == 0 || letraProxima.toUpperCase().equals(output.toUpperCase())){
                        View linhaSeparacao = inflater2.inflate(R.layout.linha_separacao, containerGroup, false);
                        Lista.addView(linhaSeparacao);
                    }

                }catch (Exception e){
                    // Last entry: there is no next item to compare with
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Last entry: when indexLetra is 0 it is alone in its group and gets only a
                    // bottom margin; otherwise it gets margins on both sides.
                    if (indexLetra == 0){
                        params2.setMargins((int)marginValue, 0, (int)marginValue, (int)(marginValue/1.2));
                    }else {
                        params2.setMargins((int)marginValue, (int)(marginValue/1.2), (int)marginValue, (int)(marginValue/1.2));
                    }

                    newItemLayout.setLayoutParams(params2);
                }

                // Name, two spaces, then the symbol in parentheses; for example, "Euro" with "€"
                // shows "Euro  (€)".
                textoNome.setText(data[i] +"  (" + data[i+2]+")");

                // Set before j advances, so it equals the index of this row's unchecked icon,
                // which the tap handler uses.
                newItemLayout.setId(j);

                imageView[j] = newItem.findViewById(R.id.imageView5);
                // The fourth field, the entry id, becomes the view id of both icons.
                imageView[j].setId(Integer.parseInt(data[i+3]));
                imageView[j].setBackgroundResource(R.drawable.ic_unchecked);

                j++;

                imageView[j] = newItem.findViewById(R.id.imageView6);
                imageView[j].setId(Integer.parseInt(data[i+3]));
                imageView[j].setBackgroundResource(R.drawable.ic_checked);
                imageView[j].setVisibility(View.INVISIBLE);

                if (Integer.parseInt(data[i+1]) == 1){
                    imageView[j-1].setVisibility(View.INVISIBLE);
                    imageView[j].setVisibility(View.VISIBLE);
                }

                final ImageView[] finalView = imageView;
                newItemLayout.setOnClickListener(v -> {

                    ((MainActivity)getActivity()).Vibrar();

                    // Unselect every item, then select the clicked one
                    for (int k = 0; k < imageView.length; k++) {
                        // The body's k++ makes k step 0, 2, 4. Each pass hides a visible checked
                        // icon at k+1 and shows its unchecked partner at k.
                        if (finalView[k + 1].getVisibility() == View.VISIBLE){
                            finalView[k + 1].setVisibility(View.INVISIBLE);
                            finalView[k].setVisibility(View.VISIBLE);
                        }
                        k++;
                    }

                    // After the clearing loop, the tapped row's pair is set to checked using its
                    // row id as the index.
                    finalView[newItemLayout.getId()].setVisibility(View.INVISIBLE);
                    finalView[newItemLayout.getId()+1].setVisibility(View.VISIBLE);
                });

                j++;
            }

            /**
             * AddEspaçoFABAdd - Adiciona um espaço no fim da lista para não o Item ficar por baixo do FAB.
             * */
            addEspacoFab mEspacoFab = new addEspacoFab();

            Lista.addView(mEspacoFab.addEspcao(getActivity(), widthPixels));

            floatingActionButton.setOnClickListener(v -> {
                saveMoeda();
            });

        }
    }

    public void saveMoeda(){
        // The fragment is looked up by the lowercase "escolherMoeda" tag. The vibration comes
        // before the save, and no restart follows it, unlike on the language and start-menu
        // screens.
        EscolherMoeda EscolherMoeda = (EscolherMoeda) getFragmentManager().findFragmentByTag("escolherMoeda");
        saveEscolhaMoeda mSaveEscolhaMoeda = new saveEscolhaMoeda();
        ((MainActivity)getActivity()).Vibrar();

        mSaveEscolhaMoeda.saveEscolhaMoeda(EscolherMoeda, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
