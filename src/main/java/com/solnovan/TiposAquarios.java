/*
 * Lists five aquarium shapes and opens the volume calculator for the shape tapped. onCreateView
 * inflates the screen, keeps the parent container, then calls addDados to build one card per shape
 * with separators between them. Each card's view id is its index. On tap, that index goes to
 * escolhaTipoAquario, which vibrates through MainActivity and adds the matching fragment over this
 * one. The order of labels in listaVerificar must match the order of branches in
 * escolhaTipoAquario.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TiposAquarios extends Fragment {

    LinearLayout Lista;
    ViewGroup containerRaiz;

    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Must be set before addDados, which inflates every card against this container.
        containerRaiz = container;
        View rootView = inflater.inflate(R.layout.activity_tipos_aquarios, container, false);

        Lista = (LinearLayout) rootView.findViewById(R.id.layoutMenuInicio);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        addDados();

        return rootView;
    }

    private  void addDados(){

        // Cleared first so a repeated call rebuilds the cards instead of duplicating them.
        Lista.removeAllViews();

        float density = getActivity().getResources().getDisplayMetrics().density;

        // 20 dp rounded to pixels; at density 2.0 it is 40, giving 40 px side margins and
        // (int)(40/1.2) = 33 px top and bottom margins.
        float Margin = (Math.round(20 * density));

        // Positions must line up with escolhaTipoAquario: index 0 opens LitragemAquarioQuadrado, 1
        // LitragemAquarioCilindrico, 2 LitragemAquarioTriangular, 3 LitragemAquarioEsferico and 4
        // LitragemAquarioHexagonal.
        String[] listaVerificar = {
                getString(R.string.quadradoretangular),
                getString(R.string.cilindrico),
                getString(R.string.triangular),
                getString(R.string.esferico),
                getString(R.string.hexagonal)
        };

        // criar rises with i, so each inner card gets the same id as its outer frame.
        int criar = 0;
        for(int i = 0; i < 5; i++){

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so the container only supplies layout params and the root is
            // added to Lista by hand.
            View view = inflater.inflate(R.layout.activity_item_select, containerRaiz, false);

            final FrameLayout layoutGeralItem = (FrameLayout) view.findViewById(R.id.layoutGeralItem);
            final RelativeLayout relativeLayoutMain = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
            final RelativeLayout imageViewMain = (RelativeLayout) view.findViewById(R.id.imageViewMain);

            GradientDrawable mainLayoutShape = new GradientDrawable();
            mainLayoutShape.setCornerRadius(Math.round(10 * density));

            mainLayoutShape.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
            relativeLayoutMain.setBackground(mainLayoutShape);

            // Zero width collapses the image area so the label takes the card.
            imageViewMain.getLayoutParams().width = 0;

            Lista.addView(layoutGeralItem);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            if(i == 0){
                // The first card gets 8 dp more on top; at density 2.0 its top margin is
                // (int)(33.33 + 16) = 49 px.
                lp.setMargins((int) Margin, (int) ((Margin / 1.2) + Math.round(8 * density)), (int) Margin, (int) (Margin / 1.2));
            }else{
                lp.setMargins((int) Margin, (int) (Margin / 1.2), (int) Margin, (int) (Margin / 1.2));
            }

            // Read back by the click listener; escolhaTipoAquario acts only on ids 0 to 4.
            layoutGeralItem.setId(i);
            relativeLayoutMain.setLayoutParams(lp);

            // Separators follow the first four cards only, giving four lines between five cards
            // and none after the last.
            if(i < 4) {
                View viewLinha = inflater.inflate(R.layout.linha_separacao, containerRaiz, false);
                Lista.addView(viewLinha);
            }


            relativeLayoutMain.setId(criar);

            TextView textViewNome = (TextView) view.findViewById(R.id.textViewNome2);
            textViewNome.setGravity(Gravity.CENTER);
            textViewNome.setText(listaVerificar[i]);

            // The id is read at click time, so the index reaching escolhaTipoAquario is the one
            // set on this card.
            layoutGeralItem.setOnClickListener(view1 -> escolhaTipoAquario(layoutGeralItem.getId()));

            criar++;
        }

    }

    /**
     * Maps index 0 to 4 to its calculator fragment and adds that fragment to frame_container with
     * a back stack entry, so Back returns to this list. Any other id does nothing, not even a
     * vibration.
     */
    public void escolhaTipoAquario(int id) {
        Fragment fragment;

        if(id == 0){
            ((MainActivity) getActivity()).Vibrar();
            fragment = new LitragemAquarioQuadrado();

            FragmentTransaction ft = getFragmentManager().beginTransaction();

            // add keeps this list underneath the new screen, and the back stack entry is left
            // unnamed.
            ft.add(R.id.frame_container, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else{

            if(id == 1){
                ((MainActivity) getActivity()).Vibrar();
                fragment = new LitragemAquarioCilindrico();

                FragmentTransaction ft = getFragmentManager().beginTransaction();

                ft.add(R.id.frame_container, fragment);
                ft.addToBackStack(null);
                ft.commit();

            }else if(id == 2){
                ((MainActivity) getActivity()).Vibrar();
                fragment = new LitragemAquarioTriangular();

                FragmentTransaction ft = getFragmentManager().beginTransaction();

                ft.add(R.id.frame_container, fragment);
                ft.addToBackStack(null);
                ft.commit();

            }else if(id == 3){
                ((MainActivity) getActivity()).Vibrar();

                fragment = new LitragemAquarioEsferico();

                FragmentTransaction ft = getFragmentManager().beginTransaction();

                ft.add(R.id.frame_container, fragment);
                ft.addToBackStack(null);
                ft.commit();

            }else if(id == 4){
                ((MainActivity) getActivity()).Vibrar();
                fragment = new LitragemAquarioHexagonal();

                FragmentTransaction ft = getFragmentManager().beginTransaction();

                ft.add(R.id.frame_container, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
