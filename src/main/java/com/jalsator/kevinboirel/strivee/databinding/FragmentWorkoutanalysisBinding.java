/*
 * Gives typed access to the views of the fragment_workoutanalysis layout, including a LineChart
 * from the imported charting library. The two inflate methods create the view tree and hand its
 * root to bind, which resolves fourteen children by ID, stops at the first one it cannot find and
 * reports that ID in a NullPointerException. When all are found it builds the binding through the
 * private constructor, passing the root cast to RelativeLayout both as rootView and as
 * mainContainer.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentWorkoutanalysisBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The generic lookup in bind returns whatever view carries R.id.chart and the assignment casts
     * it to LineChart, so a view of another type under that ID throws ClassCastException instead
     * of taking the missing-view path.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final LinearLayout dotsLayout;

    @NonNull
    public final RelativeLayout graphRelativeLayout;

    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayoutGenderTitle;

    @NonNull
    public final ProgressBar loginRequestLoadingProgressBar;

    /**
     * Same object as rootView; bind takes it from the root instead of searching by ID.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final TextView menLegendText;

    @NonNull
    public final RelativeLayout relLayout1;

    @NonNull
    public final AppCompatButton tab1Button;

    @NonNull
    public final AppCompatButton tab2Button;

    @NonNull
    public final TextView titleGraphText;

    @NonNull
    public final TextView valuePRText;

    @NonNull
    public final TextView womenLegendText;

    /**
     * Arguments are matched by position, and several neighbours share a type, such as
     * legendLayout, linearLayout and linearLayoutGenderTitle, or tab1Button and tab2Button; a call
     * that swapped two of these would still compile but wire each field to the other view, so the
     * call at the end of bind must keep this exact order.
     */
    private FragmentWorkoutanalysisBinding(@NonNull RelativeLayout rootView,
        @NonNull LineChart chart, @NonNull LinearLayout dotsLayout,
        @NonNull RelativeLayout graphRelativeLayout, @NonNull LinearLayout legendLayout,
        @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutGenderTitle,
        @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull RelativeLayout mainContainer,
        @NonNull TextView menLegendText, @NonNull RelativeLayout relLayout1,
        @NonNull AppCompatButton tab1Button, @NonNull AppCompatButton tab2Button,
        @NonNull TextView titleGraphText, @NonNull TextView valuePRText,
        @NonNull TextView womenLegendText) {
        this.rootView = rootView;
        this.chart = chart;
        this.dotsLayout = dotsLayout;
        this.graphRelativeLayout = graphRelativeLayout;
        this.legendLayout = legendLayout;
        this.linearLayout = linearLayout;
        this.linearLayoutGenderTitle = linearLayoutGenderTitle;
        this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
        this.mainContainer = mainContainer;
        this.menLegendText = menLegendText;
        this.relLayout1 = relLayout1;
        this.tab1Button = tab1Button;
        this.tab2Button = tab2Button;
        this.titleGraphText = titleGraphText;
        this.valuePRText = valuePRText;
        this.womenLegendText = womenLegendText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the View return type of ViewBinding to RelativeLayout, matching the cast made in
        // bind.
        return rootView;
    }

    @NonNull
    public static FragmentWorkoutanalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout parameters from the layout's root are not resolved, and the
        // caller has to add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkoutanalysisBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never requested from the inflater, so root is the inflated layout rather
        // than parent; parent here only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_workoutanalysis, parent, false);
        // A true flag with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkoutanalysisBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // Every failed check breaks to the code after this block; only a full pass returns from
        // inside it.
        missingId: {
            // id is assigned before every lookup so that it names the failing view when a break
            // occurs.
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.dotsLayout;
            LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotsLayout == null) {
                break missingId;
            }

            id = R.id.graphRelativeLayout;
            RelativeLayout graphRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (graphRelativeLayout == null) {
                break missingId;
            }

            id = R.id.legendLayout;
            LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
            if (legendLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayoutGenderTitle;
            LinearLayout linearLayoutGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutGenderTitle == null) {
                break missingId;
            }

            // Checked like the rest: the progress bar has to exist in the tree whatever its
            // visibility, since an absent view breaks out with this ID.
            id = R.id.loginRequestLoadingProgressBar;
            ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loginRequestLoadingProgressBar == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so no ID check covers it; this cast and the
            // one in the constructor call fail alike if the root is not a RelativeLayout.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            id = R.id.menLegendText;
            TextView menLegendText = ViewBindings.findChildViewById(rootView, id);
            if (menLegendText == null) {
                break missingId;
            }

            id = R.id.relLayout1;
            RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relLayout1 == null) {
                break missingId;
            }

            id = R.id.tab1Button;
            AppCompatButton tab1Button = ViewBindings.findChildViewById(rootView, id);
            if (tab1Button == null) {
                break missingId;
            }

            id = R.id.tab2Button;
            AppCompatButton tab2Button = ViewBindings.findChildViewById(rootView, id);
            if (tab2Button == null) {
                break missingId;
            }

            id = R.id.titleGraphText;
            TextView titleGraphText = ViewBindings.findChildViewById(rootView, id);
            if (titleGraphText == null) {
                break missingId;
            }

            id = R.id.valuePRText;
            TextView valuePRText = ViewBindings.findChildViewById(rootView, id);
            if (valuePRText == null) {
                break missingId;
            }

            id = R.id.womenLegendText;
            TextView womenLegendText = ViewBindings.findChildViewById(rootView, id);
            if (womenLegendText == null) {
                break missingId;
            }

            return new FragmentWorkoutanalysisBinding((RelativeLayout) rootView, chart, dotsLayout,
                graphRelativeLayout, legendLayout, linearLayout, linearLayoutGenderTitle,
                loginRequestLoadingProgressBar, mainContainer, menLegendText, relLayout1,
                tab1Button, tab2Button, titleGraphText, valuePRText, womenLegendText);
        }
        // getResourceName converts the recorded ID into its full resource name, for example one
        // ending in id/dotsLayout when that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
