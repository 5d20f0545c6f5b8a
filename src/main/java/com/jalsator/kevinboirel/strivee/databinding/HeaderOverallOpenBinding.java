/*
 * Holds typed references to the nine named child views of the header_overall_open layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order and builds an instance only when all nine are found;
 * otherwise it throws, naming the first one absent. The instance holds no other state, and its
 * fields never change after construction.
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

public final class HeaderOverallOpenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind receives it as its argument instead of
   * finding it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button boxButton;

  @NonNull
  public final LinearLayout genderSegment;

  @NonNull
  public final TextView leaderboardNameLabel;

  @NonNull
  public final Button menButton;

  @NonNull
  public final Button overallButton;

  @NonNull
  public final RelativeLayout overallLBLayout;

  @NonNull
  public final LinearLayout scopeSegment;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button womenButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HeaderOverallOpenBinding(@NonNull RelativeLayout rootView, @NonNull Button boxButton,
      @NonNull LinearLayout genderSegment, @NonNull TextView leaderboardNameLabel,
      @NonNull Button menButton, @NonNull Button overallButton,
      @NonNull RelativeLayout overallLBLayout, @NonNull LinearLayout scopeSegment,
      @NonNull TextView titleView, @NonNull Button womenButton) {
    this.rootView = rootView;
    this.boxButton = boxButton;
    this.genderSegment = genderSegment;
    this.leaderboardNameLabel = leaderboardNameLabel;
    this.menButton = menButton;
    this.overallButton = overallButton;
    this.overallLBLayout = overallLBLayout;
    this.scopeSegment = scopeSegment;
    this.titleView = titleView;
    this.womenButton = womenButton;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static HeaderOverallOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout params; attaching is
   * done afterwards by addView. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static HeaderOverallOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_overall_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, and the result type is inferred from the
   * receiving variable, so a view found by id but of another class fails with ClassCastException
   * at that assignment.
   */
  @NonNull
  public static HeaderOverallOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the constructor and falls through to the throw, with id
    // still set to the view that failed. For example, if genderSegment is absent, boxButton has
    // already passed, and id holds R.id.genderSegment.
    missingId: {
      id = R.id.boxButton;
      Button boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.genderSegment;
      LinearLayout genderSegment = ViewBindings.findChildViewById(rootView, id);
      if (genderSegment == null) {
        break missingId;
      }

      id = R.id.leaderboardNameLabel;
      TextView leaderboardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardNameLabel == null) {
        break missingId;
      }

      id = R.id.menButton;
      Button menButton = ViewBindings.findChildViewById(rootView, id);
      if (menButton == null) {
        break missingId;
      }

      id = R.id.overallButton;
      Button overallButton = ViewBindings.findChildViewById(rootView, id);
      if (overallButton == null) {
        break missingId;
      }

      id = R.id.overallLBLayout;
      RelativeLayout overallLBLayout = ViewBindings.findChildViewById(rootView, id);
      if (overallLBLayout == null) {
        break missingId;
      }

      id = R.id.scopeSegment;
      LinearLayout scopeSegment = ViewBindings.findChildViewById(rootView, id);
      if (scopeSegment == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.womenButton;
      Button womenButton = ViewBindings.findChildViewById(rootView, id);
      if (womenButton == null) {
        break missingId;
      }

      return new HeaderOverallOpenBinding((RelativeLayout) rootView, boxButton, genderSegment,
          leaderboardNameLabel, menButton, overallButton, overallLBLayout, scopeSegment, titleView,
          womenButton);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
