// Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting), which no
// registry here serves. A chart renderer is not rebuilt: the chart is a plain View that keeps the
// data set and settings it is given and shows only its no-data text when it holds no data.
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
