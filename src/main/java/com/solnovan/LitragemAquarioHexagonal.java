/*
 * Computes the volume of a hexagonal-prism tank from a height and a side length typed by the user,
 * and shows it in liters or gallons. onCreateView reads the stored unit choice and builds three
 * rows through inflateLayout: two editable inputs and one read-only result. It then starts a
 * background thread that posts functionCalcular to the UI thread every 50 ms. functionCalcular
 * reads the two inputs from textViewArray and writes into the third slot. The loop ends once
 * onDestroy clears runThread or the fragment no longer has an activity.
 */
package com.solnovan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LitragemAquarioHexagonal extends Fragment {

    ViewGroup rootContainer;
    LinearLayout layoutScroll;
    /**
     * Slots 0 and 1 hold the height and side inputs, and slot 2 holds the read-only result.
     * inflateLayout fills them by its position argument, and functionCalcular reads them by the
     * same indices.
     */
    final EditText[] textViewArray = new EditText[3];
    /**
     * The square root of three, used in the regular-hexagon area formula inside functionCalcular.
     */
    float raisTres = (float) Math.sqrt(3);
    mudarUnidadesMedida mudarUnidadesMedida;
    BaseDados baseDados;
    String[] unidadeMedidaSelecionada;
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Volatile, so the false written by onDestroy on the UI thread is seen by the polling thread
     * without further locking.
     */
    volatile boolean runThread = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_litragem_aquario_hexagonal, container, false);
        rootContainer = container;
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();
        // The first element of the stored unit choice decides both the row labels and, later in
        // functionCalcular, whether the result is in liters or gallons. "1" picks the litros
        // strings; any other value picks the second set.
        if(unidadeMedidaSelecionada[0].equals("1")) {
            inflateLayout(getString(R.string.altura),getString(R.string.altura),0,true,true);
            inflateLayout(getString(R.string.lado),getString(R.string.lado),1,true,true);
            // Position 2 is the output row, with an empty hint, no editing and no separator line
            // after it.
            inflateLayout("",getString(R.string.litragem_do_Aquario),2,false,false);
        }else{
            inflateLayout(getString(R.string.altura2),getString(R.string.altura2),0,true,true);
            inflateLayout(getString(R.string.lado2),getString(R.string.lado2),1,true,true);
            inflateLayout("",getString(R.string.galoes_do_Aquario),2,false,false);        }
        // Started only after all three inflateLayout calls, so every slot of textViewArray is
        // filled before functionCalcular first reads it. The result is recomputed every 50 ms
        // whether or not the input changed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(runThread) {
                    /*Runs the method in the main thread*/
                    Activity activity = getActivity();
                    // A detached fragment returns no activity, and this break keeps runOnUiThread
                    // from being called on null.
                    if (activity == null) {
                        break;
                    }
                    // Views may only be changed on the UI thread, so the calculation is posted
                    // there rather than run on this thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            functionCalcular();
                        }
                    });
                    try {
                        /*Checks for updates every 50 milliseconds*/
                        Thread.sleep(50);
                    }catch (Exception e){
                        // An interrupt is only logged; the loop still checks runThread before its
                        // next pass.
                        e.printStackTrace();
                    }
                }
            }
        });
        /*Begins the thread*/
        thread.start();
        return rootView;
    }

    /*Method to add items to the scroll layout*/
    public void inflateLayout(String text,String text2,int position,boolean isEditable,boolean addLine){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View myView = inflater.inflate(R.layout.activity_item_add_dados, rootContainer, false);
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Example at density 2.0: margin is 40 px, so rows get 33 px above and below (40/1.2
        // truncated), and the first row gets 33 + 16 = 49 px on top.
        float margin = Math.round(20 * scale);//Margin of the layout dependent of the screen density
        EditText inputText = myView.findViewById(R.id.textViewNome2);
        TextView outputText = myView.findViewById(R.id.textViewNome);
        FrameLayout frameLayout = myView.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = myView.findViewById(R.id.mainLayout);
        GradientDrawable gd = new GradientDrawable(); // Creates the layout background
        gd.setCornerRadius(Math.round(10*scale));//radius of the layout corners
        // The stroke width 5 is raw pixels, while the corner radius above scales with density.
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto))); // Sets the color and thickness of the background stroke
        mainLayout.setBackground(gd);
        // Accepts digits and a decimal point but no sign, so negative sizes cannot be typed.
        inputText.setKeyListener(DigitsKeyListener.getInstance(false, true));//Input numbers only
        // The result row reuses the same item layout. Disabling it and removing its key listener
        // stops the user from typing there, while setText from functionCalcular still works.
        if(!isEditable){//If it is an output then it cannot be edit
            inputText.setEnabled(false);
            inputText.setFocusable(false);
            inputText.setClickable(false);
            inputText.setKeyListener(null);
            inputText.setCursorVisible(false);
        }
        // Rows are appended in call order, so the order of the inflateLayout calls in onCreateView
        // is the order on screen.
        layoutScroll.addView(frameLayout);//adds the created view to the main scroll layout
        if(addLine){//If the line parameter is true it adds a split line to the scroll layout
            LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View myView2 = inflater2.inflate(R.layout.linha_separacao, rootContainer, false);
            layoutScroll.addView(myView2);
        }
        FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // WIDTH
                FrameLayout.LayoutParams.WRAP_CONTENT // HEIGHT
        );
        if(position==0){//Controls the top margin of the first item added to the scroll layout
            // Only the row at position 0 gets an extra 8 dp on top.
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2)+Math.round(8*scale), (int) margin, (int) (margin/1.2));
        }else{
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2), (int) margin, (int) (margin/1.2));
        }
        mainLayout.setLayoutParams(mainLayoutParams);
        /*Sets the item hint*/
        inputText.setHint(text);
        /*Stores the inflated EditText in the array at the given position*/
        textViewArray[position] = inputText;
        // text2 is the label shown on the row; text only became the field's hint.
        outputText.setText(text2);
    }

    public void functionCalcular(){
        // An empty field in either input clears the result instead of leaving a stale number.
        if(!textViewArray[0].getText().toString().equals("")){
            try{
                if(!textViewArray[1].getText().toString().equals("")) {
                    // Commas become dots so that Float.parseFloat accepts a comma typed as the
                    // decimal separator. Text it still cannot parse, such as a lone dot, lands in
                    // the catch and clears the result.
                    float altura = Float.parseFloat(textViewArray[0].getText().toString().replace(",", "."));
                    float lado = Float.parseFloat(textViewArray[1].getText().toString().replace(",", "."));
                    // A regular hexagon's area is 3·√3/2·side²; multiplied by the height and
                    // divided by 1000. Example: side 10 and height 20 give 259.8 × 20 = 5196,
                    // shown as 5.20 liters.
                    float volume = (3 * lado * lado * raisTres / 2) * altura / 1000;
                    // The gallon branch first undoes the /1000, so the same inputs give 5196 / 231
                    // = 22.49 gallons.
                    if(unidadeMedidaSelecionada[0].equals("1")) {
                        // String.format without a Locale uses the device default, so the decimal
                        // separator in the result follows that setting.
                        textViewArray[2].setText(String.format("%.2f", volume) + " " + getString(R.string.litros));
                    }else // The sizes are in inches there: 231 cubic inches make a US gallon.
                        textViewArray[2].setText(String.format("%.2f", volume * 1000 / 231) + " " + getString(R.string.string_galoes));
                } else{
                    textViewArray[2].setText("");
                }
            } catch (Exception e){
                textViewArray[2].setText("");
            }
        }else
            textViewArray[2].setText("");
    }

    @Override
    public void onDestroy(){
        // Ends the polling loop once its current sleep finishes.
        runThread = false;
        super.onDestroy();
        // Only a request; the runtime may ignore it.
        System.gc();
    }
}
