package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;

public class ListaLembrete extends Fragment {

    int widthPixels = 0;
    BaseDados baseDados; // Acesso à base de dados
    AlertDialog myAlertDialog; // Caixa com um ProgressDialog
    TextView textoSemDados; // Texto
    LinearLayout Lista; //Lista onde vamos adicionar os nossos elementos/widgets
    int indexLetra = 0;
    /**
     * Always advances by 2, one name/id pair per pass.
     */
    int threadIndex = 0; //Valor que permite percorrer a lista
    DisplayMetrics metrics = new DisplayMetrics();
    ViewGroup container1; //Vai buscar o container da view
    boolean addEspaco = true; //Permite adicionar espaço no fim
    volatile boolean runThread = true; //Verifica se está ou não a correr a trhead
    /**
     * Flat array read in pairs: Dados[i] is the name shown, and Dados[i + 1] is the reminder id,
     * which the click handler parses as an int.
     */
    String[] Dados = null; //Array com os dados da base de dados
    /**
     * Starts as "0", so the first name whose normalized initial differs from "0" always opens a
     * header.
     */
    String first = "" + "0".charAt(0); //inicialização das duas variaveis para através destas variaveis ir obter informações
    String output = "";
    //Classe para remover caractéres especiais
    removeSpecialCharacteres removeSpecialCharacteres = new removeSpecialCharacteres();
    // Classe para adicionar a letra em cima
    AddStickyHeader stickyHeaderFavoritos = new AddStickyHeader();


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lista_lembrete, container, false);

        container1 = container;
        Lista = (LinearLayout) view.findViewById(R.id.LayoutListaLembrete);

        // Iniciar o texto sem dados
        textoSemDados = (TextView) view.findViewById(R.id.textoSemDados);

        // Inicializar o butão para adicionar lembrete
        FloatingActionButton fabAddAquario = (FloatingActionButton) view.findViewById(R.id.fabAddAquario);

        baseDados = new BaseDados(getActivity());

        // Measured once here and reused for the bottom spacer added after the last row.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        //Corre o método para mostrar a lista dos lembretes
        lista();

        // Função chamada quando quisermos adicionar um lembrete
        fabAddAquario.setOnClickListener(v -> {
            //Adicionar lembrete
            functionAdd();
            //Faz vibrar o telemóvel
            ((MainActivity) getActivity()).Vibrar();
        });

        return view;
    }

    private void lista() {
        // Limpar a lista
        Lista.removeAllViews();

        //Obter os dados da base de dados
        Dados = baseDados.SaberDadosLembrete();

        //Fazemos dois if's a verificar se o utilizador tem ou não lembretes
        if (Dados != null && Dados.length > 0) { //Quer dizer que o utilizador tem lembretes

            textoSemDados.setText(""); //Iniciar o texto sem dados como vazio visto que já temos alguns dados

            // Dilog onde abrirá uma caixa com um progressDilog
            alertDialog alertDialog = new alertDialog();
            AlertDialog.Builder mybuilder = new AlertDialog.Builder(getActivity());
            mybuilder.setView(alertDialog.infoDados(getActivity(), getString(R.string.a_carregar_dados)));
            // The user can dismiss the dialog early. Loading continues regardless, and the dialog
            // is cancelled again once the last row is built.
            mybuilder.setCancelable(true);
            myAlertDialog = mybuilder.create();
            myAlertDialog.show();


            // Vamos ter de usar uma thread para obter os dados aos poucos
            Thread t = new Thread(() -> {
                // Each pass posts one row to the UI thread and then sleeps 40 ms, so rows appear
                // one by one. For example, 10 reminders (20 entries) take 10 passes plus a final
                // one that closes the dialog and stops the loop.
                while (runThread) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    activity.runOnUiThread(() -> {
                        if (threadIndex < Dados.length) {

                            // Any exception while building a row only skips that row; threadIndex
                            // still advances by 2 below, so one bad entry cannot stall the loop.
                            try {
                                // Obter a primeira letra do nome atual
                                String nomeAtual = Dados[threadIndex].trim();
                                output = nomeAtual.isEmpty() ? "-" : removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + nomeAtual.charAt(0));


                                // Fazer a comparação do nome atual com anterior para saber se vamos precisar de  uma nova letra em cima ou não
                                if (!first.toUpperCase().equals(output.toUpperCase())) {
                                    // A new initial resets indexLetra so the next row is treated
                                    // as the first of its group.
                                    addEspaco = true;
                                    indexLetra = 0;
                                    // Repor a primeira letra com a próxima letra
                                    first = output;
                                    // Adicionar a letra em cima
                                    Lista.addView(stickyHeaderFavoritos.stickyHeader(getActivity(), first.toUpperCase()));
                                }

                                //Chamar o layout em xml para poder adicionar ou não o conteudo
                                LayoutInflater myInflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // The container is passed only so the inflated layout gets
                                // matching layout params. With attachToRoot false, nothing is
                                // attached here.
                                final View addView = myInflater.inflate(R.layout.activity_item_lista, container1, false);

                                // Obter a densidade do ecrã para poder alterar o tamanho para fazer margins
                                float logicalDensity = getActivity().getResources().getDisplayMetrics().density;
                                // Obter o padding para depois converter em pixeis
                                int padding = 20;
                                // Converter o valor do padding normal para padding em pixeis consoante a resolução do ecrã
                                float margin = Math.round(padding * logicalDensity);

                                // Iniciar o layoutGeral
                                FrameLayout layoutGeral = (FrameLayout) addView.findViewById(R.id.layoutGeralItem);

                                // Iniciar o imageView
                                SelectableRoundedImageView imageView = (SelectableRoundedImageView) addView.findViewById(R.id.imageView4);

                                // Iniciar o layout que vamos dar uma margem por baixo
                                RelativeLayout relativeLayoutMain = (RelativeLayout) addView.findViewById(R.id.relativeLayoutMain);

                                // Iniciar o nome comum
                                TextView textViewNomeComum = (TextView) addView.findViewById(R.id.textViewNomeComum);

                                //Removemos a imagem e a view
                                // Iniciar o layout onde está a imagem
                                LinearLayout LayoutCheck = (LinearLayout) addView.findViewById(R.id.layoutCheck);
                                // Iniciar o imageView para colocar a imagem
                                RelativeLayout relativeLayoutImagem = (RelativeLayout) addView.findViewById(R.id.imageViewMain);
                                //Remover a imagem
                                // Damos uma largura de 0dp para remover a imagem
                                imageView.getLayoutParams().width = 0;
                                // Zero widths collapse the image column, so only the name text
                                // takes up the row.
                                LayoutCheck.getLayoutParams().width = 0;
                                relativeLayoutImagem.getLayoutParams().width = 0;

                                //Remover o layout com os segundos dados
                                LinearLayout LayoutDados1 = (LinearLayout) addView.findViewById(R.id.nomes);
                                LinearLayout LayoutDados2 = (LinearLayout) addView.findViewById(R.id.nomes2);
                                // Drops the second block of names, leaving only the common name.
                                LayoutDados1.removeView(LayoutDados2);

                                // Damos o conteudo da views
                                Lista.addView(layoutGeral);

                                //Impede que o texto do nome seja selecionável
                                textViewNomeComum.setTextIsSelectable(false);


                                //Arredondar as margens de um componente sem que a cor de fundo exceda o arredondamento
                                //Primeiro criamos o new GradientDrawable()
                                GradientDrawable gd = new GradientDrawable();
                                //Alteramos o arredondamento das margens do background
                                gd.setCornerRadius(Math.round(logicalDensity * 10));

                                //Alerar a espessura da borda
                                gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));

                                //Adicionamos o gradientDrawable ao relativeLayout
                                relativeLayoutMain.setBackground(gd);


                                // Definir as margens do layout consoante a letra do próximo nome
                                try {

                                    // Criar uma instância do FrameLayout.LayoutParams
                                    FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Obter a primeira letra do próximo nome
                                    String nextLetraNome = removeSpecialCharacteres.funcRemoveSpecialCharacteres("" + Dados[threadIndex + 2].trim().charAt(0));

                                    // Margins depend on the row's place in its letter group. The
                                    // first row with the same letter next gets only a bottom
                                    // margin. The first row with a different letter next gets no
                                    // vertical margin. A later row with a different letter next
                                    // gets only a top margin. Any other row gets both. With
                                    // density 2.0, margin is 40 px and margin / 1.2 is cast to 33
                                    // px.
                                    if (indexLetra == 0 && nextLetraNome.toUpperCase().equals(output.toUpperCase())) {
                                        lparams.setMargins((int) margin, 0, (int) margin, (int) (margin / 1.2));
                                    } else if (indexLetra == 0 && !nextLetraNome.toUpperCase().equals(output.toUpperCase())) {
                                        lparams.setMargins((int) margin, 0, (int) margin, 0);
                                    } else if (indexLetra != 0 && !nextLetraNome.toUpperCase().equals(output.toUpperCase())) {
                                        lparams.setMargins((int) margin, (int) (margin / 1.2), (int) margin, 0);
                                    } else {
                                        lparams.setMargins((int) margin, (int) (margin / 1.2), (int) margin, (int) (margin / 1.2));
                                    }

                                    // Alterar a variavel de linha
                                    indexLetra = indexLetra + 1;

                                    //Aplicar o layout
                                    relativeLayoutMain.setLayoutParams(lparams);

                                    // Adds a separator line under the row when the next name
                                    // starts with the same letter, so dividers appear only inside
                                    // a letter group.
                                    if (indexLetra == 0 || nextLetraNome.toUpperCase().equals(output.toUpperCase())) {
                                        if (Dados.length > 1) {
                                            // Adicionar uma linha por baixo do layout
                                            View linhaSeparacao = myInflater.inflate(R.layout.linha_separacao, container1, false);

                                            // Adicionar a view
                                            Lista.addView(linhaSeparacao);
                                        }
                                    }


                                } catch (Exception e) {
                                    // Reached when there is no next pair, such as on the last
                                    // reminder, because Dados[threadIndex + 2] is then out of
                                    // bounds.
                                    FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (indexLetra == 0) {
                                        lparams.setMargins((int) margin, 0, (int) margin, (int) (margin / 1.2));
                                    } else {
                                        lparams.setMargins((int) margin, (int) (margin / 1.2), (int) margin, (int) (margin / 1.2));
                                    }
                                    //Aplicar o layout
                                    relativeLayoutMain.setLayoutParams(lparams);
                                }

                                //Adicionar os valores caso a as informações não estejam vazias
                                if (!Dados[threadIndex].equals("")) {
                                    textViewNomeComum.setText(Dados[threadIndex]);
                                } else {
                                    textViewNomeComum.setText("-");
                                }


                                //referencia o numero da linha
                                final int Linha1 = threadIndex;

                                // funcão active quando uma determinada linha for selecionada
                                layoutGeral.setOnClickListener(v -> {
                                    //Chamar a class DadosLembrete
                                    DadosLembrete DadosLembrete = new DadosLembrete();
                                    // Colocar o fragmente a correr

                                    FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                                    //Criar bundle para passar variáveis
                                    Bundle bundle = new Bundle();
                                    //id do lembrete
                                    bundle.putInt("idLembrete", Integer.parseInt(Dados[Linha1 + 1]));
                                    DadosLembrete.setArguments(bundle);
                                    // Uses add, not replace, so this list stays underneath and
                                    // returns when the back stack pops.
                                    ft2.add(R.id.frame_container, DadosLembrete, "DadosLembrete");
                                    ft2.addToBackStack("DadosLembrete");
                                    ft2.commit();

                                    ((MainActivity) getActivity()).Vibrar();
                                });
                                //incrementar os indexLetra
                                indexLetra = indexLetra + 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //Incrementar o índice da thread
                            threadIndex = threadIndex + 2;
                        } else {
                            if (!runThread) {
                                return;
                            }

                            //Parar a thread
                            runThread = false;

                            //Fechar o AlertDialog
                            myAlertDialog.cancel();

                            //Adicionar um espaço por baixo do floating action button
                            addEspacoFab addEspacoFab = new addEspacoFab();

                            // Leaves room at the bottom so the floating action button does not
                            // cover the last row. The width comes from the display metrics read in
                            // onCreateView.
                            Lista.addView(addEspacoFab.addEspcao(getActivity(), widthPixels));
                        }
                    });
                    try {
                        // This delay paces the UI posts. Without it, the loop would queue
                        // runnables much faster than they are consumed.
                        Thread.sleep(40);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();

        } else { //quer dizer que o utilizador não tem lembretes registados
            // Shown only when the database returns null. The loader thread is then never started.
            textoSemDados.setText(getString(R.string.sem_lembrete_registado));
        }

    }


    public void functionAdd() {
        //Fazer vibrar o telefone
        ((MainActivity) getActivity()).Vibrar();

        // Corrermos o fragmente AddLembrete
        Fragment AddLembrete = new AddLembrete();
        FragmentTransaction ft3 = getFragmentManager().beginTransaction();
        ft3.add(R.id.frame_container, AddLembrete, "addLembrete");
        Bundle bundle = new Bundle();
        //0 = adicionar novo lembrete
        bundle.putInt("flag", 0);
        AddLembrete.setArguments(bundle);
        ft3.addToBackStack("addLembrete");
        ft3.commit();
    }


    //Função chamada quando sairmos da página ListaLembrete, ou seja, temos de parar a Thread
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes the loader exit after its current pass instead of posting rows
        // to a destroyed fragment.
        runThread = false;
        if (myAlertDialog != null) {
            myAlertDialog.cancel();
        }
    }
}
