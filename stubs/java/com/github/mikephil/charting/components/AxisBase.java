// Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting), which no
// registry here serves. A chart renderer is not rebuilt: the chart is a plain View that keeps the
// data set and settings it is given and shows only its no-data text when it holds no data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private float mAxisMinimum;
    private float mGranularity = 1f;
    private float mGridDashLineLength;
    private float mGridDashSpaceLength;
    private float mGridDashPhase;
    private ValueFormatter mValueFormatter;

    /** Grid lines are drawn as dashes of lineLength with gaps of spaceLength. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashLineLength = lineLength;
        mGridDashSpaceLength = spaceLength;
        mGridDashPhase = phase;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
