/*
 * Builds a two-entry menu whose first entry leads to creating a backup and whose second leads to
 * restoring data. onCreateView inflates the screen, keeps the parent container and screen width,
 * then calls addDados to fill the list. Each tap vibrates through MainActivity and checks storage
 * permission on API 23 and newer. If the check passes, it adds a login fragment whose "local"
 * argument names the chosen action. Both entries share one item layout and differ only in label,
 * top margin and argument value.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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

public class RestaurarBackup extends Fragment{

    /**
     * Vertical container that addDados clears and refills with the two cards and the separator
     * between them.
     */
    LinearLayout Lista;
    /**
     * Parent given to onCreateView, kept so that items inflated later get matching layout params
     * without being attached to it.
     */
    ViewGroup containerRaiz;

    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_restaurar_backup, container, false);
        // Must be set before addDados runs, because addDados inflates its items against this
        // container.
        containerRaiz = container;

        Lista = (LinearLayout) rootView.findViewById(R.id.layoutLista);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;

        addDados();

        return rootView;

    }

    private  void addDados(){

        // Clearing first makes a repeated call rebuild the list instead of appending a second
        // copy.
        Lista.removeAllViews();

        float density = getActivity().getResources().getDisplayMetrics().density;

        // 10 dp in pixels; at density 2.0 this is 20 px, used for the side margins and the corner
        // radius.
        float Margin = 10 * density;
        float finalMargin = Math.round(Margin);

        String[] listaVerificar = {
                getString(R.string.criar_backup),
                getString(R.string.restaurar_dados)
        };


        // The bound 2 matches listaVerificar's length; i picks both the label and, through the
        // view id set below, the action run on tap.
        for(int i = 0; i < 2; i++){

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so the container only supplies layout params and the item's
            // root is added to Lista by hand.
            View view = inflater.inflate(R.layout.activity_item_select, containerRaiz, false);

            final FrameLayout layoutGeralItem = (FrameLayout) view.findViewById(R.id.layoutGeralItem);
            RelativeLayout relativeLayoutMain = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
            RelativeLayout imageViewMain = (RelativeLayout) view.findViewById(R.id.imageViewMain);
            TextView textViewNome2 = (TextView) view.findViewById(R.id.textViewNome2);

            GradientDrawable mainLayoutShape = new GradientDrawable();
            mainLayoutShape.setCornerRadius(Math.round(Margin));
            mainLayoutShape.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

            relativeLayoutMain.setBackground(mainLayoutShape);
            // Zero width collapses the image area so the label takes the card.
            imageViewMain.getLayoutParams().width = 0;


            Lista.addView(layoutGeralItem);

            // A separator follows only the first card, so one line sits between the two entries
            // and none trails the last.
            if(i < 1) {
                View viewLinha = inflater.inflate(R.layout.linha_separacao, containerRaiz, false);
                Lista.addView(viewLinha);
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            if(i == 0){
                // At density 2.0, finalMargin is 20, so the top margin is (int)(16.67 + 16) = 32
                // px, the bottom is 16 px and the sides are 20 px; the extra 8 dp sets the first
                // card lower.
                lp.setMargins((int) finalMargin, (int) ((finalMargin / 1.2) + Math.round(8 * density)), (int) finalMargin, (int) (finalMargin / 1.2));
            }else{
                lp.setMargins((int) finalMargin, (int) (finalMargin / 1.2), (int) finalMargin, (int) (finalMargin / 1.2));
            }

            relativeLayoutMain.setLayoutParams(lp);

            textViewNome2.setGravity(Gravity.CENTER);
            textViewNome2.setText(listaVerificar[i]);
            // The id 0 or 1 is what the click listener reads to choose between backup and restore.
            layoutGeralItem.setId(i);
            layoutGeralItem.setOnClickListener(view1 -> {
                ((MainActivity) getActivity()).Vibrar();
                if(layoutGeralItem.getId() == 0){

                    boolean per = true;
                    // Runtime permissions apply from API 23; on older versions per stays true and
                    // the login screen opens at once.
                    if(Build.VERSION.SDK_INT >= 23){
                        per = new DefenirPermissoes().checkPermissionActivatedStorage(getActivity(), 0);
                    }

                    if (per) {
                        Fragment fragment = new login();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();

                        Bundle args = new Bundle();
                        // This value, "criarBackup" here and "restaurarDados" in the other branch,
                        // is the only difference between the two paths.
                        args.putString("local", "criarBackup");
                        fragment.setArguments(args);

                        // add keeps this menu beneath the login fragment, and the back stack entry
                        // lets Back remove the login screen and return here.
                        ft.add(R.id.frame_container, fragment, "login");
                        ft.addToBackStack("login");
                        ft.commit();
                    }

                }else if(layoutGeralItem.getId() == 1) {

                    boolean per = true;
                    if(Build.VERSION.SDK_INT >= 23){
                        per = new DefenirPermissoes().checkPermissionActivatedStorage(getActivity(), 0);
                    }

                    if (per) {
                        Fragment fragment = new login();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();

                        Bundle args = new Bundle();
                        args.putString("local", "restaurarDados");
                        fragment.setArguments(args);

                        ft.add(R.id.frame_container, fragment, "login");
                        ft.addToBackStack("login");
                        ft.commit();
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
