// Stand-in for MPAndroidChart's CandleEntry (chart library not served here): an entry with high and low values.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high, low;

    public CandleEntry(float x, float high, float low) { super(x, (high + low) / 2f); this.high = high; this.low = low; }

    public float getHigh() { return high; }
    public float getLow() { return low; }
}
