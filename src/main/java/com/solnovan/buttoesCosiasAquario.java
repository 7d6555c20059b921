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

/**
 * Menu fragment listing 16 categories for one aquarium. It requires an argument Bundle with
 * "idAquario".
 */
public class buttoesCosiasAquario extends Fragment {

    LinearLayout Lista;
    ViewGroup containerView;
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    BaseDados baseDados;
    int idAquario = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_buttoes_coisas_aquario, container, false);
        containerView = container;

        Lista = view.findViewById(R.id.layoutMenuInicio);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        //Obtem da fragment do aquario o id do aquario que estava em uso
        Bundle bundle = getArguments();
        // Throws if no arguments were set. A Bundle without the key yields id 0.
        idAquario = bundle.getInt("idAquario");

        addDados();

        return view;
    }

    private void addDados() {

        // Clears earlier items so that running this again does not duplicate the 16 buttons.
        Lista.removeAllViews();

        float scale = getActivity().getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels. At density 2.0 this is 40 px.
        float dpAsPixels = Math.round(20*scale);

        //Obtem o tipo de agua do aquario para escolher entre plantas e corais
        String TipoAgua;
        // Only the exact value "Doce" selects plants. Any other value selects corals, and a null
        // value throws on equals. The same test is repeated in escolhaTipoCoisasAquario.
        TipoAgua = baseDados.SaberTipoAguaNovo(idAquario);

        // The array index of each label becomes the id of its button and the idClicado value in
        // escolhaTipoCoisasAquario. Reordering, inserting or removing entries must be matched by
        // the branches there.
        String[] nosLocais = new String[16];

        nosLocais[0] = getString(R.string.parametros);
        nosLocais[1] = getString(R.string.peixes);
        if (TipoAgua.equals("Doce")) //Doce
            nosLocais[2] = getString(R.string.plantas);
        else
            nosLocais[2] = getString(R.string.corais);
        nosLocais[3] = getString(R.string.invertebrados);
        nosLocais[4] = getString(R.string.equipamentos);
        nosLocais[5] = getString(R.string.alimentacao);
        nosLocais[6] = getString(R.string.filtragem);
        nosLocais[7] = getString(R.string.acessorios);
        nosLocais[8] = getString(R.string.substrato);
        nosLocais[9] = getString(R.string.condicionadores);
        nosLocais[10] = getString(R.string.fertilizantes);
        nosLocais[11] = getString(R.string.testes);
        nosLocais[12] = getString(R.string.decoracao);
        nosLocais[13] = getString(R.string.outros);
        nosLocais[14] = getString(R.string.notas);
        nosLocais[15] = getString(R.string.despesas);

        int idType = 0;
        for (int j = 0; j<nosLocais.length; j++) {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // containerView is passed only so the XML layout params are resolved. The view is not
            // attached to it.
            View view = mInflater.inflate(R.layout.activity_item_select, containerView, false);

            FrameLayout containerLocal = view.findViewById(R.id.layoutGeralItem);
            RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayoutMain);
            RelativeLayout imageView = view.findViewById(R.id.imageViewMain);

            GradientDrawable topLine = new GradientDrawable();
            topLine.setCornerRadius(Math.round(10*scale));
            // The stroke width is 5 raw pixels, so its density-independent thickness varies with
            // screen density, unlike the corner radius.
            topLine.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

            relativeLayout.setBackground(topLine);

            //Oculta a imagem
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The layout params are changed in place before the view is laid out, so the zero
            // width takes effect without a new layout request.
            params.width = 0;

            Lista.addView(containerLocal);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT ,
                    FrameLayout.LayoutParams.WRAP_CONTENT );

            //Define o primeiro item para não ficar grudado ao topo
            if (j == 0) {
                // The first item gets extra top space. At density 2.0 the other items have
                // vertical margins of 33 px (40/1.2 = 33.3), while the first one's top margin is
                // 49 px (33.3 + 16).
                params2.setMargins((int) dpAsPixels, (int) ((dpAsPixels/1.2) + Math.round(8 * scale)), (int) dpAsPixels, (int) (dpAsPixels /1.2));
            } else
                params2.setMargins((int) dpAsPixels, (int) (dpAsPixels /1.2), (int) dpAsPixels, (int) (dpAsPixels /1.2));
            relativeLayout.setLayoutParams(params2);

            relativeLayout.setId(idType);
            TextView textView = view.findViewById(R.id.textViewNome2);

            textView.setGravity(Gravity.CENTER);

            textView.setText(nosLocais[j]);

            // The click listener reads this id back, so it must stay equal to the array index j.
            relativeLayout.setId(j);
            // The lambda can capture TipoAgua only because it is never reassigned after the
            // lookup.
            relativeLayout.setOnClickListener(v -> escolhaTipoCoisasAquario(relativeLayout.getId(), TipoAgua));

            idType++;

        }

    }

    /**
     * Opens the list for the button whose index is idClicado. Values outside 0 to 15 do nothing.
     * Each branch adds the new fragment on top of frame_container rather than replacing it, and
     * puts it on the back stack, so Back removes it and shows this menu again. The cast requires
     * the hosting activity to be MainActivity.
     */
    public void escolhaTipoCoisasAquario(int idClicado, String TipoAgua) {


        ((MainActivity) getActivity()).Vibrar();

        //mostra os parametros do aquario
        if (idClicado == 0) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaParametros();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            // ListaParametros gets its position under "spinnerPosition", while the other lists use
            // "mySpinnerPosition". Each key must match what the target fragment reads.
            args.putInt("spinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "lista_parametros");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack( "lista_parametros" );

            // The commit is carried out later on the main thread, not immediately.
            transaction.commit();
        }

        //peixes
        if (idClicado == 1) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            // The idLocal string is the only argument that differs between branches 1 to 14. It
            // decides which list ListaCoisasAquario opens.
            args.putString("idLocal", "listaPeixes");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack( "ListaCoisasAquario" );

            transaction.commit();
        }

        //flora/coral
        if (idClicado == 2) {

            // This must use the same test as the label at index 2, so the list opened matches the
            // text shown on the button.
            if (TipoAgua.equals("Doce")) { //Doce
                //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
                Fragment fragment = new ListaCoisasAquario();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                args.putInt("mySpinnerPosition", 0);
                args.putInt("idAquario", idAquario);
                args.putString("idLocal", "listaPlantas");
                fragment.setArguments(args);

                transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

                //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
                //Caso seja clicado em cancelar para o clique de voltar para tras
                transaction.addToBackStack("ListaCoisasAquario");

                transaction.commit();

            } else {
                //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
                Fragment fragment = new ListaCoisasAquario();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                args.putInt("mySpinnerPosition", 0);
                args.putInt("idAquario", idAquario);
                args.putString("idLocal", "listaCorais");
                fragment.setArguments(args);

                transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

                //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
                //Caso seja clicado em cancelar para o clique de voltar para tras
                transaction.addToBackStack("ListaCoisasAquario");

                transaction.commit();
            }
        }

        //invertebrados
        if (idClicado == 3) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaInvertebrados");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //equipamentos
        if (idClicado == 4) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaEquipamentos");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Alimentacao
        if (idClicado == 5) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaAlimentacao");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Filtragem
        if (idClicado == 6) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaFiltragem");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Acessórios
        if (idClicado == 7) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaAcessorios");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Substrato
        if (idClicado == 8) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaSubstrato");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Condicionadores de agua
        if (idClicado == 9) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaCondicionadores");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Fertilizantes
        if (idClicado == 10) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaFertilizantes");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Testes Químicos
        if (idClicado == 11) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaTestes");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Decoracao
        if (idClicado == 12) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaDecoracao");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Outros
        if (idClicado == 13) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaOutros");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Notas
        if (idClicado == 14) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new ListaCoisasAquario();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("mySpinnerPosition", 0);
            args.putInt("idAquario", idAquario);
            args.putString("idLocal", "listaNotas");
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

        //Despesas
        if (idClicado == 15) {
            //Obtem o fragmentManager para trabalhar com o fragmentm que chamou esta atividade
            Fragment fragment = new Despesas();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("idAquario", idAquario);
            fragment.setArguments(args);

            transaction.add(R.id.frame_container, fragment, "ListaCoisasAquario");

            //Adiciona a transacao ao backstack assim se o utilizar clicar em voltar vai para o fragment anterior
            //Caso seja clicado em cancelar para o clique de voltar para tras
            transaction.addToBackStack("ListaCoisasAquario");

            transaction.commit();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // This only asks for a collection. The runtime may ignore it.
        System.gc();
    }
}
