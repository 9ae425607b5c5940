// Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting), which no
// registry here serves. A chart renderer is not rebuilt: the chart is a plain View that keeps the
// data set and settings it is given and shows only its no-data text when it holds no data.
package com.github.mikephil.charting.formatter;

/** Turns a value into the text of its label. */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
