/*
 * Shows the value of a highlighted chart point in a floating label, styled by data set. The
 * constructor caches the label's text and background views once; the chart then calls
 * refreshContent on each highlight and getOffset to place the label.
 */
package com.jalsator.kevinboirel.strivee.Utils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class CustomMarkerView extends MarkerView {

    private TextView tvContent;
    private RelativeLayout backgroundLayout;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // find your layout components
        tvContent = (TextView) findViewById(R.id.tvContent);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);

    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high, others their Y value, rounded to no decimals with
        // thousands separators.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            tvContent.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }

        // Index 1 gets the women style; any other index gets the men style.
        if(highlight.getDataSetIndex() == 1){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.label_wodanalysis_women));
            tvContent.setTextColor(getResources().getColor(R.color.labelTextWomenGraph));
        }else{
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.label_wodanalysis_men));
            tvContent.setTextColor(getResources().getColor(R.color.labelTextMenGraph));
        }

        // Runs last so the base class measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the label over the point and lifts it by its full height: an 80x40 view gives
        // (-40, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
