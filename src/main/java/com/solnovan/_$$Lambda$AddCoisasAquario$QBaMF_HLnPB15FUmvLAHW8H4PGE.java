/*
 * Click handler that stores an activity, a dialog, five String values and a double. When its view
 * is clicked, it hands all of them plus that view to one AddCoisasAquario method.
 */
package com.solnovan;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class _$$Lambda$AddCoisasAquario$QBaMF_HLnPB15FUmvLAHW8H4PGE implements View.OnClickListener
{
    public final AddCoisasAquario activity;
    public final Dialog dialog;
    public final String nome;
    public final String tipo;
    public final String descricao;
    public final String imagem;
    public final String dica;
    /**
     * All eight fields are final and filled only by the constructor, so the listener carries one
     * fixed item for its whole life.
     */
    public final double valor;
    
    public _$$Lambda$AddCoisasAquario$QBaMF_HLnPB15FUmvLAHW8H4PGE(final AddCoisasAquario addCoisasAquario, final Dialog dialog, final String nome, final String tipo, final String descricao, final String imagem, final String dica, final double valor) {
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
        // The call passes dialog, nome, tipo, descricao, imagem, dica, valor and the view in that
        // order. Reordering any of the same-typed Strings would compile silently and mislabel the
        // saved data.
        this.activity._lambda$saveMeusInvertebradosSalgadaEscolhaLista$32$AddCoisasAquario(this.dialog, this.nome, this.tipo, this.descricao, this.imagem, this.dica, this.valor, view);
    }
}
