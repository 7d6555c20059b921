/*
 * Click handler that, when its view is tapped, forwards a dialog and a fixed set of item values to
 * a method on the AddCoisasAquario activity, with the tapped view as the last argument.
 */
package com.solnovan;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class _$$Lambda$AddCoisasAquario$3fIkd_9cuBB2jSJyFiklud6PCMg implements View.OnClickListener
{
    public final AddCoisasAquario activity;
    public final Dialog dialog;
    public final String nome;
    public final String tipo;
    public final String descricao;
    public final String imagem;
    public final String dica;
    /**
     * Every field is set once in the constructor and never reassigned, so each tap sends exactly
     * the same values, however many times the view is clicked.
     */
    public final double valor;
    
    public _$$Lambda$AddCoisasAquario$3fIkd_9cuBB2jSJyFiklud6PCMg(final AddCoisasAquario addCoisasAquario, final Dialog dialog, final String nome, final String tipo, final String descricao, final String imagem, final String dica, final double valor) {
        this.activity = addCoisasAquario;
        this.dialog = dialog;
        this.nome = nome;
        this.tipo = tipo;
        this.descricao = descricao;
        this.imagem = imagem;
        this.dica = dica;
        this.valor = valor;
    }
    
    @Override
    public final void onClick(final View view) {
        // The argument order must match the target's parameter list: dialog, nome, tipo,
        // descricao, imagem, dica, valor, then view. The five Strings could be swapped and still
        // compile.
        this.activity._lambda$saveMeusInvertebradosDoceEscolhaLista$27$AddCoisasAquario(this.dialog, this.nome, this.tipo, this.descricao, this.imagem, this.dica, this.valor, view);
    }
}
