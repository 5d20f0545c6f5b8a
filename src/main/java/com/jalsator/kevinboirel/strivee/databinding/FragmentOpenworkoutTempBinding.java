/*
 * Binds the views of the fragment_openworkout_temp layout to typed, non-null public fields, so
 * other code can use each widget without doing its own lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root to bind directly. bind looks up all 47 child ids one after another and builds the
 * object only when every one is found. Otherwise it throws, naming the first id it could not find.
 * Once built, the object holds nothing but these view references and the root returned by getRoot.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Final, with only final fields, so the class cannot be subclassed and its view references cannot
 * be replaced after bind. It implements ViewBinding, so generic code can reach the root through
 * getRoot alone.
 */
public final class FragmentOpenworkoutTempBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched. It must be a RelativeLayout, is kept private, and is
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageMenText;

  @NonNull
  public final TextView averageWomenText;

  @NonNull
  public final LinearLayout bgFLInfoView;

  @NonNull
  public final RelativeLayout bottomButtonLayout;

  @NonNull
  public final Button boxButton;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final RelativeLayout communityLayout;

  @NonNull
  public final Button communityTab;

  @NonNull
  public final TextView fitLevelText;

  @NonNull
  public final RelativeLayout fitLevelView;

  @NonNull
  public final LinearLayout genderSegment;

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
  public final RelativeLayout movementsButtonLayout;

  @NonNull
  public final Button overallButton;

  @NonNull
  public final ImageView percentileImage;

  @NonNull
  public final TextView percentileText;

  /**
   * This is Material's LinearProgressIndicator, not the framework ProgressBar, so the view under
   * this id must be that class or a subclass.
   */
  @NonNull
  public final LinearProgressIndicator progressBarPercentile;

  /**
   * Only the view itself is bound. This class sets no adapter or layout manager on it, so those
   * must come from the layout or the calling code.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final Button rxButton;

  /**
   * Typed as AppCompatButton, not Button like the other buttons, so the view under saveButton must
   * be an AppCompatButton or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout scaleSegment;

  @NonNull
  public final Button scaledButton;

  @NonNull
  public final LinearLayout scopeSegment;

  @NonNull
  public final ImageView scoreImage;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RelativeLayout scoreView;

  @NonNull
  public final RelativeLayout scorecardButtonLayout;

  /**
   * Typed as plain View, so a view of any class under separatorInfoViews satisfies bind.
   */
  @NonNull
  public final View separatorInfoViews;

  /**
   * bind only finds this ShimmerLayout and starts no animation on it, so any shimmer must be
   * started by the caller.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final TextView titleGraphText;

  @NonNull
  public final TextView titleWorkoutText;

  @NonNull
  public final TextView valueFitLevelText;

  @NonNull
  public final Button womenButton;

  @NonNull
  public final TextView womenLegendText;

  @NonNull
  public final TextView workoutDescriptionText;

  @NonNull
  public final LinearLayout workoutLayout;

  @NonNull
  public final Button workoutTab;

  @NonNull
  public final TextView yourScoreText;

  /**
   * Private, so the only route to an instance is bind after all lookups succeed. It checks nothing
   * itself and relies on bind for the non-null guarantee the annotations promise.
   */
  private FragmentOpenworkoutTempBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageMenText, @NonNull TextView averageWomenText,
      @NonNull LinearLayout bgFLInfoView, @NonNull RelativeLayout bottomButtonLayout,
      @NonNull Button boxButton, @NonNull LineChart chart,
      @NonNull RelativeLayout communityLayout, @NonNull Button communityTab,
      @NonNull TextView fitLevelText, @NonNull RelativeLayout fitLevelView,
      @NonNull LinearLayout genderSegment, @NonNull RelativeLayout graphHiderLayout,
      @NonNull RelativeLayout graphRelativeLayout, @NonNull LinearLayout legendLayout,
      @NonNull LinearLayout linearLayoutGenderTitle, @NonNull TextView medianMenText,
      @NonNull TextView medianWomenText, @NonNull Button menButton,
      @NonNull TextView menLegendText, @NonNull RelativeLayout movementsButtonLayout,
      @NonNull Button overallButton, @NonNull ImageView percentileImage,
      @NonNull TextView percentileText, @NonNull LinearProgressIndicator progressBarPercentile,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull Button rxButton, @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout scaleSegment, @NonNull Button scaledButton,
      @NonNull LinearLayout scopeSegment, @NonNull ImageView scoreImage,
      @NonNull TextView scoreText, @NonNull RelativeLayout scoreView,
      @NonNull RelativeLayout scorecardButtonLayout, @NonNull View separatorInfoViews,
      @NonNull ShimmerLayout shimmerLayout, @NonNull LinearLayout tabsLayout,
      @NonNull TextView titleGraphText, @NonNull TextView titleWorkoutText,
      @NonNull TextView valueFitLevelText, @NonNull Button womenButton,
      @NonNull TextView womenLegendText, @NonNull TextView workoutDescriptionText,
      @NonNull LinearLayout workoutLayout, @NonNull Button workoutTab,
      @NonNull TextView yourScoreText) {
    // Each field keeps a reference to a view inside the rootView tree, not a copy, so changes made
    // through a field show up in that tree.
    this.rootView = rootView;
    this.averageMenText = averageMenText;
    this.averageWomenText = averageWomenText;
    this.bgFLInfoView = bgFLInfoView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.boxButton = boxButton;
    this.chart = chart;
    this.communityLayout = communityLayout;
    this.communityTab = communityTab;
    this.fitLevelText = fitLevelText;
    this.fitLevelView = fitLevelView;
    this.genderSegment = genderSegment;
    this.graphHiderLayout = graphHiderLayout;
    this.graphRelativeLayout = graphRelativeLayout;
    this.legendLayout = legendLayout;
    this.linearLayoutGenderTitle = linearLayoutGenderTitle;
    this.medianMenText = medianMenText;
    this.medianWomenText = medianWomenText;
    this.menButton = menButton;
    this.menLegendText = menLegendText;
    this.movementsButtonLayout = movementsButtonLayout;
    this.overallButton = overallButton;
    this.percentileImage = percentileImage;
    this.percentileText = percentileText;
    this.progressBarPercentile = progressBarPercentile;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.rxButton = rxButton;
    this.saveButton = saveButton;
    this.scaleSegment = scaleSegment;
    this.scaledButton = scaledButton;
    this.scopeSegment = scopeSegment;
    this.scoreImage = scoreImage;
    this.scoreText = scoreText;
    this.scoreView = scoreView;
    this.scorecardButtonLayout = scorecardButtonLayout;
    this.separatorInfoViews = separatorInfoViews;
    this.shimmerLayout = shimmerLayout;
    this.tabsLayout = tabsLayout;
    this.titleGraphText = titleGraphText;
    this.titleWorkoutText = titleWorkoutText;
    this.valueFitLevelText = valueFitLevelText;
    this.womenButton = womenButton;
    this.womenLegendText = womenLegendText;
    this.workoutDescriptionText = workoutDescriptionText;
    this.workoutLayout = workoutLayout;
    this.workoutTab = workoutTab;
    this.yourScoreText = yourScoreText;
  }

  /**
   * Returns the very object that was passed to bind, so this is the view to add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and stays
   * unattached, the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentOpenworkoutTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because it would then return the parent rather than the
   * layout root, and bind would be handed the wrong view. Attaching, when asked, is done by hand
   * afterwards.
   */
  @NonNull
  public static FragmentOpenworkoutTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false still lets the inflater build the root's layout parameters from its
    // layout_ attributes against the parent's type, without adding it.
    View root = inflater.inflate(R.layout.fragment_openworkout_temp, parent, false);
    // Passing true with a null parent throws NullPointerException on the addView call, so true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when a required view is missing, the root has already been
    // added to parent before bind throws.
    return bind(root);
  }

  /**
   * Lookups run on every call with no caching, so binding the same root twice gives two objects
   * that share the same views. The order of the checks decides which id is reported: if both chart
   * and recyclerView are absent, chart is checked first, so id is left at R.id.chart and
   * recyclerView is never looked up.
   */
  @NonNull
  public static FragmentOpenworkoutTempBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that was not found.
    int id;
    missingId: {
      // id is written before each lookup, not after it, so at a break it already holds the id
      // whose lookup just returned null.
      id = R.id.averageMenText;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup, in which case this first check fails. Its
      // result is an unchecked generic, so a view of the wrong class throws ClassCastException on
      // this assignment instead of taking the missing-view path.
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

      id = R.id.bottomButtonLayout;
      RelativeLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.boxButton;
      Button boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.chart;
      // Needs the charting library's LineChart or a subclass. For example, a plain View under the
      // chart id would be found here and then rejected with ClassCastException on this assignment.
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

      id = R.id.fitLevelText;
      TextView fitLevelText = ViewBindings.findChildViewById(rootView, id);
      if (fitLevelText == null) {
        break missingId;
      }

      id = R.id.fitLevelView;
      RelativeLayout fitLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fitLevelView == null) {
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

      id = R.id.movementsButtonLayout;
      RelativeLayout movementsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (movementsButtonLayout == null) {
        break missingId;
      }

      id = R.id.overallButton;
      Button overallButton = ViewBindings.findChildViewById(rootView, id);
      if (overallButton == null) {
        break missingId;
      }

      id = R.id.percentileImage;
      ImageView percentileImage = ViewBindings.findChildViewById(rootView, id);
      if (percentileImage == null) {
        break missingId;
      }

      id = R.id.percentileText;
      TextView percentileText = ViewBindings.findChildViewById(rootView, id);
      if (percentileText == null) {
        break missingId;
      }

      id = R.id.progressBarPercentile;
      LinearProgressIndicator progressBarPercentile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPercentile == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.rxButton;
      Button rxButton = ViewBindings.findChildViewById(rootView, id);
      if (rxButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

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

      id = R.id.scoreImage;
      ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreImage == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.scoreView;
      RelativeLayout scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.scorecardButtonLayout;
      RelativeLayout scorecardButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (scorecardButtonLayout == null) {
        break missingId;
      }

      id = R.id.separatorInfoViews;
      View separatorInfoViews = ViewBindings.findChildViewById(rootView, id);
      if (separatorInfoViews == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // As with every other id, leaving this view out of the layout makes bind throw rather than
      // leaving the field null.
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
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

      id = R.id.titleWorkoutText;
      TextView titleWorkoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleWorkoutText == null) {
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

      id = R.id.workoutDescriptionText;
      TextView workoutDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescriptionText == null) {
        break missingId;
      }

      id = R.id.workoutLayout;
      LinearLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutLayout == null) {
        break missingId;
      }

      id = R.id.workoutTab;
      Button workoutTab = ViewBindings.findChildViewById(rootView, id);
      if (workoutTab == null) {
        break missingId;
      }

      id = R.id.yourScoreText;
      TextView yourScoreText = ViewBindings.findChildViewById(rootView, id);
      if (yourScoreText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // but holds all 47 ids throws ClassCastException here instead of the missing-view exception.
      return new FragmentOpenworkoutTempBinding((RelativeLayout) rootView, averageMenText,
          averageWomenText, bgFLInfoView, bottomButtonLayout, boxButton, chart, communityLayout,
          communityTab, fitLevelText, fitLevelView, genderSegment, graphHiderLayout,
          graphRelativeLayout, legendLayout, linearLayoutGenderTitle, medianMenText, medianWomenText,
          menButton, menLegendText, movementsButtonLayout, overallButton, percentileImage,
          percentileText, progressBarPercentile, recyclerView, relLayout1, rxButton, saveButton,
          scaleSegment, scaledButton, scopeSegment, scoreImage, scoreText, scoreView,
          scorecardButtonLayout, separatorInfoViews, shimmerLayout, tabsLayout, titleGraphText,
          titleWorkoutText, valueFitLevelText, womenButton, womenLegendText, workoutDescriptionText,
          workoutLayout, workoutTab, yourScoreText);
    }
    // getResourceName turns the integer id into package:type/entry form, so a missing chart gives
    // a message ending in :id/chart instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so bind and both inflate methods declare
    // no checked exception and return nothing on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
