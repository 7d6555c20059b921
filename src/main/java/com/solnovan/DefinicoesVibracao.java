/*
 * Fragment for the vibration setting: an on/off checkbox and a seek bar shown as a value out of
 * 100. Both are restored from BaseDados when the view is created. Moving the bar updates a static
 * duration, and releasing it vibrates for that many milliseconds. The checkbox enables or dims the
 * bar. The floating button hands the fragment to saveDadosVibracao, passes the first returned
 * value to MainActivity, triggers its vibration and shows a toast.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

public class DefinicoesVibracao extends Fragment {
/**
 * Holds this fragment so the anonymous seek bar listener can pass it to the static vibrate method.
 */
private final DefinicoesVibracao activity;
private boolean on=true;
BaseDados baseDados;
int widthPixels=0;
/**
 * Static, so it is shared by every instance of this fragment; vibrate uses it as the duration in
 * milliseconds.
 */
static int progressChanged;
DisplayMetrics metrics = new DisplayMetrics();

    public DefinicoesVibracao() {
        this.activity = this;
    }

    public static void vibrate(DefinicoesVibracao fragment) {
        // Needs the fragment to be attached, since the vibrator service comes from its host
        // activity.
        Vibrator v = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(progressChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_definicoes_vibracao, container, false);
        final SeekBar seek=(SeekBar)rootView.findViewById(R.id.seekBarVibracao);
        final TextView valor=(TextView) rootView.findViewById(R.id.textViewValor);
        final CheckBox checkBox=(CheckBox)rootView.findViewById(R.id.checkBoxDefinicoesVibracao);
        FloatingActionButton fabVibrtar = (FloatingActionButton)rootView.findViewById(R.id.fabAdd);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels ;

        baseDados=new BaseDados(getActivity());
        // Index 0 is the on flag, where "1" means on, and index 1 is the stored progress as text;
        // on null the fields keep their defaults and the bar keeps its layout state.
        String vibracao[]=baseDados.SaberDefinicoesVibracao();
        if(vibracao!=null){
        if(Integer.parseInt(vibracao[0])==1){
            on=true;
            checkBox.setText("On");
        }else{
            on=false;
            checkBox.setText("Off");
        }
        checkBox.setChecked(on);
        seek.setEnabled(on);

        valor.setText(vibracao[1]+"/100");
        seek.setProgress(Integer.parseInt(vibracao[1]));
        progressChanged = seek.getProgress();
        }

        // The listener is attached only after the stored progress is restored; progressChanged
        // is set directly from the restored value and then follows the user's moves of the bar.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Moves are only recorded while the setting is on, so a disabled bar leaves
                // progressChanged unchanged.
                if(on){
                progressChanged = progress;
                valor.setText(progressChanged + "/100");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Vibrates once the user lets go, e.g. a progress of 40 gives a 40 ms pulse.
                vibrate(activity);
            }
        });

        checkBox.setOnClickListener(v -> {

            if(checkBox.isChecked()){
                checkBox.setText("On");
                seek.setAlpha(1);
                seek.setEnabled(true);
                on=true;
            }else{
                checkBox.setText("Off");
                // Dims the bar to 40% opacity to show it is disabled.
                seek.setAlpha(((float) 0.4));
                seek.setEnabled(false);
                on=false;
            }
        });

        fabVibrtar.setOnClickListener(view -> guardarVibracao());

        return rootView;
    }

    public void guardarVibracao(){
        // Looks the fragment up by its tag instead of using this, so it must have been added with
        // the tag "DefinicoesVibracao".
        DefinicoesVibracao fragmentVibracao = (DefinicoesVibracao) getFragmentManager().findFragmentByTag("DefinicoesVibracao");
        saveDadosVibracao saveDadosVibracao=new saveDadosVibracao();
        String[] resultado=saveDadosVibracao.saveVibracao(getActivity(),fragmentVibracao);

        MainActivity mainActivity=(MainActivity)getActivity();
        // Parses the first element of the saved result as an int and stores it through
        // MainActivity's static setter.
        MainActivity.setValorVibracao(Integer.parseInt(resultado[0]));

        MainActivity mainActivity1=(MainActivity)getActivity();
        mainActivity1.Vibrar();


        Toast.makeText(getActivity(),R.string.Guardado,Toast.LENGTH_SHORT).show();
    }
@Override
public void onDestroy() {
    super.onDestroy();
}
}
