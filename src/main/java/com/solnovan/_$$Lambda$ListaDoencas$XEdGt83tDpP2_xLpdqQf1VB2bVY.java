/*
 * Runnable that holds a ListaDoencas object, five layout views, a text view, another relative
 * layout and an inflater. When run, it passes all of them in a fixed order to one ListaDoencas
 * method. Building it only stores references, so no view is read or changed until run is called.
 */
package com.solnovan;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final /* synthetic */ class _$$Lambda$ListaDoencas$XEdGt83tDpP2_xLpdqQf1VB2bVY implements Runnable
{
    public final ListaDoencas doencas;
    public final LinearLayout linearLayout;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final TextView textView;
    public final RelativeLayout relativeLayout2;
    /**
     * All fields are final and set only by the constructor, so repeated runs always target the
     * same views.
     */
    public final LayoutInflater inflater;
    
    public _$$Lambda$ListaDoencas$XEdGt83tDpP2_xLpdqQf1VB2bVY(final ListaDoencas listaDoencas, final LinearLayout linearLayout, final FrameLayout frameLayout, final RelativeLayout relativeLayout, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final TextView textView, final RelativeLayout relativeLayout2, final LayoutInflater inflater) {
        this.doencas = listaDoencas;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.textView = textView;
        this.relativeLayout2 = relativeLayout2;
        this.inflater = inflater;
    }
    
    @Override
    public final void run() {
        // Eight values are passed in constructor order. With three LinearLayouts and two
        // RelativeLayouts among them, swapping same-typed arguments would still compile but
        // deliver the wrong view to the target.
        this.doencas._lambda$lista$1$ListaDoencas(this.linearLayout, this.frameLayout, this.relativeLayout, this.linearLayout2, this.linearLayout3, this.textView, this.relativeLayout2, this.inflater);
    }
}
