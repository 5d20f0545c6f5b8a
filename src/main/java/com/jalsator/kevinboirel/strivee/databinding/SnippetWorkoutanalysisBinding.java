/*
 * Gives typed access to the nineteen views of the snippet_workoutanalysis layout: layouts, a
 * chart, images, score and legend texts, and a button. inflate attaches the layout to a caller's
 * parent and binds against that parent. bind walks the ids in alphabetical order of their field
 * names and either passes every found view to the private constructor or throws with the first
 * missing id's name. Because the constructor is reached only through bind, every instance has all
 * its fields set and none of them change.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Objects;

public final class SnippetWorkoutanalysisBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout bgFL;

    @NonNull
    public final RelativeLayout blankGraph;

    @NonNull
    public final RelativeLayout blurGraphView;

    /**
     * This is a LineChart from the MPAndroidChart library, so the view under chartAnalysis must be
     * that chart class or a subclass of it.
     */
    @NonNull
    public final LineChart chartAnalysis;

    @NonNull
    public final RelativeLayout graphRelativeLayout;

    @NonNull
    public final ImageView iconLvl;

    @NonNull
    public final ImageView imageToBlur;

    @NonNull
    public final TextView legendGraphText;

    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final LinearLayout linearLayoutGenderTitle;

    @NonNull
    public final TextView lvlText;

    @NonNull
    public final TextView menLegendText;

    @NonNull
    public final TextView scoreAverageMenText;

    @NonNull
    public final TextView scoreAverageWomenText;

    @NonNull
    public final TextView scoreMedianMenText;

    @NonNull
    public final TextView scoreMedianWomenText;

    /**
     * Typed as Button, so any subclass of Button placed under this id also binds.
     */
    @NonNull
    public final Button viewAnalysisButton;

    @NonNull
    public final RelativeLayout viewAnalysisLayout;

    @NonNull
    public final TextView womenLegendText;

    /**
     * Private and called only from bind, which supplies all twenty views in this parameter order.
     */
    private SnippetWorkoutanalysisBinding(@NonNull View rootView, @NonNull LinearLayout bgFL,
            @NonNull RelativeLayout blankGraph, @NonNull RelativeLayout blurGraphView,
            @NonNull LineChart chartAnalysis, @NonNull RelativeLayout graphRelativeLayout,
            @NonNull ImageView iconLvl, @NonNull ImageView imageToBlur,
            @NonNull TextView legendGraphText, @NonNull LinearLayout legendLayout,
            @NonNull LinearLayout linearLayoutGenderTitle, @NonNull TextView lvlText,
            @NonNull TextView menLegendText, @NonNull TextView scoreAverageMenText,
            @NonNull TextView scoreAverageWomenText, @NonNull TextView scoreMedianMenText,
            @NonNull TextView scoreMedianWomenText, @NonNull Button viewAnalysisButton,
            @NonNull RelativeLayout viewAnalysisLayout, @NonNull TextView womenLegendText) {
        this.rootView = rootView;
        this.bgFL = bgFL;
        this.blankGraph = blankGraph;
        this.blurGraphView = blurGraphView;
        this.chartAnalysis = chartAnalysis;
        this.graphRelativeLayout = graphRelativeLayout;
        this.iconLvl = iconLvl;
        this.imageToBlur = imageToBlur;
        this.legendGraphText = legendGraphText;
        this.legendLayout = legendLayout;
        this.linearLayoutGenderTitle = linearLayoutGenderTitle;
        this.lvlText = lvlText;
        this.menLegendText = menLegendText;
        this.scoreAverageMenText = scoreAverageMenText;
        this.scoreAverageWomenText = scoreAverageWomenText;
        this.scoreMedianMenText = scoreMedianMenText;
        this.scoreMedianWomenText = scoreMedianWomenText;
        this.viewAnalysisButton = viewAnalysisButton;
        this.viewAnalysisLayout = viewAnalysisLayout;
        this.womenLegendText = womenLegendText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SnippetWorkoutanalysisBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent must exist, because the layout's views are added to it and the parent then
        // becomes the root that bind searches.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.snippet_workoutanalysis, parent);
        return bind(parent);
    }

    @NonNull
    public static SnippetWorkoutanalysisBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id first, so leaving the block early keeps the id of the first
        // absent view; if both iconLvl and lvlText are missing, only iconLvl is reported.
        missingId: {
            id = R.id.bgFL;
            LinearLayout bgFL = ViewBindings.findChildViewById(rootView, id);
            if (bgFL == null) {
                break missingId;
            }

            id = R.id.blankGraph;
            RelativeLayout blankGraph = ViewBindings.findChildViewById(rootView, id);
            if (blankGraph == null) {
                break missingId;
            }

            id = R.id.blurGraphView;
            RelativeLayout blurGraphView = ViewBindings.findChildViewById(rootView, id);
            if (blurGraphView == null) {
                break missingId;
            }

            id = R.id.chartAnalysis;
            // Finding a view under chartAnalysis that is not a LineChart throws ClassCastException
            // here, before any null check runs.
            LineChart chartAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (chartAnalysis == null) {
                break missingId;
            }

            id = R.id.graphRelativeLayout;
            RelativeLayout graphRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (graphRelativeLayout == null) {
                break missingId;
            }

            id = R.id.iconLvl;
            ImageView iconLvl = ViewBindings.findChildViewById(rootView, id);
            if (iconLvl == null) {
                break missingId;
            }

            id = R.id.imageToBlur;
            ImageView imageToBlur = ViewBindings.findChildViewById(rootView, id);
            if (imageToBlur == null) {
                break missingId;
            }

            id = R.id.legendGraphText;
            TextView legendGraphText = ViewBindings.findChildViewById(rootView, id);
            if (legendGraphText == null) {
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

            id = R.id.lvlText;
            TextView lvlText = ViewBindings.findChildViewById(rootView, id);
            if (lvlText == null) {
                break missingId;
            }

            id = R.id.menLegendText;
            TextView menLegendText = ViewBindings.findChildViewById(rootView, id);
            if (menLegendText == null) {
                break missingId;
            }

            id = R.id.scoreAverageMenText;
            TextView scoreAverageMenText = ViewBindings.findChildViewById(rootView, id);
            if (scoreAverageMenText == null) {
                break missingId;
            }

            id = R.id.scoreAverageWomenText;
            TextView scoreAverageWomenText = ViewBindings.findChildViewById(rootView, id);
            if (scoreAverageWomenText == null) {
                break missingId;
            }

            id = R.id.scoreMedianMenText;
            TextView scoreMedianMenText = ViewBindings.findChildViewById(rootView, id);
            if (scoreMedianMenText == null) {
                break missingId;
            }

            id = R.id.scoreMedianWomenText;
            TextView scoreMedianWomenText = ViewBindings.findChildViewById(rootView, id);
            if (scoreMedianWomenText == null) {
                break missingId;
            }

            id = R.id.viewAnalysisButton;
            // The null check catches only an absent id; a present view of the wrong type fails
            // with ClassCastException at the assignment.
            Button viewAnalysisButton = ViewBindings.findChildViewById(rootView, id);
            if (viewAnalysisButton == null) {
                break missingId;
            }

            id = R.id.viewAnalysisLayout;
            RelativeLayout viewAnalysisLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewAnalysisLayout == null) {
                break missingId;
            }

            id = R.id.womenLegendText;
            TextView womenLegendText = ViewBindings.findChildViewById(rootView, id);
            if (womenLegendText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; many neighbours
            // share a type, such as the four score TextViews, so swapping two of them would still
            // compile but bind the wrong views.
            return new SnippetWorkoutanalysisBinding(rootView, bgFL, blankGraph, blurGraphView, chartAnalysis, graphRelativeLayout, iconLvl, imageToBlur, legendGraphText, legendLayout, linearLayoutGenderTitle, lvlText, menLegendText, scoreAverageMenText, scoreAverageWomenText, scoreMedianMenText, scoreMedianWomenText, viewAnalysisButton, viewAnalysisLayout, womenLegendText);
        }
        // id is always the last id written inside the block, which is the child whose lookup
        // returned null, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
