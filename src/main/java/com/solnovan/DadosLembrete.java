/*
 * Shows the stored details of one reminder and lets the user edit or delete it. onCreateView reads
 * the reminder id from the arguments, loads its row through BaseDados, and turns each field into a
 * labelled row with inflateLayout, reformatting the date and the notification time on the way. The
 * id and the name are kept in static fields so the edit and delete paths can reach them later, and
 * the last view created sets them. Editing opens AddLembrete on top with the id. Deleting asks for
 * confirmation in a custom dialog, removes the row, trims the back stack and shows a fresh
 * ListaLembrete.
 */
package com.solnovan;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.github.clans.fab.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DadosLembrete extends Fragment{
    LinearLayout layoutScrol;
    int widthPixels=0;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Set while an edit screen is being opened and cleared half a second later by a background
     * thread, so a quick double tap adds only one AddLembrete.
     */
    Boolean editarClicked=false;
    /**
     * Last delete confirmation dialog built; the delete button checks it so a second dialog is not
     * stacked over one that is still showing.
     */
    Dialog dialogApagar=null;
    /**
     * Static, so it is shared by every instance and holds the id of whichever reminder was shown
     * last; functionEditar and the delete confirmation read it through getIdDadosLembrete.
     */
    static int myIdLembrete;
    /**
     * Parent passed to onCreateView, kept so inflateLayout can inflate rows with matching layout
     * params without attaching them to it.
     */
    ViewGroup container1;
    /**
     * Name of the shown reminder, used in the delete question; static like the id, so the most
     * recently opened reminder wins.
     */
    static String nome="";
    BaseDados baseDados;

    static int getIdDadosLembrete(){
        return myIdLembrete;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_dados_lembrete, container, false);
        container1=container;
        FloatingActionButton edit = (FloatingActionButton) rootView.findViewById(R.id.edit);
        FloatingActionButton delet = (FloatingActionButton) rootView.findViewById(R.id.delet);
        layoutScrol=(LinearLayout)rootView.findViewById(R.id.layoutScroll) ;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels=metrics.widthPixels;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels=metrics.widthPixels;
        baseDados=new BaseDados(getActivity());
        // The fragment needs arguments holding an int under "idLembrete"; Bundle.getInt returns 0
        // when the key is missing.
        int idLembrete=getArguments().getInt("idLembrete");
        myIdLembrete=idLembrete;
        // The code reads the array in this order: 0 name, 1 date as yyyyMMdd, 2 repetition on/off
        // flag, 3 and 4 texts appended to the repetition row, 5 notification flag, 6 time as HHmm
        // digits, 7 notes. A null result leaves the list empty apart from the bottom spacer.
        String[] dados=baseDados.SaberTodosDadosLembrete1(idLembrete);
        if(dados!=null) {
            inflateLayout(dados[0],getString(R.string.nome),true);
            nome=dados[0];
            // The stored yyyyMMdd text is reordered into day/month/year with slashes; if parsing
            // fails the calendar keeps its current time, so today's date is shown instead.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd", Locale.UK);
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(simpledateformat.parse(dados[1]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpledateformat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            inflateLayout(simpledateformat1.format(calendar.getTime()),"Data",true);
            // Any value other than 0 in field 2 picks the "on" label; the row then reads that
            // label, field 3 and field 4 in lower case, separated by spaces.
            if(Integer.parseInt(dados[2])==0){
                inflateLayout(getString(R.string.off_a_cada)+" "+dados[3]+" "+dados[4].toLowerCase(),getString(R.string.repeticao),true);
            }else{
                inflateLayout(getString(R.string.on_a_cada)+" "+dados[3]+" "+dados[4].toLowerCase(),getString(R.string.repeticao),true);
            }
            // With notifications off the row shows "OFF - 0" and no time.
            if(Integer.parseInt(dados[5])==0){
                inflateLayout("OFF - "+ String.valueOf(0),getString(R.string.notificacoes2),true);
            }else{
                SimpleDateFormat simpledateformat2 = new SimpleDateFormat("HHmm", Locale.UK);
                Calendar calendar1 = Calendar.getInstance();
                // the stored time is HHmm without leading zeros
                if(dados[6].length()==2)
                    dados[6]="00"+dados[6];
                else if(dados[6].length()==3)
                    dados[6]="0"+dados[6];
                else if(dados[6].length()==1)
                    dados[6]="000"+dados[6];
                // Example: a stored 930 is padded to 0930 and shown as ON - 09:30h, and 5 becomes
                // 0005 and 00:05h; four-digit values pass unchanged. If parsing still fails, the
                // notification row is left out.
                try {
                    calendar1.setTime(simpledateformat2.parse(dados[6]));
                    SimpleDateFormat simpledateformat3 = new SimpleDateFormat("HH:mm", Locale.UK);
                    inflateLayout("ON - "+simpledateformat3.format(calendar1.getTime())+"h",getString(R.string.notificacoes2),true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Notes close the list, so no separator line follows them.
            inflateLayout(dados[7],getString(R.string.notas_adicionais),false);
        }

        edit.setOnClickListener(clickListener);
        delet.setOnClickListener(clickListener);
        // A spacer built from the screen width is appended after all rows.
        addEspacoFab addEspcao = new addEspacoFab();
        View myEspaco = addEspcao.addEspcao(getActivity(),widthPixels);
        layoutScrol.addView(myEspaco);
        return rootView;
    }



    /**
     * Adds one labelled row to layoutScrol: nome is the value, nome2 the label, and linha adds a
     * separator after it. An empty value is shown as "-". Rows appear in call order, so the
     * sequence of calls in onCreateView is the on-screen order. The nome parameter hides the
     * static field of the same name, so this method never touches the stored reminder name.
     */
    public void inflateLayout(String nome, String nome2, boolean linha){
        LayoutInflater myLayout = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listaLayout = myLayout.inflate(R.layout.activity_item_dados, container1, false);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        TextView texto=(TextView)listaLayout.findViewById(R.id.textViewNome2);
        TextView tipo=(TextView)listaLayout.findViewById(R.id.textViewNome);
        FrameLayout myFrame = (FrameLayout) listaLayout.findViewById(R.id.layoutGeralItem);
        RelativeLayout mainLayout=(RelativeLayout) listaLayout.findViewById(R.id.mainLayout);
        // Only the layoutGeralItem frame from the inflated item is added to the list.
        layoutScrol.addView(myFrame);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(lp);

        if(!nome.equals("")) {
            texto.setText(nome);
        }else {
            texto.setText("-");
        }
        tipo.setText(nome2);
        if(linha==true){
            View listaLayout1 = myLayout.inflate(R.layout.linha_separacao, container1, false);
            layoutScrol.addView(listaLayout1);
        }
    }

    /**
     * One listener serves both floating buttons, told apart by view id; each accepted tap also
     * makes MainActivity vibrate.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch  (v.getId())
            {
                case R.id.edit:
                    functionEditar();
                    ((MainActivity)getActivity()).Vibrar();
                    break;
                case R.id.delet:
                    // A new confirmation dialog is built only when none exists yet or the previous
                    // one is no longer showing.
                    if(dialogApagar!=null) {
                        if (!dialogApagar.isShowing()) {
                            functionApagar();
                            ((MainActivity)getActivity()).Vibrar();
                        }
                    }else {
                        functionApagar();
                        ((MainActivity)getActivity()).Vibrar();
                    }
                    break;
            } }};

    /**
     * Opens AddLembrete above this fragment, passing the reminder id under "flag", and adds it to
     * the back stack so Back returns here.
     */
    public void functionEditar(){
        if(editarClicked==false) {
            editarClicked=true;
            AddLembrete AddRecEdit = new AddLembrete();
            FragmentManager fragManager = getFragmentManager();
            final FragmentTransaction fT = fragManager.beginTransaction();
            fT.add(R.id.frame_container, AddRecEdit, "addLembrete");
            Bundle bundle = new Bundle();
            int idDadosLembrete=getIdDadosLembrete();
            bundle.putInt("flag", idDadosLembrete);
            AddRecEdit.setArguments(bundle);
            fT.addToBackStack("addLembrete");
            fT.commit();
            // block repeated clicks for a short time
            new Thread(()-> {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                editarClicked=false;
            }).start();
        }
    }

    /**
     * Builds the delete confirmation on the costume_alert_dialog layout: the retry view is removed
     * and the card's contents are replaced by the question plus the reminder name in bold followed
     * by "?". Because it is not cancelable, Back and outside touches do not close it; only its two
     * buttons do.
     */
    public void functionApagar(){
        // This local BaseDados is the one the confirm handler uses for the delete.
        final BaseDados baseDados = new BaseDados(getActivity());
        dialogApagar = new Dialog(getActivity());
        dialogApagar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogApagar.setCancelable(false);
        dialogApagar.setContentView(R.layout.costume_alert_dialog);
        dialogApagar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogApagar.show();

        LinearLayout layoutBottoes = (LinearLayout) dialogApagar.findViewById(R.id.layoutBottoes);
        View view=dialogApagar.findViewById(R.id.tentarNovamente);
        layoutBottoes.removeView(view);
        CardView cardView = (CardView) dialogApagar.findViewById(R.id.layoutGeralTexto);
        TextView textoButtonCancelar =(TextView) dialogApagar.findViewById(R.id.textoButtonCancelar);
        TextView textoButtonConfirmar=(TextView) dialogApagar.findViewById(R.id.textoButtonConfirmar);
        cardView.removeAllViews();
        RelativeLayout relativeLayout =new RelativeLayout(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lp);
        relativeLayout.setGravity(Gravity.CENTER);
        cardView.addView(relativeLayout);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp1);
        relativeLayout.addView(linearLayout);
        LinearLayout linearLayout1 = new LinearLayout(getActivity());
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT), (ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout1.setLayoutParams(lp2);
        linearLayout.addView(linearLayout1);
        TextView textView = new TextView(getActivity());
        String myNome=getActivity().getString(R.string.pretende_apagar);
        textView.setText(myNome);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.NORMAL);
        linearLayout1.addView(textView);
        TextView textView1 = new TextView(getActivity());
        String myNome1=" "+nome+"?";
        textView1.setText(myNome1);
        textView1.setTextSize(15);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTypeface(null, Typeface.BOLD);
        linearLayout1.addView(textView1);
        textoButtonCancelar.setText(getActivity().getString(R.string.cancelar2));
        textoButtonConfirmar.setText(getActivity().getString(R.string.apagar));
        LinearLayout cancelar =(LinearLayout) dialogApagar.findViewById(R.id.cancelar);
        cancelar.setOnClickListener(view3 -> {
            dialogApagar.cancel();
            ((MainActivity)getActivity()).Vibrar();
        });
        LinearLayout confirmar = (LinearLayout) dialogApagar.findViewById(R.id.confirmar);
        // Confirm deletes the row with the stored id, then pops the back stack down to its first
        // entry and adds a new ListaLembrete, so the list is rebuilt without the deleted reminder.
        confirmar.setOnClickListener(view3 -> {
            dialogApagar.cancel();
            int id=getIdDadosLembrete();
            baseDados.ApagarLembrete(id);
            FragmentManager manager = getFragmentManager();
            // popBackStack only queues the pop, so the count stays the same inside this loop and
            // it runs count minus one times: with 3 entries it queues 2 pops, leaving the first
            // entry.
            int i=2;
            while(i<=manager.getBackStackEntryCount()){
                manager.popBackStack();
                i++;
            }
            ListaLembrete ListaLembretes = new ListaLembrete();
            FragmentManager fragManager = getFragmentManager();
            final FragmentTransaction fT = fragManager.beginTransaction();
            fT.add(R.id.frame_container, ListaLembretes, "ListaLembrete");
            fT.addToBackStack("ListaLembrete");
            fT.commit();
            Toast.makeText(getActivity(),R.string.Eliminado, Toast.LENGTH_SHORT).show();
            ((MainActivity)getActivity()).Vibrar();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
