/*
 * Shows the activity_ajuda_menu layout as a fragment. Tapping its close control triggers the
 * host's Vibrar, calls UpdateAjudaMenu on a fresh BaseDados and then removes this fragment.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AjudaMenu extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_ajuda_menu, container, false);

        FrameLayout x = (FrameLayout) view.findViewById(R.id.Xajudamenu);
        x.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).Vibrar();
                        BaseDados baseDados = new BaseDados(getActivity());
                        baseDados.UpdateAjudaMenu("1", "1");

                        FragmentManager fragmentManager = getFragmentManager();
                        // Looks itself up by the tag AjudaMenu, so it must have been added under
                        // exactly that tag.
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("AjudaMenu")).commit();

                    }
                }
        );
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
