/*
 * Validates the reminder form held by an AddLembrete screen and writes it through BaseDados,
 * either as a new reminder or as an edit of the one whose id AddLembrete.getIdLembrete() returns.
 * Both methods read the same five text fields, two checkbox flags and the type spinner. They show
 * a toast and return false at the first invalid value. Otherwise they convert the date to a
 * yyyyMMdd integer, the repeat count to an int, the notification time to an HHmm integer and the
 * flags to 0 or 1, and true is returned only after the BaseDados call.
 */
package com.solnovan;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class saveDadosMeusLembretes {
    public boolean saveDadosMeusLembretes(Context context, AddLembrete addLembrete) {
        BaseDados dados = new BaseDados(context);

        // Index order is fixed: 0 name, 1 date as dd/MM/yyyy, 2 repeat count, 3 notification time
        // as HH:mm, 4 notes. AddLembrete must fill the array in that order or each check reads the
        // wrong field.
        EditText[] textViewArray = addLembrete.textViewArray;
        Boolean escolhaCheckedRepeticao = addLembrete.escolhaCheckedRepeticao;
        Boolean escolhaCheckedNotificacao = addLembrete.escolhaCheckedNotificacao;
        Spinner spinner = addLembrete.spinnerArray[0];

        String nome = textViewArray[0].getText().toString();//nome
        String data = textViewArray[1].getText().toString();
        String repetir = textViewArray[2].getText().toString();
        String notificacao = textViewArray[3].getText().toString();
        String observacoes = textViewArray[4].getText().toString();

        // Empty checks run in order, and the repeat and notification texts are required only when
        // their checkbox is set.
        if (nome.equals("")) {
            Toast.makeText(context, (context.getString(R.string.introduza_nome)), Toast.LENGTH_SHORT).show();
        } else if (data.equals("")) {
            Toast.makeText(context, (context.getString(R.string.data_invalida)), Toast.LENGTH_SHORT).show();
        } else if (escolhaCheckedRepeticao && repetir.equals("")) {
            Toast.makeText(context, (context.getString(R.string.repeticao_invalida)), Toast.LENGTH_SHORT).show();
        } else if (escolhaCheckedNotificacao && notificacao.equals("")) {
            Toast.makeText(context, (context.getString(R.string.notificacao_invalida)), Toast.LENGTH_SHORT).show();
        } else {
            //formatar data
            SimpleDateFormat formato_data = new SimpleDateFormat("dd/MM/yyyy");
            formato_data.setLenient(false);

            Date date = new Date();

            // A date that cannot be parsed, or has an out-of-range day or month, is rejected
            // with a toast and nothing is stored.
            try {
                date = formato_data.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(context, (context.getString(R.string.data_invalida)), Toast.LENGTH_SHORT).show();
                return false;
            }

            // Reformatting the parsed date as yyyyMMdd and reading it back gives an 8-digit
            // integer whose numeric order matches calendar order, because year, month and day keep
            // fixed widths from most to least significant.
            formato_data = new SimpleDateFormat("yyyyMMdd");
            int d = Integer.parseInt(formato_data.format(date));

            int repetir_ = 0;
            int escolhaCheckedRepeticao_ = 0;
            // When the repeat box is unchecked, repetir_ stays 0 whatever the text field holds,
            // and the flag is passed as 0 rather than 1.
            if(escolhaCheckedRepeticao){
                escolhaCheckedRepeticao_ = 1;
                try{
                    // A count that is not a valid integer is rejected with a toast.
                    repetir_ = Integer.parseInt(repetir);
                }catch (Exception e) {
                    Toast.makeText(context, (context.getString(R.string.repeticao_invalida)), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            int notificacao_ = 0;
            int escolhaCheckedNotificacao_ = 0;
            // An unparsable time returns false with a toast. Any other exception in this block is
            // caught by the outer catch and leaves notificacao_ at 0.
            if(escolhaCheckedNotificacao){
                escolhaCheckedNotificacao_ = 1;
                try{
                    SimpleDateFormat formato_data2 = new SimpleDateFormat("HH:mm");
                    Date notificacao_data = new Date();

                    try {
                        notificacao_data = formato_data2.parse(notificacao);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(context, (context.getString(R.string.notificacao_invalida)), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    formato_data2 = new SimpleDateFormat("HHmm");
                    // "14:05" becomes 1405 and "08:30" becomes 830, since the leading zero is
                    // lost. A time that cannot be parsed is rejected with a toast.
                    notificacao_ = Integer.parseInt(formato_data2.format(notificacao_data));
                }catch (Exception e) {

                }
            }

            // The text of the spinner's selected item is stored as the reminder type.
            String tipoDados = spinner.getSelectedItem().toString();

            dados.SaveLembrete(nome, repetir_, notificacao_, observacoes, d, tipoDados, escolhaCheckedRepeticao_, escolhaCheckedNotificacao_);

            return true;
        }
        // Reached after any of the empty-field toasts above, so nothing is saved.
        return false;
    }

    /**
     * Runs the same checks and conversions as saveDadosMeusLembretes. Only the final call differs:
     * it passes the id from AddLembrete.getIdLembrete(), so EditLembrete changes that reminder
     * instead of adding one.
     */
    public boolean saveEditarDadosMeusLembretes(Context context, AddLembrete addLembrete) {
        BaseDados dados = new BaseDados(context);

        EditText[] textViewArray = addLembrete.textViewArray;
        Boolean escolhaCheckedRepeticao = addLembrete.escolhaCheckedRepeticao;
        Boolean escolhaCheckedNotificacao = addLembrete.escolhaCheckedNotificacao;
        Spinner spinner = addLembrete.spinnerArray[0];

        String nome = textViewArray[0].getText().toString();//nome
        // Holds the dd/MM/yyyy text from field 1, parsed the same way as when a reminder is
        // created.
        String timestamp = textViewArray[1].getText().toString();
        String repetir = textViewArray[2].getText().toString();
        String notificacao = textViewArray[3].getText().toString();
        String observacoes = textViewArray[4].getText().toString();

        if (nome.equals("")) {
            Toast.makeText(context, (context.getString(R.string.introduza_nome)), Toast.LENGTH_SHORT).show();
        } else if (timestamp.equals("")) {
            Toast.makeText(context, (context.getString(R.string.data_invalida)), Toast.LENGTH_SHORT).show();
        } else if (escolhaCheckedRepeticao && repetir.equals("")) {
            Toast.makeText(context, (context.getString(R.string.repeticao_invalida)), Toast.LENGTH_SHORT).show();
        } else if (escolhaCheckedNotificacao && notificacao.equals("")) {
            Toast.makeText(context, (context.getString(R.string.notificacao_invalida)), Toast.LENGTH_SHORT).show();
        } else {
            //formatar data
            SimpleDateFormat formato_data = new SimpleDateFormat("dd/MM/yyyy");
            formato_data.setLenient(false);

            Date date = new Date();

            try {
                date = formato_data.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(context, (context.getString(R.string.data_invalida)), Toast.LENGTH_SHORT).show();
                return false;
            }

            formato_data = new SimpleDateFormat("yyyyMMdd");
            // Same yyyyMMdd integer conversion as on creation, so edited and new reminders store
            // dates in one format.
            int d = Integer.parseInt(formato_data.format(date));

            int repetir_ = 0;
            int escolhaCheckedRepeticao_ = 0;
            if (escolhaCheckedRepeticao) {
                escolhaCheckedRepeticao_ = 1;
                try {
                    repetir_ = Integer.parseInt(repetir);
                } catch (Exception e) {
                    Toast.makeText(context, (context.getString(R.string.repeticao_invalida)), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            int notificacao_ = 0;
            int escolhaCheckedNotificacao_ = 0;
            if (escolhaCheckedNotificacao) {
                escolhaCheckedNotificacao_ = 1;
                try {
                    SimpleDateFormat formato_data2 = new SimpleDateFormat("HH:mm");
                    Date notificacao_data = new Date();

                    try {
                        notificacao_data = formato_data2.parse(notificacao);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(context, (context.getString(R.string.notificacao_invalida)), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    formato_data2 = new SimpleDateFormat("HHmm");
                    // Same HHmm conversion as on creation; an unparsable time has already returned
                    // false above.
                    notificacao_ = Integer.parseInt(formato_data2.format(notificacao_data));
                } catch (Exception e) {

                }
            }

            String tipoDados = spinner.getSelectedItem().toString();

            // The id comes from a static getter on AddLembrete, so it must be set there before
            // this method runs.
            dados.EditLembrete(nome, repetir_, notificacao_, observacoes, d, tipoDados, escolhaCheckedRepeticao_, escolhaCheckedNotificacao_, AddLembrete.getIdLembrete());

            return true;
        }
        return false;
    }
}
