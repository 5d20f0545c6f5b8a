/*
 * Binds fragment_fitlevelanalysis_listpr, giving callers its root RelativeLayout plus typed
 * references to a RecyclerView, a ProgressBar, step and category texts and other children. inflate
 * builds the layout and delegates to bind. bind resolves each id in field order and throws a
 * NullPointerException naming the first view it cannot find. Otherwise it calls the private
 * constructor, so no returned binding holds a null field.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * Only bind and the inflate overloads create instances, because the constructor is private.
 */
public final class FragmentFitlevelanalysisListprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Plain View type, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View emptyProgressBar;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  /**
   * The binding only holds this RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final View stepBarView;

  @NonNull
  public final TextView stepNumberText;

  private FragmentFitlevelanalysisListprBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryText, @NonNull AppCompatButton continueButton,
      @NonNull View emptyProgressBar, @NonNull RelativeLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull View stepBarView, @NonNull TextView stepNumberText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.continueButton = continueButton;
    this.emptyProgressBar = emptyProgressBar;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.stepBarView = stepBarView;
    this.stepNumberText = stepNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitlevelanalysisListprBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitlevelanalysisListprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; if attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_fitlevelanalysis_listpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitlevelanalysisListprBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any null lookup leaves this block early with id set to that view's id, which skips
    // construction.
    missingId: {
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emptyProgressBar;
      View emptyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyProgressBar == null) {
        break missingId;
      }

      // The root is reused as mainContainer with no id lookup, and both this cast and the one in
      // the return assume a RelativeLayout root.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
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

      // Like emptyProgressBar, this is looked up as a plain View, so no type mismatch can fail
      // here.
      id = R.id.stepBarView;
      View stepBarView = ViewBindings.findChildViewById(rootView, id);
      if (stepBarView == null) {
        break missingId;
      }

      id = R.id.stepNumberText;
      TextView stepNumberText = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new FragmentFitlevelanalysisListprBinding((RelativeLayout) rootView, categoryText,
          continueButton, emptyProgressBar, mainContainer, progressBar, progressBarLayout,
          recyclerView, relLayout1, stepBarView, stepNumberText);
    }
    // For a missing recyclerView, id is R.id.recyclerView and the message names the resource
    // ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
