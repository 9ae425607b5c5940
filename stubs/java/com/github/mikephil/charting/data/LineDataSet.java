// Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting), which no
// registry here serves. A chart renderer is not rebuilt: the chart is a plain View that keeps the
// data set and settings it is given and shows only its no-data text when it holds no data.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line and how it is to look. */
public class LineDataSet implements ILineDataSet {

    private List<Entry> mEntries;
    private final String mLabel;
    private final YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    private boolean mDrawIcons = true;
    private int mColor;
    private int mCircleColor;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private float mFormLineWidth;
    private DashPathEffect mFormLineDashEffect;
    private float mFormSize;
    private float mValueTextSize;
    private DashPathEffect mHighlightDashEffect;
    private boolean mDrawFilled;
    private IFillFormatter mFillFormatter;
    private Drawable mFillDrawable;
    private int mFillColor;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    /** Replaces the entries; null leaves the set empty. */
    public void setValues(List<Entry> entries) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
    }

    /** Nothing is derived from the entries here, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        mFormLineDashEffect = dashPathEffect;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }
}
