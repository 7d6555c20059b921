/*
 * Shows a pie chart of one aquarium's spending, split by category. onCreateView reads the aquarium
 * id from the fragment arguments, opens BaseDados, styles the chart and then calls setData.
 * setData pulls string arrays per category from the database, sums each one, and feeds only the
 * nonzero totals to the chart. setData depends on semDados, baseDados, idAquario and mChart, so it
 * must run after all four are assigned. The fragment listens to its own chart's gestures, so any
 * gesture other than a single tap clears the highlighted slice.
 */
package com.solnovan;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class GraficoDespesas extends Fragment implements
        OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * Display width in pixels, filled in onCreateView from the default display's metrics.
     */
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Aquarium whose spending is charted; every database query in setData is keyed by it.
     */
    int idAquario = 0;

    private PieChart mChart;
    BaseDados baseDados;
    /**
     * Shows the no-data message; setData clears it first and fills it only when every category
     * total is zero.
     */
    TextView semDados;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_grafico_despesas, container, false);

        semDados = (TextView) rootView.findViewById(R.id.textoSemDados);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        Bundle b = getArguments();
        // getArguments must return a non-null bundle here; a missing idAquario key yields 0.
        idAquario = b.getInt("idAquario");

        baseDados = new BaseDados((getActivity()));

        mChart = (PieChart) rootView.findViewById(R.id.chart1);
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        // Extra offsets around the pie on the left, top, right and bottom sides, in that order.
        mChart.setExtraOffsets(5, 10, 5, 5);

        // A coefficient close to 1 keeps the pie spinning for a while after a drag is released; 0
        // would stop it at once.
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(false);
        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        // Tapping a slice highlights it; onChartGestureEnd keeps that highlight only when the
        // gesture was a single tap.
        mChart.setHighlightPerTapEnabled(true);

        // if true, mChart will select value and callback upon tapping a data mChart.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setOnChartGestureListener(this);

        // Slices animate in along the Y axis over 1400 ms.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend is drawn over the chart area at its top-left, stacked vertically with no
        // extra spacing between entries.
        l.setDrawInside(true);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(12f);

        // setData runs last, once the chart, listeners and baseDados exist; it replaces the black
        // label color set above with white.
        setData();

        return rootView;
    }

    private SpannableString generateCenterSpannableText() {

            SpannableString s = new SpannableString("Aqua-Info");
            // The span runs from index 0 to 9, which covers all nine characters of the text at 1.7
            // times normal size; if the text changes, the end index must change too, since an end
            // past the length makes setSpan throw.
            s.setSpan(new RelativeSizeSpan(1.7f), 0, 9, 0);

        return s;
    }

    /**
     * Queries every expense category for idAquario, reduces each to one double total, keeps the
     * nonzero ones as parallel label and value lists, and turns those into a percentage pie data
     * set.
     */
    private void setData() {

        // Cleared first so that an earlier no-data message does not linger once data exists.
        semDados.setText("");

        ArrayList<PieEntry> entries = new ArrayList<>();


//  Dados guardados individualmente do aquario

        String[] DadosIndividuais = baseDados.DadosIndividuaisAquarioNovBD(idAquario);

        // This array, and every array summed in pairs below, holds flat pairs: an integer quantity
        // at the even index followed by a decimal unit price.
        String[] DadosPeixes = baseDados.GetDadosPeixesNovoaBDDespesas(idAquario);
        String[] DadosInvertebrados = baseDados.GetDadosInvertebradosNovoaBDDespesas(idAquario);

        // Dados dos equipamentos
        String[] DadosEquipamentos = baseDados.GetDadosEquipamentosDespesas(idAquario);
        // Dados dos outros
        String[] DadosOutros = baseDados.GetDadosOutrosDespesas(idAquario);
        String[] DadosAlimentacao = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "alimentacao");
        String[] DadosFiltragem = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "filtragem");
        String[] DadosAcessorios = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "acessorios");
        String[] DadosSubstrato = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "substrato");
        String[] DadosCondicionadores = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "condicionadores");
        String[] DadosFertilizantes = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "fertilizantes");
        String[] DadosTestes = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "testes");
        String[] DadosDecoracao = baseDados.GetNovasCategoriasMeuAquarioDespesas(idAquario, "decoracao");

        String[] corestudo;

        // Element 2 of the aquarium record selects the fourth category: corals unless it is
        // exactly "Doce", plants otherwise. The record needs at least three elements, or this
        // throws. The same test picks the slice label further down.
        if (!(DadosIndividuais[2].equals("Doce"))) {
            corestudo = baseDados.GetDadosCoraisNovaBDDespesas(idAquario);
        } else {

            corestudo = baseDados.GetDadosPlantasMeuAquarioDespesas(idAquario);
        }


        double despesasAquarios = 0;

        // Only every fourth element, starting at index 0, is read as a cost; the rest are skipped.
        // Values that fail to parse add nothing.
        for (int i = 0; i < DadosIndividuais.length; i+=4)
        {
            try{

                despesasAquarios += Double.parseDouble(DadosIndividuais[i]);

            }catch(Exception e){}
        }

        double despesasPeixes = 0;

        // Each pair adds quantity times price; for example {"3","2.5","1","10"} gives 3*2.5 + 1*10
        // = 17.5. A pair that fails to parse is skipped. With an odd length, the last unpaired
        // element raises ArrayIndexOutOfBoundsException, which the same catch swallows.
        for (int i = 0; i < DadosPeixes.length; i+=2)
        {
            try{
                despesasPeixes += Double.parseDouble(DadosPeixes[i + 1]) * Integer.parseInt(DadosPeixes[i]);

            }catch(Exception e){}
        }

        double despesasCorais = 0;

        // Same pair sum as above; for a freshwater aquarium this total holds the plant costs.
        for (int i = 0; i < corestudo.length; i+=2)
        {
            try{
                despesasCorais += Double.parseDouble(corestudo[i + 1]) * Integer.parseInt(corestudo[i]);

            }catch(Exception e){}
        }

        double despesasInvertebrados = 0;

        for (int i = 0; i < DadosInvertebrados.length; i+=2)
        {
            try{
                despesasInvertebrados += Double.parseDouble(DadosInvertebrados[i + 1]) * Integer.parseInt(DadosInvertebrados[i]);

            }catch(Exception e){}
        }

        double despesasEquipamentos = 0;

        for (int i = 0; i < DadosEquipamentos.length; i+=2)
        {
            try{
                despesasEquipamentos += Double.parseDouble(DadosEquipamentos[i + 1]) * Integer.parseInt(DadosEquipamentos[i]);

            }catch(Exception e){}
        }

        double despesasOutros = 0;

        for (int i = 0; i < DadosOutros.length; i+=2)
        {
            try{
                // Other expenses are summed here but become the last slice, after decoration.
                despesasOutros += Double.parseDouble(DadosOutros[i + 1]) * Integer.parseInt(DadosOutros[i]);

            }catch(Exception e){}
        }


        double despesasAlimentacao = 0;

        for (int i = 0; i < DadosAlimentacao.length; i+=2)
        {
            try{
                despesasAlimentacao += Double.parseDouble(DadosAlimentacao[i + 1]) * Integer.parseInt(DadosAlimentacao[i]);

            }catch(Exception e){}
        }

        double despesasFiltragem = 0;

        for (int i = 0; i < DadosFiltragem.length; i+=2)
        {
            try{
                despesasFiltragem += Double.parseDouble(DadosFiltragem[i + 1]) * Integer.parseInt(DadosFiltragem[i]);

            }catch(Exception e){}
        }

        double despesasAcessorios = 0;

        for (int i = 0; i < DadosAcessorios.length; i+=2)
        {
            try{
                despesasAcessorios += Double.parseDouble(DadosAcessorios[i + 1]) * Integer.parseInt(DadosAcessorios[i]);

            }catch(Exception e){}
        }

        double despesasSubstrato = 0;

        for (int i = 0; i < DadosSubstrato.length; i+=2)
        {
            try{
                despesasSubstrato += Double.parseDouble(DadosSubstrato[i + 1]) * Integer.parseInt(DadosSubstrato[i]);

            }catch(Exception e){}
        }

        double despesasCondicionadores = 0;

        for (int i = 0; i < DadosCondicionadores.length; i+=2)
        {
            try{
                despesasCondicionadores += Double.parseDouble(DadosCondicionadores[i + 1]) * Integer.parseInt(DadosCondicionadores[i]);

            }catch(Exception e){}
        }

        double despesasFertilizantes = 0;

        for (int i = 0; i < DadosFertilizantes.length; i+=2)
        {
            try{
                despesasFertilizantes += Double.parseDouble(DadosFertilizantes[i + 1]) * Integer.parseInt(DadosFertilizantes[i]);

            }catch(Exception e){}
        }

        double despesasTestes = 0;

        for (int i = 0; i < DadosTestes.length; i+=2)
        {
            try{
                despesasTestes += Double.parseDouble(DadosTestes[i + 1]) * Integer.parseInt(DadosTestes[i]);

            }catch(Exception e){}
        }

        double despesasDecoracao = 0;

        for (int i = 0; i < DadosDecoracao.length; i+=2)
        {
            try{
                despesasDecoracao += Double.parseDouble(DadosDecoracao[i + 1]) * Integer.parseInt(DadosDecoracao[i]);

            }catch(Exception e){}
        }

        // Parallel lists: the label and the total at the same index describe one slice.
        List<String> categorias = new ArrayList<String>();

        List<String> results = new ArrayList<>();


        // A category is added only when its total is nonzero, so slices follow this fixed order
        // with the empty ones dropped; a negative total is still added.
        if (despesasAquarios != 0) {
            categorias.add(getString(R.string.aquario));
            results.add(despesasAquarios + "");
        }
        if (despesasPeixes != 0) {
            categorias.add(getString(R.string.peixes));
            results.add(despesasPeixes + "");
        }
        // The label repeats the choice made when corestudo was filled.
        if (despesasCorais != 0) {
            if (!(DadosIndividuais[2].equals("Doce"))) {
                categorias.add(getString(R.string.corais));
            } else {
                categorias.add(getString(R.string.plantas));
            }
            results.add(despesasCorais + "");
        }
        if (despesasInvertebrados != 0) {
            categorias.add(getString(R.string.invertebrados));
            results.add(despesasInvertebrados + "");
        }
        if (despesasEquipamentos != 0) {
            categorias.add(getString(R.string.equipamentos));
            results.add(despesasEquipamentos + "");
        }
        if (despesasAlimentacao != 0) {
            categorias.add(getString(R.string.alimentacao));
            results.add(despesasAlimentacao + "");
        }
        if (despesasFiltragem != 0) {
            categorias.add(getString(R.string.filtragem));
            results.add(despesasFiltragem + "");
        }
        if (despesasAcessorios != 0) {
            categorias.add(getString(R.string.acessorios));
            results.add(despesasAcessorios + "");
        }
        if (despesasSubstrato != 0) {
            categorias.add(getString(R.string.substrato));
            results.add(despesasSubstrato + "");
        }
        if (despesasCondicionadores != 0) {
            categorias.add(getString(R.string.condicionadores));
            results.add(despesasCondicionadores + "");
        }
        if (despesasFertilizantes != 0) {
            categorias.add(getString(R.string.fertilizantes));
            results.add(despesasFertilizantes + "");
        }
        if (despesasTestes != 0) {
            categorias.add(getString(R.string.testes));
            results.add(despesasTestes + "");
        }
        if (despesasDecoracao != 0) {
            categorias.add(getString(R.string.decoracao));
            results.add(despesasDecoracao + "");
        }
        if (despesasOutros != 0) {
            categorias.add(getString(R.string.outros));
            results.add(despesasOutros + "");
        }
        // With no categories, the message is shown and the chart hidden, but the code carries on
        // and sets an empty data set.
        if (results.size() == 0 ){
            semDados.setText(getString(R.string.sem_dados_apresentar));
            mChart.setVisibility(View.INVISIBLE);

        }

        String[] Legendas = new String[categorias.size()];
        categorias.toArray(Legendas);


        for (int i = 0; i < results.size(); i++) {
            // Each total goes through a string and back to float, so it keeps only float
            // precision. Both lists have the same size, so i % Legendas.length is just i; when
            // Legendas is empty the loop never runs, so the modulo never divides by zero.
            entries.add(new PieEntry((float) Float.parseFloat((results.get(i))), Legendas[i % Legendas.length],""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        // Adds a 2-unit gap between slices; a selected slice moves outward by 5.
        dataSet.setSliceSpace(2f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // There are seventeen colors and at most fourteen categories, so each slice gets its own
        // color in list order, with the first category present taking the first color.
        colors.add(Color.parseColor("#9F5F9F"));

        colors.add(Color.parseColor("#FCE016"));
        colors.add(Color.parseColor("#D10056"));

        colors.add(Color.parseColor("#495C3E"));

        colors.add(Color.parseColor("#99CC32"));


        colors.add(Color.parseColor("#236a8e"));
        colors.add(Color.parseColor("#D98719"));
        colors.add(Color.parseColor("#8C1717"));
        colors.add(Color.parseColor("#70DBDB"));
        colors.add(Color.parseColor("#426F42"));
        colors.add(Color.parseColor("#238E68"));
        colors.add(Color.parseColor("#C0D9D9"));
        colors.add(Color.parseColor("#EAEAAE"));
        colors.add(Color.parseColor("#d6b666"));
        colors.add(Color.parseColor("#B87333"));
        colors.add(Color.parseColor("#A62A2A"));

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Because setUsePercentValues(true) was set, values are shares of the total, and
        // PercentFormatter appends the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.getLegend().setTextColor(Color.WHITE);
        // White here overrides the black entry-label color set in onCreateView, because setData
        // runs after it.
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setData(data);

        // undo hightlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture other than a single tap, such as a drag to rotate the pie, clears the
        // highlight, so only a slice picked by a tap stays selected.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When a touch ends, vibrates through the host activity; the cast requires that host to be
     * MainActivity. Returning false leaves the event to the view's own handling.
     */
    private final View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View vv, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((MainActivity) getActivity()).Vibrar();
            }
            return false;
        }
    };


}
