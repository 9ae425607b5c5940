// Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting), which no
// registry here serves. A chart renderer is not rebuilt: the chart is a plain View that keeps the
// data set and settings it is given and shows only its no-data text when it holds no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends View implements LineDataProvider {

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String mNoDataText = "";
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mTouchEnabled;
    private boolean mDrawGridBackground;
    private boolean mDragEnabled;
    private boolean mScaleEnabled;
    private boolean mPinchZoom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mNoDataPaint.setColor(Color.BLACK);
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(12f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Null clears the chart, which then shows its no-data text. */
    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Called after the data changed in place. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
        invalidate();
    }

    // Gesture and drawing settings are kept; with no renderer nothing pans, zooms or animates.

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void animateX(int durationMillis) {
    }

    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis,
                                     long duration) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null && mNoDataText != null && !mNoDataText.isEmpty()) {
            float y = getHeight() / 2f - (mNoDataPaint.descent() + mNoDataPaint.ascent()) / 2f;
            canvas.drawText(mNoDataText, getWidth() / 2f, y, mNoDataPaint);
        }
    }
}
