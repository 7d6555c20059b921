/*
 * Shows a list of expense totals for one aquarium, with one row per spending category and a final
 * total, inside a fragment picked from a spinner of aquariums. onCreateView fills the spinner from
 * name/id pairs in the database, preselects an aquarium from the idAquario argument or when only
 * one exists, and wires the selection listener to consulta. consulta reads each category's data
 * from BaseDados, sums quantity times unit price, and appends one row per amount through
 * inflateLayout, which builds and styles each row. The fields idAquario, vibrate and indexLinha
 * carry state between the listener, the floating button and the row builder.
 */
package com.solnovan;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Despesas extends Fragment {

    /**
     * Vertical container that consulta clears and refills with expense rows, separator lines and a
     * spacer at the end.
     */
    LinearLayout Lista;
    RelativeLayout semDados;
    /**
     * Parent passed to each row inflation in inflateLayout, so row layout params resolve against
     * the fragment's container without attaching the row to it.
     */
    ViewGroup container1;
    BaseDados baseDados;
    RelativeLayout mainLayout;
    TextView textoSemDados;
    Spinner spinner;
    /**
     * Screen width in pixels, read once in onCreateView and passed to the spacer builder for each
     * list rebuild.
     */
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Id of the aquarium on screen; set from the arguments, replaced on each spinner selection,
     * and handed to the chart fragment by the floating button.
     */
    int idAquario = 0;
    /**
     * Counts rows built by inflateLayout; consulta never resets it, so only the first row built in
     * this fragment's life gets a zero top margin.
     */
    int indexLinha = 0;
    Boolean addEspaco = true;
    /**
     * Cleared when the code selects an aquarium by itself, so that selection does not vibrate;
     * nothing shown sets it back to true.
     */
    Boolean vibrate = true;

    /**
     * Builds the screen, fills the spinner, loads an initial aquarium where one can be chosen, and
     * attaches the listeners for the spinner and the floating button.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.activity_despesas, container, false);
        // Kept so inflateLayout can inflate rows with correct layout params long after this method
        // returns.
        container1 = container;
        spinner = rootview.findViewById(R.id.spinner_meus_aquarios);
        Lista = rootview.findViewById(R.id.layoutLista);
        semDados = rootview.findViewById(R.id.layoutSemDados);
        mainLayout = rootview.findViewById(R.id.mainLayout);
        textoSemDados = rootview.findViewById(R.id.textoSemDados);
        final FloatingActionButton fabIcon = rootview.findViewById(R.id.fabIcon);

        // The display width is read here because the spacer appended to the list is sized from it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());
        int index = 0;

        Bundle bundle = getArguments();
        // An id of 0 means no aquarium was passed in, which skips the preselection step further
        // down.
        idAquario = bundle.getInt("idAquario");

        // The result alternates name and id, so each aquarium takes two slots: name at an even
        // index, its id at the next odd index.
        final String[] aquarios = baseDados.SaberNomeAquariosNovaBD("");
        List<String> nomes = new ArrayList<>();
        // Position 0 of the spinner is a prompt, not an aquarium, so spinner position p maps to
        // aquarium pair p-1 in the database array.
        nomes.add(getString(R.string.escolha_aquario));

        if(aquarios != null){
            // Steps two slots at a time to read one name/id pair per pass. Example:
            // {"A","3","B","7"} with idAquario 7 gives nomes [prompt, A, B] and index 2.
            for (int i = 0; i < aquarios.length; i=i+2){

                nomes.add(aquarios[i]);

                // The last added name's spinner position is nomes.size()-1, which becomes the
                // entry to select when its id matches the one passed in.
                if (Integer.parseInt(aquarios[i+1]) == idAquario) {
                    index = nomes.size() - 1;
                }
            }
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, nomes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);


        // With exactly one aquarium (one name/id pair) it is chosen without asking, and its id at
        // slot 1 is loaded directly.
        if (aquarios != null && aquarios.length == 2) {
            vibrate = false;
            spinner.setSelection(1);
            consulta(Integer.parseInt(aquarios[1]));

        }

        // A passed-in id loads that aquarium and moves the spinner to the matching entry; if both
        // this and the single-aquarium case apply, consulta runs twice for the same id.
        if (idAquario != 0) {
            vibrate = false;
            Lista.setVisibility(View.VISIBLE);
            consulta(idAquario);
            spinner.setSelection(index);

        }

        // Position 0 is the prompt; any other position p reads the aquarium id at slot p*2-1.
        // Example: p=2 reads aquarios[3], the second aquarium's id.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                if (arg2 != 0) {

                    // Skipped when the code itself made the selection above, so a programmatic
                    // preselection does not vibrate the device.
                    if(vibrate == true){
                        ((MainActivity) getActivity()).Vibrar();
                    }
                    Lista.setVisibility(View.VISIBLE);
                    // An empty prompt text is what the floating button checks to know an aquarium
                    // is loaded, so clearing it here enables the chart.
                    textoSemDados.setText("");
                    consulta(Integer.parseInt(aquarios[arg2*2-1]));
                    idAquario = Integer.parseInt(aquarios[arg2*2-1]);

                }else{
                    // Hides the list and shows the prompt; the non-empty text then makes the
                    // floating button show a toast instead of opening the chart.
                    Lista.setVisibility(View.INVISIBLE);
                    textoSemDados.setText(getString(R.string.escolher_aquario2));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Touch feedback is handled separately from selection, so the device vibrates when the
        // spinner is tapped even if the selection does not change.
        spinner.setOnTouchListener(spinnerOnTouch);

        // This spacer is appended after any rows that an earlier consulta call already built,
        // since consulta ends with its own spacer.
        addEspacoFab addEspacoFab = new addEspacoFab();
        Lista.addView(addEspacoFab.addEspcao(getActivity(),widthPixels));

        // Opens the chart for idAquario only when the prompt text is empty, meaning an aquarium
        // has been selected and loaded.
        fabIcon.setOnClickListener(v -> {

            if (textoSemDados.getText().toString().equals("")) {

                GraficoDespesas graficoDespesas = new GraficoDespesas();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                Bundle bundle1 = new Bundle();
                bundle1.putInt("idAquario", idAquario);
                graficoDespesas.setArguments(bundle1);

                // The chart is added over the current content and put on the back stack, so going
                // back removes it and returns to this list.
                transaction.add(R.id.frame_container, graficoDespesas,"grafico_despesas");
                transaction.addToBackStack("grafico_despesas");
                transaction.commit();

                ((MainActivity) getActivity()).Vibrar();

            }else{

                Toast.makeText(getActivity(),getString(R.string.escolher_aquario), Toast.LENGTH_SHORT).show();

            }
        });

        return rootview;

    }

    /**
     * Rebuilds the list for one aquarium id: clears it, reads every category from BaseDados,
     * totals each, then appends one row per category, a total row and a spacer.
     */
    private void consulta(int Id) {

        // All previous rows and spacers go first, so repeated selections never stack lists for
        // different aquariums.
        Lista.removeAllViews();
        Lista.scrollTo(0,0);
        addEspaco = true;

        // A local BaseDados is opened here instead of the field, so this method works even when it
        // runs before the field is used elsewhere.
        BaseDados baseDados = new BaseDados(getActivity());//Consultar todos

        String[] moeda = baseDados.getMoeda();
        String[] dadosAquario = baseDados.DadosIndividuaisAquarioNovBD(Id);
        String[] dadosPeixes = baseDados.GetDadosPeixesNovoaBDDespesas(Id);
        String[] dadosInvertebrados = baseDados.GetDadosInvertebradosNovoaBDDespesas(Id);
        String[] dadosEquipamentos = baseDados.GetDadosEquipamentosDespesas(Id);
        String[] dadosAlimentacoes = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"alimentacao");
        String[] dadosFiltros = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"filtragem");
        String[] dadosAcessorios = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"acessorios");
        String[] dadosSubstratos = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"substrato");
        String[] dadosCondicionadores = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"condicionadores");
        String[] dadosFertilizantes = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"fertilizantes");
        String[] dadosTestes = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"testes");
        String[] dadosDecoracoes = baseDados.GetNovasCategoriasMeuAquarioDespesas(Id,"decoracao");
        String[] dadosOutros = baseDados.GetDadosOutrosDespesas(Id);

        String[] dadosCoraisOuPlantas;

        // Slot 2 of the aquarium data decides which list is read: "Doce" reads plants, any other
        // value reads corals; the same test later picks the row label.
        if (!dadosAquario[2].equals("Doce")) {
            dadosCoraisOuPlantas = baseDados.GetDadosCoraisNovaBDDespesas(Id);
        } else {
            dadosCoraisOuPlantas = baseDados.GetDadosPlantasMeuAquarioDespesas(Id);
        }

        // Each category keeps its own running sum so it can have its own row, and all are added
        // again for the total.
        double precoAquario = 0.0;
        double precoPeixes = 0.0;
        double precoInvertebrados = 0.0;
        double precoCoraisOuPlantas = 0.0;
        double precoEquipamentos = 0.0;
        double precoAlimentacoes = 0.0;
        double precoFiltros = 0.0;
        double precoAcessorios = 0.0;
        double precoSubstratos = 0.0;
        double precoCondicionadores = 0.0;
        double precoFertilizantes = 0.0;
        double precoTestes = 0.0;
        double precoDecoracoes = 0.0;
        double precoOutros = 0.0;

        //precoAquario
        for (int i = 0; i < dadosAquario.length; i=i+5) {
            // Aquarium data comes in groups of five with the price at offset 4; a value that fails
            // to parse is skipped and adds nothing.
            try{
                precoAquario = precoAquario + Double.parseDouble(dadosAquario[i+4]);
            }catch (Exception ignored){}
        }

        //precoPeixes
        for (int i = 0; i < dadosPeixes.length; i=i+2) {
            // Each pair is quantity then unit price, and the row adds their product. Example:
            // {"3","2.50","1","10"} gives 3*2.50 + 1*10 = 17.50. A bad number or a missing last
            // slot is caught and that pair adds nothing.
            try{
                precoPeixes = precoPeixes + (Double.parseDouble(dadosPeixes[i+1])*Integer.parseInt(dadosPeixes[i]));
            }catch (Exception ignored){}
        }

        //precoCoraisOuPlantas
        for (int i = 0; i < dadosCoraisOuPlantas.length; i=i+2) {
            // Same quantity-then-price pairs as the fish loop, read from whichever list the
            // water-type test chose.
            try{
                precoCoraisOuPlantas = precoCoraisOuPlantas + (Double.parseDouble(dadosCoraisOuPlantas[i+1])*Integer.parseInt(dadosCoraisOuPlantas[i]));
            }catch (Exception ignored){}
        }

        //precoInvertebrados
        for (int i = 0; i < dadosInvertebrados.length; i=i+2) {
            try{
                precoInvertebrados = precoInvertebrados + (Double.parseDouble(dadosInvertebrados[i+1])*Integer.parseInt(dadosInvertebrados[i]));
            }catch (Exception ignored){}
        }

        //precoEquipamentos
        for (int i = 0; i < dadosEquipamentos.length; i=i+2) {
            try{
                precoEquipamentos = precoEquipamentos + (Double.parseDouble(dadosEquipamentos[i+1])*Integer.parseInt(dadosEquipamentos[i]));
            }catch (Exception ignored){}
        }

        //precoOutros
        for (int i = 0; i < dadosOutros.length; i=i+2) {
            try{
                precoOutros = precoOutros + (Double.parseDouble(dadosOutros[i+1])*Integer.parseInt(dadosOutros[i]));
            }catch (Exception ignored){}
        }

        //precoAlimentacao
        for (int i = 0; i < dadosAlimentacoes.length; i=i+2) {
            try{
                precoAlimentacoes = precoAlimentacoes + (Double.parseDouble(dadosAlimentacoes[i+1])*Integer.parseInt(dadosAlimentacoes[i]));
            }catch (Exception ignored){}
        }

        //precoFiltragem
        for (int i = 0; i < dadosFiltros.length; i=i+2) {
            try{
                precoFiltros = precoFiltros + (Double.parseDouble(dadosFiltros[i+1])*Integer.parseInt(dadosFiltros[i]));
            }catch (Exception ignored){}
        }

        //precoAcessorios
        for (int i = 0; i < dadosAcessorios.length; i=i+2) {
            try{
                precoAcessorios = precoAcessorios + (Double.parseDouble(dadosAcessorios[i+1])*Integer.parseInt(dadosAcessorios[i]));
            }catch (Exception ignored){}
        }

        //precoSubstratos
        for (int i = 0; i < dadosSubstratos.length; i=i+2) {
            try{
                precoSubstratos = precoSubstratos + (Double.parseDouble(dadosSubstratos[i+1])*Integer.parseInt(dadosSubstratos[i]));
            }catch (Exception ignored){}
        }

        //precoCondicionadores
        for (int i = 0; i < dadosCondicionadores.length; i=i+2) {
            try{
                precoCondicionadores = precoCondicionadores + (Double.parseDouble(dadosCondicionadores[i+1])*Integer.parseInt(dadosCondicionadores[i]));
            }catch (Exception ignored){}
        }

        //precoFertilizantes
        for (int i = 0; i < dadosFertilizantes.length; i=i+2) {
            try{
                precoFertilizantes = precoFertilizantes + (Double.parseDouble(dadosFertilizantes[i+1])*Integer.parseInt(dadosFertilizantes[i]));
            }catch (Exception ignored){}
        }

        //precoTestes
        for (int i = 0; i < dadosTestes.length; i=i+2) {
            try{
                precoTestes = precoTestes + (Double.parseDouble(dadosTestes[i+1])*Integer.parseInt(dadosTestes[i]));
            }catch (Exception ignored){}
        }

        //precoDecoracoes
        for (int i = 0; i < dadosDecoracoes.length; i=i+2) {
            try{
                precoDecoracoes = precoDecoracoes + (Double.parseDouble(dadosDecoracoes[i+1])*Integer.parseInt(dadosDecoracoes[i]));
            }catch (Exception ignored){}
        }


        // Each row tries four forms in turn: amount plus currency symbol, amount alone if the
        // currency read fails, then zero with currency, then zero alone. %.2f rounds to two
        // decimals using the default locale.
        try {
            inflateLayout(String.format("%.2f", precoAquario)+" "+moeda[0], getString(R.string.aquario), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoAquario), getString(R.string.aquario), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.aquario), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.aquario), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoPeixes)+" "+moeda[0], getString(R.string.peixes), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoPeixes), getString(R.string.peixes), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.peixes), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.peixes), true);
                }
            }
        }

        // The row label follows the same "Doce" test that chose the data: plants for that value,
        // corals otherwise.
        if (dadosAquario[2].equals("Doce")) {
            try {
                inflateLayout(String.format("%.2f", precoCoraisOuPlantas)+" "+moeda[0], getString(R.string.plantas), true);
            } catch (Exception ignored) {
                try {
                    inflateLayout(String.format("%.2f", precoCoraisOuPlantas), getString(R.string.plantas), true);
                } catch (Exception ignored2) {
                    try {
                        inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.plantas), true);
                    } catch (Exception ignored3) {
                        inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.plantas), true);
                    }
                }
            }
        } else {
            try {
                inflateLayout(String.format("%.2f", precoCoraisOuPlantas)+" "+moeda[0], getString(R.string.corais), true);
            } catch (Exception ignored) {
                try {
                    inflateLayout(String.format("%.2f", precoCoraisOuPlantas), getString(R.string.corais), true);
                } catch (Exception ignored2) {
                    try {
                        inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.corais), true);
                    } catch (Exception ignored3) {
                        inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.corais), true);
                    }
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoInvertebrados)+" "+moeda[0], getString(R.string.invertebrados), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoInvertebrados), getString(R.string.invertebrados), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.invertebrados), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.invertebrados), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoEquipamentos)+" "+moeda[0], getString(R.string.equipamentos), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoEquipamentos), getString(R.string.equipamentos), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.equipamentos), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.equipamentos), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoAlimentacoes)+" "+moeda[0], getString(R.string.alimentacao), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoAlimentacoes), getString(R.string.alimentacao), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.alimentacao), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.alimentacao), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoFiltros)+" "+moeda[0], getString(R.string.filtragem), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoFiltros), getString(R.string.filtragem), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.filtragem), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.filtragem), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoAcessorios)+" "+moeda[0], getString(R.string.acessorios), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoAcessorios), getString(R.string.acessorios), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.acessorios), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.acessorios), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoSubstratos)+" "+moeda[0], getString(R.string.substrato), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoSubstratos), getString(R.string.substrato), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.substrato), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.substrato), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoCondicionadores)+" "+moeda[0], getString(R.string.condicionadores), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoCondicionadores), getString(R.string.condicionadores), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.condicionadores), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.condicionadores), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoFertilizantes)+" "+moeda[0], getString(R.string.fertilizantes), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoFertilizantes), getString(R.string.fertilizantes), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.fertilizantes), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.fertilizantes), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoTestes)+" "+moeda[0], getString(R.string.testes), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoTestes), getString(R.string.testes), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.testes), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.testes), true);
                }
            }
        }

        try {
            inflateLayout(String.format("%.2f", precoDecoracoes)+" "+moeda[0], getString(R.string.decoracao), true);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", precoDecoracoes), getString(R.string.decoracao), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.decoracao), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.decoracao), true);
                }
            }
        }

        // The category rows end with this one; all rows up to here pass true so each is followed
        // by a separator line.
        try{
            inflateLayout(String.format("%.2f", precoOutros)+" "+moeda[0], getString(R.string.outros), true);
        } catch (Exception ignored5) {
            try {
                inflateLayout(String.format("%.2f", precoOutros), getString(R.string.outros), true);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.outros), true);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.outros), true);
                }
            }
        }

        // The total adds every category sum, including those whose own row fell back to showing
        // zero.
        double total = precoAquario+precoPeixes+precoCoraisOuPlantas+precoInvertebrados+precoEquipamentos+precoAlimentacoes+precoFiltros+precoAcessorios+precoSubstratos+precoCondicionadores+precoFertilizantes+precoTestes+precoDecoracoes+precoOutros;

        // Passes false, so the total row is the only row built without a separator line after it.
        try {
            inflateLayout(String.format("%.2f", total)+" "+moeda[0], getString(R.string.total), false);
        } catch (Exception ignored) {
            try {
                inflateLayout(String.format("%.2f", total), getString(R.string.total), false);
            } catch (Exception ignored2) {
                try {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0"))+" "+moeda[0], getString(R.string.total), false);
                } catch (Exception ignored3) {
                    inflateLayout(String.format("%.2f", Double.parseDouble("0.0")), getString(R.string.total), false);
                }
            }
        }

        // A spacer closes the rebuilt list; its width comes from the screen width read in
        // onCreateView.
        addEspacoFab addEspacoFab = new addEspacoFab();
        Lista.addView(addEspacoFab.addEspcao(getActivity(),widthPixels));

    }

    /**
     * Builds one styled row showing amount dado1 and label dado2, appends it to the list, and adds
     * a separator line after it when line is true.
     */
    public void inflateLayout(String dado1, String dado2, boolean line) {

        // %.2f output can use a comma as the decimal mark in some locales; replacing it gives a
        // point. Example: "17,50 €" becomes "17.50 €". Commas in the currency text are replaced
        // too.
        dado1 = dado1.replace(",", ".");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with container1 as parent for layout params but not attached, because the row
        // is added to the list by hand below.
        View convertView = inflater.inflate(R.layout.activity_item_dados_despesas,container1, false);

        // Converts 20dp to pixels for the margins. Example: density 2.0 gives 40 px.
        float scale = getActivity().getResources().getDisplayMetrics().density;
        float value = 20;
        final int sizeInDp = Math.round(value * scale);


        TextView textViewNome2 = convertView.findViewById(R.id.textViewNome2);
        TextView textViewNome = convertView.findViewById(R.id.textViewNome);
        FrameLayout layoutGeralItem = convertView.findViewById(R.id.layoutGeralItem);

        // The row goes into the list before the separator, so each separator sits below its row.
        Lista.addView(layoutGeralItem);

        final RelativeLayout itemLayout = convertView.findViewById(R.id.mainLayout);

        if(line == true){

            View linha = inflater.inflate(R.layout.linha_separacao, container1, false);
            Lista.addView(linha);

        }

        final FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Gives every row a rounded border: radius 10dp scaled by density, stroke 5 px in the
        // colour resource, parsed from its string form.
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setCornerRadius(Math.round(scale * 10));
        gdDefault.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto)));
        itemLayout.setBackground(gdDefault);

        // The first row ever built has no top margin; every later row gets a top margin too.
        // Example: at 40 px, bottom margin is (int)(40/1.2) = 33 px, and later rows also get 33 px
        // on top.
        if(indexLinha == 0){
            layoutParams.setMargins(sizeInDp,0,sizeInDp, (int)(sizeInDp/1.2));
        }else{
            layoutParams.setMargins(sizeInDp,(int)(sizeInDp/1.2),sizeInDp, (int)(sizeInDp/1.2));
        }

        // Counted after the margin is chosen, so only the row built when the count is 0 takes the
        // first branch.
        indexLinha++;

        itemLayout.setLayoutParams(layoutParams);

        // An empty amount shows a dash; the amounts consulta passes are never empty, since they
        // always hold a formatted number.
        if (!dado1.equals("")) {
            textViewNome2.setText(dado1);
        } else {
            textViewNome2.setText("-");
        }
        textViewNome.setText(dado2);

    }

    /**
     * Vibrates when the finger lifts off the spinner, giving feedback for each tap whatever entry
     * is picked afterwards.
     */
    private final View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View arg0, MotionEvent event) {

            MotionEvent m = event;

            if (m.getAction() == MotionEvent.ACTION_UP) {
                ((MainActivity) getActivity()).Vibrar();
            }
            // Returning false leaves the event unconsumed, so the spinner still opens its dropdown
            // as usual.
            return false;
        }
    };

    /**
     * Only defers to the base class; nothing this fragment holds is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
