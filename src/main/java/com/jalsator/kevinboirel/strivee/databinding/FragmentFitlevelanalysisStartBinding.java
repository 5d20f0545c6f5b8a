/*
 * Binds the views of the fit level analysis start layout to typed, final fields so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind. Both routes end in bind, which looks
 * up each required child by id and calls the private constructor only after every lookup succeeds.
 * A binding therefore holds all of its listed views, and getRoot returns the RelativeLayout at the
 * top of the tree.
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

public final class FragmentFitlevelanalysisStartBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is the same object that is exposed as mainContainer, because bind
   * fills both from the one rootView cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundCardLayout;

  @NonNull
  public final AppCompatButton beginButton;

  @NonNull
  public final TextView bigTitleTipsText;

  @NonNull
  public final TextView descriptionTipsText;

  /**
   * Typed only as View, so bind accepts whatever widget class the layout puts under this id, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View emptyProgressBar;

  @NonNull
  public final TextView fitLevelText;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * This is not a looked-up child. bind fills it by casting the root itself, so it can never be
   * missing.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final TextView openDescriptionText;

  /**
   * Like emptyProgressBar, this is held as a plain View rather than a ProgressBar, unlike
   * loadingProgressBar.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final LinearLayout titleFitLevelLayout;

  @NonNull
  public final TextView titleTipsText;

  @NonNull
  public final LinearLayout twoButtonsLayout;

  @NonNull
  public final AppCompatButton yesButton;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup returned a view. The fields are final and never change afterwards.
   */
  private FragmentFitlevelanalysisStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundCardLayout, @NonNull AppCompatButton beginButton,
      @NonNull TextView bigTitleTipsText, @NonNull TextView descriptionTipsText,
      @NonNull View emptyProgressBar, @NonNull TextView fitLevelText,
      @NonNull RelativeLayout listLayout, @NonNull ProgressBar loadingProgressBar,
      @NonNull RelativeLayout mainContainer,
      @NonNull AppCompatButton noButton, @NonNull TextView openDescriptionText,
      @NonNull View progressBar, @NonNull RelativeLayout progressBarLayout,
      @NonNull RelativeLayout relLayout1, @NonNull LinearLayout titleFitLevelLayout,
      @NonNull TextView titleTipsText, @NonNull LinearLayout twoButtonsLayout,
      @NonNull AppCompatButton yesButton) {
    this.rootView = rootView;
    this.backgroundCardLayout = backgroundCardLayout;
    this.beginButton = beginButton;
    this.bigTitleTipsText = bigTitleTipsText;
    this.descriptionTipsText = descriptionTipsText;
    this.emptyProgressBar = emptyProgressBar;
    this.fitLevelText = fitLevelText;
    this.listLayout = listLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.mainContainer = mainContainer;
    this.noButton = noButton;
    this.openDescriptionText = openDescriptionText;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.relLayout1 = relLayout1;
    this.titleFitLevelLayout = titleFitLevelLayout;
    this.titleTipsText = titleTipsText;
    this.twoButtonsLayout = twoButtonsLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentFitlevelanalysisStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitlevelanalysisStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. parent is given only so the inflater can build the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_fitlevelanalysis_start, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails as soon as it is
    // inflated.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, but rootView must be a RelativeLayout, or the casts
   * to RelativeLayout throw ClassCastException.
   */
  @NonNull
  public static FragmentFitlevelanalysisStartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks run in field order and stop at the first gap. If beginButton and yesButton were both
    // absent, the message would name only beginButton.
    missingId: {
      id = R.id.backgroundCardLayout;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under this id throws ClassCastException here instead of producing null.
      LinearLayout backgroundCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardLayout == null) {
        break missingId;
      }

      id = R.id.beginButton;
      AppCompatButton beginButton = ViewBindings.findChildViewById(rootView, id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.bigTitleTipsText;
      TextView bigTitleTipsText = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleTipsText == null) {
        break missingId;
      }

      id = R.id.descriptionTipsText;
      TextView descriptionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTipsText == null) {
        break missingId;
      }

      id = R.id.emptyProgressBar;
      View emptyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyProgressBar == null) {
        break missingId;
      }

      id = R.id.fitLevelText;
      TextView fitLevelText = ViewBindings.findChildViewById(rootView, id);
      if (fitLevelText == null) {
        break missingId;
      }

      id = R.id.listLayout;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root needs no lookup, so id keeps the previous value and no null check follows.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.noButton;
      AppCompatButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.openDescriptionText;
      TextView openDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (openDescriptionText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.titleFitLevelLayout;
      LinearLayout titleFitLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleFitLevelLayout == null) {
        break missingId;
      }

      id = R.id.titleTipsText;
      TextView titleTipsText = ViewBindings.findChildViewById(rootView, id);
      if (titleTipsText == null) {
        break missingId;
      }

      id = R.id.twoButtonsLayout;
      LinearLayout twoButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonsLayout == null) {
        break missingId;
      }

      id = R.id.yesButton;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups above returned non-null views.
      return new FragmentFitlevelanalysisStartBinding((RelativeLayout) rootView,
          backgroundCardLayout, beginButton, bigTitleTipsText, descriptionTipsText,
          emptyProgressBar, fitLevelText, listLayout, loadingProgressBar, mainContainer, noButton,
          openDescriptionText, progressBar, progressBarLayout, relLayout1, titleFitLevelLayout,
          titleTipsText, twoButtonsLayout, yesButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
