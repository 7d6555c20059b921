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

/**
 * Fragment that computes a sphere's volume from one radius field. Slot 0 of textViewArray is the
 * input and slot 1 is the read-only result.
 */
public class LitragemAquarioEsferico extends Fragment {

    ViewGroup rootContainer;
    LinearLayout layoutScroll;
    final EditText[] textViewArray = new EditText[2];
    float pi = (float) Math.PI;
    mudarUnidadesMedida mudarUnidadesMedida;
    BaseDados baseDados;
    String[] unidadeMedidaSelecionada;
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    volatile boolean runThread = true;
    volatile Thread pollingThread;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_litragem_aquario_esferico, container, false);
        rootContainer = container;
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();
        // Any stored value other than "1" selects the second label set. The choice is read once
        // here and reused by functionCalcular for the unit word.
        if(unidadeMedidaSelecionada[0].equals("1")){
            inflateLayout(getString(R.string.raio),getString(R.string.raio),0,true,true);
            inflateLayout("",getString(R.string.litragem_do_Aquario),1,false,false);
        }else {
            inflateLayout(getString(R.string.raio2),getString(R.string.raio2),0,true,true);
            inflateLayout("",getString(R.string.galoes_do_Aquario),1,false,false);
        }
        // Started only after both inflateLayout calls, so every slot of textViewArray is filled
        // before functionCalcular first reads it. The result is recomputed every 50 ms whether or
        // not the input changed, and the loop ends once onDestroy clears runThread or this thread
        // is no longer the current pollingThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(runThread && pollingThread == Thread.currentThread()) {
                    /*Runs the method in the main thread*/
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            functionCalcular();
                        }
                    });
                    try {
                        /*Checks for updates every 50 milliseconds*/
                        Thread.sleep(50);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        /*Begins the thread*/
        pollingThread = thread;
        thread.start();
        return rootView;
    }

    /*Method to add items to the scroll layout*/
    public void inflateLayout(String text,String text2,int position,boolean isEditable,boolean addLine){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View myView = inflater.inflate(R.layout.activity_item_add_dados, rootContainer, false);
        float scale = getActivity().getResources().getDisplayMetrics().density;
        float margin = Math.round(20 * scale);//Margin of the layout dependent of the screen density
        EditText inputText = myView.findViewById(R.id.textViewNome2);
        TextView outputText = myView.findViewById(R.id.textViewNome);
        FrameLayout frameLayout = myView.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = myView.findViewById(R.id.mainLayout);
        GradientDrawable gd = new GradientDrawable(); // Creates the layout background
        gd.setCornerRadius(Math.round(10*scale));//radius of the layout corners
        // The stroke is 5 raw pixels, while the corner radius above is scaled by density.
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto))); // Sets the color and thickness of the background stroke
        mainLayout.setBackground(gd);
        // Digits and one decimal point are accepted; no sign is accepted.
        inputText.setKeyListener(DigitsKeyListener.getInstance(false, true));//Input numbers only
        if(!isEditable){//If it is an output then it cannot be edit
            inputText.setEnabled(false);
            inputText.setFocusable(false);
            inputText.setClickable(false);
            inputText.setKeyListener(null);
            inputText.setCursorVisible(false);
        }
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
            // With density 2.0, margin is 40 px, so the sides get 40, the bottom 33 and this first
            // item's top 33 + 16 = 49.
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2)+Math.round(8*scale), (int) margin, (int) (margin/1.2));
        }else{
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2), (int) margin, (int) (margin/1.2));
        }
        mainLayout.setLayoutParams(mainLayoutParams);
        /*Sets the item hint*/
        inputText.setHint(text);
        /*Stores the inflated EditText in the array at the given position*/
        textViewArray[position] = inputText;
        outputText.setText(text2);
    }

    public void functionCalcular(){
        // An empty radius clears the result instead of showing 0.00.
        if(!textViewArray[0].getText().toString().equals("")) {
            try{
                // Commas become dots so Float.parseFloat accepts either decimal mark. Text such as
                // a lone "." still throws and ends in the catch, which blanks the result.
                float raio = Float.parseFloat(textViewArray[0].getText().toString().replace(",","."));
                // 4/3·π·r³ divided by 1000. A radius of 10 gives 4188.79 / 1000, shown as 4.19.
                float litros = (float) (4*pi*raio*raio*raio/3/1000);
                if(unidadeMedidaSelecionada[0].equals("1")) {
                    // "%.2f" without a Locale follows the device default, so the decimal mark may
                    // be a comma.
                    textViewArray[1].setText(String.format("%.2f", litros) + " " + getString(R.string.litros));
                }else{
                    // The sizes are in inches there: 231 cubic inches make a US gallon.
                    textViewArray[1].setText(String.format("%.2f", litros * 1000 / 231) + " " + getString(R.string.string_galoes));
                }
            } catch(Exception e){

                textViewArray[1].setText("");
            }
        }else{
            textViewArray[1].setText("");
        }
    }
    @Override
    public void onDestroyView(){
        pollingThread = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        // Cleared before super so the polling loop exits after its current sleep.
        runThread = false;
        super.onDestroy();
        System.gc();
    }
}
