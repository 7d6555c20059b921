/*
 * Runnable that bundles a String array, an inflater and a group of frame, relative, linear, image,
 * text and rounded-image views. When run, it passes them all in a fixed order to a method on the
 * Lista$3 object it was built with. Construction only stores the references. The views are touched
 * only when run executes, on whatever thread calls it.
 */
package com.solnovan;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

public final /* synthetic */ class _$$Lambda$Lista$3$fYrIiRSIQHI9iUov3HoU8DsFbhs implements Runnable
{
    public final Lista$3 lista;
    /**
     * The array reference is stored, not its contents, so changes made to the array after
     * construction are seen when run executes.
     */
    public final String[] nomes;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final LayoutInflater inflater;
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final ImageView imagemSecundaria;
    public final TextView textView;
    public final TextView textView2;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final SelectableRoundedImageView imagemRedonda;
    
    public _$$Lambda$Lista$3$fYrIiRSIQHI9iUov3HoU8DsFbhs(final Lista$3 lista$3, final String[] nomes, final FrameLayout frameLayout, final RelativeLayout relativeLayout, final LayoutInflater inflater, final LinearLayout linearLayout, final ImageView imageView, final ImageView imagemSecundaria, final TextView textView, final TextView textView2, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final SelectableRoundedImageView imagemRedonda) {
        this.lista = lista$3;
        this.nomes = nomes;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.inflater = inflater;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.imagemSecundaria = imagemSecundaria;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.imagemRedonda = imagemRedonda;
    }
    
    @Override
    public final void run() {
        // Twelve values follow the Lista$3 reference, in constructor order. Several share a type
        // (two ImageViews, two TextViews, three LinearLayouts), so a swap would compile but give
        // the target the wrong view.
        this.lista._lambda$run$2$Lista$3(this.nomes, this.frameLayout, this.relativeLayout, this.inflater, this.linearLayout, this.imageView, this.imagemSecundaria, this.textView, this.textView2, this.linearLayout2, this.linearLayout3, this.imagemRedonda);
    }
}
