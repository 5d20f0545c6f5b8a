// Stand-in for MPAndroidChart's Description (chart library not served here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
