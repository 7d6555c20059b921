/*
 * Shows the recorded history of one aquarium parameter as a line chart, inside a fragment whose
 * arguments give the aquarium id and water type. onCreateView loads all readings for that aquarium
 * once from BaseDados as a flat string array and fills the spinner with a water-type-specific list
 * of parameters. Picking a spinner entry maps its position through getArrayPosition to an offset
 * inside each 25-value record, and setData plots every value found at that offset. The chart stays
 * hidden and a status text is shown whenever no parameter is chosen or nothing numeric is found.
 */
package com.solnovan;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Grafico extends Fragment implements OnChartGestureListener, OnChartValueSelectedListener {


    LineChart mChart;
    BaseDados baseDados;
    /**
     * Status text shown in place of the chart: a prompt to pick a parameter, a no-data message, or
     * empty while the chart is visible.
     */
    TextView semDados;
    /**
     * Readings from every record laid end to end, with 25 values per record as setData reads them;
     * parsed to numbers only when plotted.
     */
    String[] dadosAquario;
    /**
     * Water type from the fragment arguments; the value "Doce" selects the 16-parameter list and
     * mapping, any other value selects the 21-parameter ones.
     */
    String aguaAquario = "";
    String idAquario = "";
    Spinner spinnerParametros;
    /**
     * Screen width in pixels, captured from the display metrics in onCreateView.
     */
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();


    /**
     * Builds the chart, spinner and data in a fixed order: the chart is configured first, then the
     * arguments are read, then the readings are loaded, and only then is the spinner listener
     * attached, so that its first selection already has data to plot.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_grafico, container, false);

        semDados = (TextView) view.findViewById(R.id.textoSemDados);
        baseDados = new BaseDados(getActivity());
        spinnerParametros = (Spinner) view.findViewById(R.id.spinnerGrafico);

        mChart = (LineChart) view.findViewById(R.id.chart1);
        // Hidden until setData finds at least one numeric value for the selected parameter.
        mChart.setVisibility(View.INVISIBLE);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.getAxisLeft().setDrawLabels(true);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getXAxis().setDrawLabels(false);
        mChart.getLegend().setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The Y axis is pinned at zero, so readings below zero fall outside the visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextColor(Color.WHITE);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;

        // The arguments must carry both "aguaAquario" and "idAquario"; both are read before any
        // readings are loaded.
        Bundle bundle = getArguments();
        aguaAquario = bundle.getString("aguaAquario");
        idAquario = bundle.getString("idAquario");

        // Loaded once per view creation; switching parameters re-reads this same array rather than
        // querying again.
        dadosAquario = baseDados.GetParametrosGrafico(idAquario);

        //Spinner de seleção de parâmetros
        List<String> categories = new ArrayList<String>();

        // Placeholder at position 0; the selection listener compares against this same string, and
        // getArrayPosition has no mapping for position 0.
        categories.add(this.getString(R.string.selecionar_parametro));

        // The order of each list must stay aligned with the matching branch of getArrayPosition,
        // because spinner positions index directly into those mappings.
        if (aguaAquario.equals("Doce")) {

            categories.add(this.getString(R.string.ph));
            categories.add(this.getString(R.string.temperatura));
            categories.add(this.getString(R.string.fosfato));
            categories.add(this.getString(R.string.amonio));
            categories.add(this.getString(R.string.nitrito));
            categories.add(this.getString(R.string.nitrato));
            categories.add(this.getString(R.string.ferro));
            categories.add(this.getString(R.string.cloro));
            categories.add(this.getString(R.string.magnesio));
            categories.add(this.getString(R.string.cobre));
            categories.add(this.getString(R.string.co2));
            categories.add(this.getString(R.string.dioxidoSilicio));
            categories.add(this.getString(R.string.oxigenio));
            categories.add(this.getString(R.string.kh));
            categories.add(this.getString(R.string.gh));
            categories.add(this.getString(R.string.tds));

        } else {

            categories.add(this.getString(R.string.ph));
            categories.add(this.getString(R.string.temperatura));
            categories.add(this.getString(R.string.fosfato));
            categories.add(this.getString(R.string.amonio));
            categories.add(this.getString(R.string.nitrito));
            categories.add(this.getString(R.string.nitrato));
            categories.add(this.getString(R.string.ferro));
            categories.add(this.getString(R.string.calcio));
            categories.add(this.getString(R.string.alcalinidade));
            categories.add(this.getString(R.string.salinidade));
            categories.add(this.getString(R.string.magnesio));
            categories.add(this.getString(R.string.cobre));
            categories.add(this.getString(R.string.iodo));
            categories.add(this.getString(R.string.potassio));
            categories.add(this.getString(R.string.estroncio));
            categories.add(this.getString(R.string.silicatos));
            categories.add(this.getString(R.string.co2));
            categories.add(this.getString(R.string.dioxidoSilicio));
            categories.add(this.getString(R.string.oxigenio));
            categories.add(this.getString(R.string.kh));
            categories.add(this.getString(R.string.tds));

        }

        //Formatação do spinner de seleção de parâmetros
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerParametros.setAdapter(dataAdapter);

        spinnerParametros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // The placeholder is detected by its text rather than its position; selecting it
                // hides the chart and shows a prompt.
                if (!spinnerParametros.getSelectedItem().equals(getString(R.string.selecionar_parametro))) {
                    ((MainActivity) getActivity()).Vibrar();
                    if (Grafico.this.dadosAquario != null && Grafico.this.dadosAquario.length > 0) {
                        // Hidden before plotting because setData leaves visibility unchanged when
                        // no value parses, so a chart from an earlier parameter would otherwise
                        // stay on screen.
                        Grafico.this.mChart.setVisibility(View.INVISIBLE);
                        Grafico.this.setData(getArrayPosition(position));
                    } else {
                        Grafico.this.semDados.setText(getString(R.string.sem_dados_apresentar));
                        Grafico.this.mChart.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Grafico.this.semDados.setText(getString(R.string.selecione_parametro));
                    Grafico.this.mChart.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Attached separately from the selection listener so that opening the dropdown also
        // vibrates, not just choosing an item.
        spinnerParametros.setOnTouchListener(spinnerOnTouch);

        return view;
    }

    private final View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ((MainActivity) getActivity()).Vibrar();
                    break;
            }
            // Returning false leaves the event unconsumed, so the spinner still handles the touch
            // and opens its dropdown.
            return false;
        }
    };

    /**
     * Walks the flat array from the given offset in steps of 25, turning every parsable value into
     * a chart entry. It then either refreshes the existing dataset or builds and styles a new one
     * the first time.
     */
    private void setData(int position) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        // Each record holds 25 values; the selected parameter repeats every 25 entries
        for (int n = position; n < dadosAquario.length; n = n + 25) {

            try {
                // The X value is the array index, not the record number. For an offset of 7,
                // points fall at x = 7, 32, 57, and so on, keeping equal spacing. Values that fail
                // to parse are skipped silently, leaving a gap rather than aborting the whole
                // series.
                values.add(new Entry(n, Float.parseFloat(dadosAquario[n]), ""));
            } catch (Exception ex) {  }
        }

        if (values.size() > 0) {

            semDados.setText("");
            Grafico.this.mChart.setVisibility(View.VISIBLE);

            // After the first plot, the existing dataset keeps its styling and only its values are
            // swapped; both notify calls are needed so the data bounds and the chart are
            // recalculated.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {

                LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();

            } else {

                LineDataSet set1 = new LineDataSet(values, "");

                set1.setDrawIcons(false);

                set1.setColor(Color.WHITE);
                set1.setCircleColor(Color.WHITE);
                set1.setValueTextColor(Color.WHITE);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                // On API 18 and above a gradient drawable fills the area under the line; older
                // versions get a flat colour instead.
                if (Utils.getSDKInt() >= 18) {

                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(ContextCompat.getColor(getActivity(), R.color.cor_fab_pressed));
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1); // add the datasets

                LineData data = new LineData(dataSets);
                mChart.setData(data);

                mChart.getDescription().setEnabled(false);

                // Flips the mode of each dataset. Since set1 was given CUBIC_BEZIER above, this
                // leaves it drawn in LINEAR mode.
                for (ILineDataSet set : mChart.getData().getDataSets())
                    ((LineDataSet) set).setMode(((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.CUBIC_BEZIER);

                mChart.invalidate();
            }

        } else {

            // Only the text changes here; the chart's visibility is left to the caller.
            semDados.setText(getString(R.string.sem_dados_apresentar));

        }

    }

    /**
     * Maps a spinner position to the offset of that parameter within a 25-value record, using a
     * separate table for each water-type list. For example, with "Doce", position 2 gives offset 7
     * and position 8 gives offset 13. Otherwise, position 8 gives offset 8 and position 21 gives
     * offset 16.
     */
    public int getArrayPosition(int selected) {

        if (aguaAquario.equals("Doce")) {

            if (selected == 1) {
                return 0;
            } else if (selected == 2) {
                return 7;
            } else if (selected == 3) {
                return 2;
            } else if (selected == 4) {
                return 6;
            } else if (selected == 5) {
                return 3;
            } else if (selected == 6) {
                return 4;
            } else if (selected == 7) {
                return 5;
            } else if (selected == 8) {
                return 13;
            } else if (selected == 9) {
                return 11;
            } else if (selected == 10) {
                return 17;
            } else if (selected == 11) {
                return 22;
            } else if (selected == 12) {
                return 23;
            } else if (selected == 13) {
                return 24;
            } else if (selected == 14) {
                return 14;
            } else if (selected == 15) {
                return 15;
            } else if (selected == 16) {
                return 16;
            }

        } else {

            if (selected == 1) {
                return 0;
            } else if (selected == 2) {
                return 7;
            } else if (selected == 3) {
                return 2;
            } else if (selected == 4) {
                return 6;
            } else if (selected == 5) {
                return 3;
            } else if (selected == 6) {
                return 4;
            } else if (selected == 7) {
                return 5;
            } else if (selected == 8) {
                return 8;
            } else if (selected == 9) {
                return 9;
            } else if (selected == 10) {
                return 10;
            } else if (selected == 11) {
                return 11;
            } else if (selected == 12) {
                return 17;
            } else if (selected == 13) {
                return 18;
            } else if (selected == 14) {
                return 19;
            } else if (selected == 15) {
                return 20;
            } else if (selected == 16) {
                return 21;
            } else if (selected == 17) {
                return 22;
            } else if (selected == 18) {
                return 23;
            } else if (selected == 19) {
                return 24;
            } else if (selected == 20) {
                return 14;
            } else if (selected == 21) {
                return 16;
            }

        }

        // Reached for position 0 or any position without a mapping; it yields offset 0, the same
        // offset as the first listed parameter.
        return 0;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        // Any gesture other than a single tap, such as a drag or zoom, clears the highlighted
        // point, so a tap selection survives only until the next pan or pinch.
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


    /**
     * No cleanup beyond the superclass; the database helper and chart references are simply
     * released with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
