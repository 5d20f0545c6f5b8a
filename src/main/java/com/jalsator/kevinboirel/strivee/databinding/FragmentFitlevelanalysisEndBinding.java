/*
 * Binds the fragment_fitlevelanalysis_end layout, exposing its root RelativeLayout and its child
 * views as typed final fields, among them a CustomGauge and a plain View. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id and stops at the first
 * missing one with a NullPointerException that names it. Otherwise it builds the binding through
 * the private constructor.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * Created only through bind or inflate, and every field is set once and is non-null after
 * construction.
 */
public final class FragmentFitlevelanalysisEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed as CustomGauge, so bind fails with ClassCastException if the layout puts another view
   * class under this id.
   */
  @NonNull
  public final CustomGauge gauge;

  @NonNull
  public final TextView generalLevelText;

  @NonNull
  public final ImageView iconFitLevelImage;

  /**
   * Declared as a plain View, so any view class under indicatorView is accepted.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final AppCompatButton interpretButton;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView symbolLevelText;

  private FragmentFitlevelanalysisEndBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView descriptionText,
      @NonNull CustomGauge gauge, @NonNull TextView generalLevelText,
      @NonNull ImageView iconFitLevelImage, @NonNull View indicatorView,
      @NonNull AppCompatButton interpretButton,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull RelativeLayout mainContainer,
      @NonNull RelativeLayout relLayout1, @NonNull TextView symbolLevelText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.gauge = gauge;
    this.generalLevelText = generalLevelText;
    this.iconFitLevelImage = iconFitLevelImage;
    this.indicatorView = indicatorView;
    this.interpretButton = interpretButton;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.mainContainer = mainContainer;
    this.relLayout1 = relLayout1;
    this.symbolLevelText = symbolLevelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitlevelanalysisEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is unattached and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitlevelanalysisEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: parent only supplies layout parameters here,
    // and any attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fitlevelanalysis_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitlevelanalysisEndBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block carries the failed lookup's id to the error code after it. When
    // every lookup succeeds, the block ends in a return and never falls through.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.gauge;
      CustomGauge gauge = ViewBindings.findChildViewById(rootView, id);
      if (gauge == null) {
        break missingId;
      }

      id = R.id.generalLevelText;
      TextView generalLevelText = ViewBindings.findChildViewById(rootView, id);
      if (generalLevelText == null) {
        break missingId;
      }

      id = R.id.iconFitLevelImage;
      ImageView iconFitLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (iconFitLevelImage == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.interpretButton;
      AppCompatButton interpretButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretButton == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      // The root cast comes after the first eight lookups, so a missing earlier view is reported
      // before a root of the wrong type is noticed.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.symbolLevelText;
      TextView symbolLevelText = ViewBindings.findChildViewById(rootView, id);
      if (symbolLevelText == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the binding holds no null field.
      return new FragmentFitlevelanalysisEndBinding((RelativeLayout) rootView, continueButton,
          descriptionText, gauge, generalLevelText, iconFitLevelImage, indicatorView, interpretButton,
          loginRequestLoadingProgressBar, mainContainer, relLayout1, symbolLevelText);
    }
    // For example, if only symbolLevelText is missing, all earlier lookups pass, id equals
    // R.id.symbolLevelText, and the message ends with id/symbolLevelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
