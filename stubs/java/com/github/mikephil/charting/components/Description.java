// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the description of a chart; the app gives it no text, so only its switch is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
