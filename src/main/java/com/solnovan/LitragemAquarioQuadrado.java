/*
 * Computes the volume of a rectangular tank from three sizes typed by the user, and shows it in
 * liters or gallons. onCreateView reads the stored unit choice and builds four rows with
 * inflateLayout: three inputs and one read-only result. It then starts a thread that posts
 * functionCalcular to the UI thread every 50 ms. functionCalcular reads slots 0 to 2 of
 * textViewArray and writes slot 3, clearing it when any input is empty or cannot be parsed.
 * Polling stops when onDestroy clears runThread or getActivity returns null.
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

import java.util.Locale;

public class LitragemAquarioQuadrado extends Fragment {

    ViewGroup rootContainer;
    LinearLayout layoutScroll;
    /**
     * Slots 0 to 2 are the input rows, in the order onCreateView adds them, and slot 3 is the
     * result row.
     */
    final EditText[] textViewArray = new EditText[4];
    mudarUnidadesMedida mudarUnidadesMedida;
    BaseDados baseDados;
    String[] unidadeMedidaSelecionada;
    int widthPixels = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Written by onDestroy on the UI thread and read by the polling thread; volatile makes the
     * change visible there.
     */
    volatile boolean runThread = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_litragem_aquario_quadrado, container, false);
        rootContainer = container;
        layoutScroll = rootView.findViewById(R.id.layoutScroll);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        baseDados = new BaseDados(getActivity());
        mudarUnidadesMedida = new mudarUnidadesMedida();
        unidadeMedidaSelecionada = baseDados.getUnidadeMedidaSeleciondo();
        // "1" in the first element chooses the litros labels and liter output; any other value
        // chooses the second label set and gallons.
        if(unidadeMedidaSelecionada[0].equals("1")){
            inflateLayout(getString(R.string.altura),getString(R.string.altura),0,true,true);
            inflateLayout(getString(R.string.largura),getString(R.string.largura),1,true,true);
            inflateLayout(getString(R.string.comprimento),getString(R.string.comprimento),2,true,true);
            // The last row is the output, with a blank hint, no editing and no separator after it.
            inflateLayout("",getString(R.string.litragem_do_Aquario),3,false,false);
        }else{
            inflateLayout(getString(R.string.altura2),getString(R.string.altura2),0,true,true);
            inflateLayout(getString(R.string.largura2),getString(R.string.largura2),1,true,true);
            inflateLayout(getString(R.string.comprimento2),getString(R.string.comprimento2),2,true,true);
            inflateLayout("",getString(R.string.galoes_do_Aquario),3,false,false);
        }
        // Started after all four rows exist, so functionCalcular never finds an empty slot in the
        // array. It recomputes every 50 ms whether or not anything changed.
        Thread thread = new Thread(() -> {
            while(runThread) {
                /*Runs the method in the main thread*/
                Activity activity = getActivity();
                // A detached fragment has no activity, and breaking here keeps runOnUiThread from
                // being called on null.
                if (activity == null) {
                    break;
                }
                // Inside a lambda, this is the fragment itself. The method reference therefore
                // posts the fragment's functionCalcular to the UI thread, the only thread allowed
                // to change the views.
                activity.runOnUiThread(this::functionCalcular);
                try {
                    /*Checks for updates every 50 milliseconds*/
                    Thread.sleep(50);
                }catch (Exception e){
                    // An interrupt is only logged; the loop keeps going while runThread holds.
                    e.printStackTrace();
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
        // Example at density 1.5: margin is 30 px, so each row gets 25 px above and below
        // (30/1.2), and the first row gets 25 + 12 = 37 px on top.
        float margin = Math.round(20 * scale);//Margin of the layout dependent of the screen density
        EditText inputText = myView.findViewById(R.id.textViewNome2);
        TextView outputText = myView.findViewById(R.id.textViewNome);
        FrameLayout frameLayout = myView.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout = myView.findViewById(R.id.mainLayout);
        GradientDrawable gd = new GradientDrawable(); // Creates the layout background
        gd.setCornerRadius(Math.round(10*scale));//radius of the layout corners
        // The stroke width 5 is raw pixels, while the corner radius scales with density.
        gd.setStroke(5, Color.parseColor(getString(R.color.cor_top_texto))); // Sets the color and thickness of the background stroke
        mainLayout.setBackground(gd);
        // Accepts digits and one decimal point, with no sign.
        inputText.setKeyListener(DigitsKeyListener.getInstance(false, true));//Input numbers only
        // For the output row, removing focus and the key listener stops typing, but setText from
        // functionCalcular still works.
        if(!isEditable){//If it is an output then it cannot be edit
            inputText.setEnabled(false);
            inputText.setFocusable(false);
            inputText.setClickable(false);
            inputText.setKeyListener(null);
            inputText.setCursorVisible(false);
        }
        // Rows appear on screen in the order inflateLayout is called.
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
            // Position 0 adds 8 dp of extra top space.
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2)+Math.round(8*scale), (int) margin, (int) (margin/1.2));
        }else{
            mainLayoutParams.setMargins((int) margin, (int) (margin/1.2), (int) margin, (int) (margin/1.2));
        }
        mainLayout.setLayoutParams(mainLayoutParams);
        /*Sets the item hint*/
        inputText.setHint(text);
        /*Stores the inflated EditText in the array at the given position*/
        textViewArray[position] = inputText;
        // text2 is the row's label; text was only the hint.
        outputText.setText(text2);
    }

    public void functionCalcular(){
        // One try covers all three parses, so any input that cannot be parsed, such as a lone dot,
        // falls to the catch and clears the result.
        try{
            // Each empty input clears the result, so no stale value stays after the user deletes a
            // size.
            if(!textViewArray[1].getText().toString().equals("")) {
                if (!textViewArray[0].getText().toString().equals("")) {
                    if (!textViewArray[2].getText().toString().equals("")) {
                        // Commas become dots, so a comma typed as the decimal separator still
                        // parses.
                        float largura = Float.parseFloat(textViewArray[0].getText().toString().replace(",", "."));
                        float altura = Float.parseFloat(textViewArray[1].getText().toString().replace(",", "."));
                        float comprimento = Float.parseFloat(textViewArray[2].getText().toString().replace(",", "."));
                        // The three fields are only multiplied, so which slot feeds which variable
                        // does not change the result. Example: 60 × 30 × 40 = 72000, divided by
                        // 1000 gives 72.00 liters.
                        float litros = (largura*comprimento*altura)/1000;
                        // The gallon branch undoes the /1000, so the same sizes give 72000 / 231 =
                        // 311.69 gallons.
                        if(unidadeMedidaSelecionada[0].equals("1")) {
                            // Locale.ENGLISH always gives a dot as the decimal separator, whatever
                            // the device locale.
                            textViewArray[3].setText(String.format(Locale.ENGLISH,"%.2f", litros) + " " + getString(R.string.litros));
                        }else{
                            // The sizes are in inches there: 231 cubic inches make a US gallon.
                            textViewArray[3].setText(String.format(Locale.ENGLISH,"%.2f", litros * 1000 / 231) + " " + getString(R.string.string_galoes));
                        }
                    } else{
                        textViewArray[3].setText("");
                    }
                } else{
                    textViewArray[3].setText("");
                }
            } else{
                textViewArray[3].setText("");
            }
        } catch (Exception e){
            // Also keeps a failed parse from stopping the repeated posts, since the exception
            // never leaves this method.
            textViewArray[3].setText("");
        }

    }

    @Override
    public void onDestroy(){
        // Ends the polling loop once its current sleep finishes.
        runThread = false;
        super.onDestroy();
        // Only a request to the runtime to collect garbage.
        System.gc();
    }

}
