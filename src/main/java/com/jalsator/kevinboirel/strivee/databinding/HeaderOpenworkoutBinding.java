/*
 * Gives typed access to the twenty-seven views of the header_openworkout layout: text fields,
 * platform Buttons, linear and relative containers and a LineChart. Both inflate methods build the
 * tree from that layout and call bind, which resolves every one of those views by ID in the order
 * written, breaks out at the first that is absent and throws with its resource name; otherwise it
 * passes them all, with the root cast to RelativeLayout, to the private constructor. The root has
 * no public field of its own and is reached through getRoot.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.LineChart;

public final class HeaderOpenworkoutBinding implements ViewBinding {
    /**
     * Not looked up by ID; it is the inflated root itself, so the cast in bind is what guarantees
     * its type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView averageMenText;

    @NonNull
    public final TextView averageWomenText;

    @NonNull
    public final LinearLayout bgFLInfoView;

    /**
     * Declared as the platform Button, so the layout may hold a subclass such as AppCompatButton
     * under this ID and the cast in bind still succeeds.
     */
    @NonNull
    public final Button boxButton;

    /**
     * R.id.chart is also used by the workout analysis layout, but the lookup in bind searches only
     * beneath this binding's root, so it finds the chart of this tree.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final RelativeLayout communityLayout;

    @NonNull
    public final Button communityTab;

    @NonNull
    public final LinearLayout genderSegment;

    /**
     * graphHiderLayout and graphRelativeLayout are both RelativeLayouts and adjacent in the
     * constructor, so exchanging them there would compile yet bind each field to the other
     * container.
     */
    @NonNull
    public final RelativeLayout graphHiderLayout;

    @NonNull
    public final RelativeLayout graphRelativeLayout;

    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final LinearLayout linearLayoutGenderTitle;

    @NonNull
    public final TextView medianMenText;

    @NonNull
    public final TextView medianWomenText;

    @NonNull
    public final Button menButton;

    @NonNull
    public final TextView menLegendText;

    @NonNull
    public final Button overallButton;

    @NonNull
    public final Button rxButton;

    @NonNull
    public final LinearLayout scaleSegment;

    @NonNull
    public final Button scaledButton;

    @NonNull
    public final LinearLayout scopeSegment;

    @NonNull
    public final LinearLayout tabsLayout;

    @NonNull
    public final TextView titleGraphText;

    @NonNull
    public final TextView valueFitLevelText;

    @NonNull
    public final Button womenButton;

    @NonNull
    public final TextView womenLegendText;

    @NonNull
    public final Button workoutTab;

    /**
     * Twenty-eight parameters matched by position; runs of the same type, such as medianMenText
     * and medianWomenText or overallButton and rxButton, mean the call at the end of bind must
     * follow this exact order, since the compiler cannot catch a swap between equal types.
     */
    private HeaderOpenworkoutBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView averageMenText, @NonNull TextView averageWomenText,
        @NonNull LinearLayout bgFLInfoView, @NonNull Button boxButton, @NonNull LineChart chart,
        @NonNull RelativeLayout communityLayout, @NonNull Button communityTab,
        @NonNull LinearLayout genderSegment, @NonNull RelativeLayout graphHiderLayout,
        @NonNull RelativeLayout graphRelativeLayout, @NonNull LinearLayout legendLayout,
        @NonNull LinearLayout linearLayoutGenderTitle, @NonNull TextView medianMenText,
        @NonNull TextView medianWomenText, @NonNull Button menButton,
        @NonNull TextView menLegendText, @NonNull Button overallButton, @NonNull Button rxButton,
        @NonNull LinearLayout scaleSegment, @NonNull Button scaledButton,
        @NonNull LinearLayout scopeSegment, @NonNull LinearLayout tabsLayout,
        @NonNull TextView titleGraphText, @NonNull TextView valueFitLevelText,
        @NonNull Button womenButton, @NonNull TextView womenLegendText,
        @NonNull Button workoutTab) {
        this.rootView = rootView;
        this.averageMenText = averageMenText;
        this.averageWomenText = averageWomenText;
        this.bgFLInfoView = bgFLInfoView;
        this.boxButton = boxButton;
        this.chart = chart;
        this.communityLayout = communityLayout;
        this.communityTab = communityTab;
        this.genderSegment = genderSegment;
        this.graphHiderLayout = graphHiderLayout;
        this.graphRelativeLayout = graphRelativeLayout;
        this.legendLayout = legendLayout;
        this.linearLayoutGenderTitle = linearLayoutGenderTitle;
        this.medianMenText = medianMenText;
        this.medianWomenText = medianWomenText;
        this.menButton = menButton;
        this.menLegendText = menLegendText;
        this.overallButton = overallButton;
        this.rxButton = rxButton;
        this.scaleSegment = scaleSegment;
        this.scaledButton = scaledButton;
        this.scopeSegment = scopeSegment;
        this.tabsLayout = tabsLayout;
        this.titleGraphText = titleGraphText;
        this.valueFitLevelText = valueFitLevelText;
        this.womenButton = womenButton;
        this.womenLegendText = womenLegendText;
        this.workoutTab = workoutTab;
    }

    /**
     * Returns the root as a RelativeLayout; with no other public field for it, callers attach or
     * inspect the header through this method.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderOpenworkoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated header detached and without a parent, so its root layout parameters
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderOpenworkoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout parameters here; attaching happens in the next step so that
        // root stays the header itself, which bind expects to be a RelativeLayout.
        View root = inflater.inflate(R.layout.header_openworkout, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty-seven lookups and either returns a complete binding or throws; it never returns
     * a partly filled one.
     */
    @NonNull
    public static HeaderOpenworkoutBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // Label target for the breaks below; leaving the block any way other than the return leads
        // to the exception after it.
        missingId: {
            // Each lookup first stores its ID, so whichever check breaks leaves id pointing at the
            // view it could not find.
            id = R.id.averageMenText;
            TextView averageMenText = ViewBindings.findChildViewById(rootView, id);
            if (averageMenText == null) {
                break missingId;
            }

            id = R.id.averageWomenText;
            TextView averageWomenText = ViewBindings.findChildViewById(rootView, id);
            if (averageWomenText == null) {
                break missingId;
            }

            id = R.id.bgFLInfoView;
            LinearLayout bgFLInfoView = ViewBindings.findChildViewById(rootView, id);
            if (bgFLInfoView == null) {
                break missingId;
            }

            id = R.id.boxButton;
            Button boxButton = ViewBindings.findChildViewById(rootView, id);
            if (boxButton == null) {
                break missingId;
            }

            // The generic lookup result is cast to LineChart on assignment, so a different view
            // type under this ID raises ClassCastException rather than the missing-view error.
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.communityLayout;
            RelativeLayout communityLayout = ViewBindings.findChildViewById(rootView, id);
            if (communityLayout == null) {
                break missingId;
            }

            id = R.id.communityTab;
            Button communityTab = ViewBindings.findChildViewById(rootView, id);
            if (communityTab == null) {
                break missingId;
            }

            id = R.id.genderSegment;
            LinearLayout genderSegment = ViewBindings.findChildViewById(rootView, id);
            if (genderSegment == null) {
                break missingId;
            }

            id = R.id.graphHiderLayout;
            RelativeLayout graphHiderLayout = ViewBindings.findChildViewById(rootView, id);
            if (graphHiderLayout == null) {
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

            id = R.id.linearLayoutGenderTitle;
            LinearLayout linearLayoutGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutGenderTitle == null) {
                break missingId;
            }

            id = R.id.medianMenText;
            TextView medianMenText = ViewBindings.findChildViewById(rootView, id);
            if (medianMenText == null) {
                break missingId;
            }

            id = R.id.medianWomenText;
            TextView medianWomenText = ViewBindings.findChildViewById(rootView, id);
            if (medianWomenText == null) {
                break missingId;
            }

            id = R.id.menButton;
            Button menButton = ViewBindings.findChildViewById(rootView, id);
            if (menButton == null) {
                break missingId;
            }

            id = R.id.menLegendText;
            TextView menLegendText = ViewBindings.findChildViewById(rootView, id);
            if (menLegendText == null) {
                break missingId;
            }

            id = R.id.overallButton;
            Button overallButton = ViewBindings.findChildViewById(rootView, id);
            if (overallButton == null) {
                break missingId;
            }

            id = R.id.rxButton;
            Button rxButton = ViewBindings.findChildViewById(rootView, id);
            if (rxButton == null) {
                break missingId;
            }

            // Lookups run in written order, so the first absent view wins: if scaleSegment and
            // scaledButton are both missing, the break here leaves id as R.id.scaleSegment and
            // scaledButton is never checked.
            id = R.id.scaleSegment;
            LinearLayout scaleSegment = ViewBindings.findChildViewById(rootView, id);
            if (scaleSegment == null) {
                break missingId;
            }

            id = R.id.scaledButton;
            Button scaledButton = ViewBindings.findChildViewById(rootView, id);
            if (scaledButton == null) {
                break missingId;
            }

            id = R.id.scopeSegment;
            LinearLayout scopeSegment = ViewBindings.findChildViewById(rootView, id);
            if (scopeSegment == null) {
                break missingId;
            }

            id = R.id.tabsLayout;
            LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }

            id = R.id.titleGraphText;
            TextView titleGraphText = ViewBindings.findChildViewById(rootView, id);
            if (titleGraphText == null) {
                break missingId;
            }

            id = R.id.valueFitLevelText;
            TextView valueFitLevelText = ViewBindings.findChildViewById(rootView, id);
            if (valueFitLevelText == null) {
                break missingId;
            }

            id = R.id.womenButton;
            Button womenButton = ViewBindings.findChildViewById(rootView, id);
            if (womenButton == null) {
                break missingId;
            }

            id = R.id.womenLegendText;
            TextView womenLegendText = ViewBindings.findChildViewById(rootView, id);
            if (womenLegendText == null) {
                break missingId;
            }

            // Last check; reaching the return below means all twenty-seven views were found.
            id = R.id.workoutTab;
            Button workoutTab = ViewBindings.findChildViewById(rootView, id);
            if (workoutTab == null) {
                break missingId;
            }

            // The cast root goes in first, then the views in the constructor's parameter order.
            return new HeaderOpenworkoutBinding((RelativeLayout) rootView, averageMenText,
                averageWomenText, bgFLInfoView, boxButton, chart, communityLayout, communityTab,
                genderSegment, graphHiderLayout, graphRelativeLayout, legendLayout,
                linearLayoutGenderTitle, medianMenText, medianWomenText, menButton, menLegendText,
                overallButton, rxButton, scaleSegment, scaledButton, scopeSegment, tabsLayout,
                titleGraphText, valueFitLevelText, womenButton, womenLegendText, workoutTab);
        }
        // Resolves the ID left by the failed check into its full resource name so the message
        // names the exact view, for example one ending in id/workoutTab.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so it passes out of bind and either inflate method
        // without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
