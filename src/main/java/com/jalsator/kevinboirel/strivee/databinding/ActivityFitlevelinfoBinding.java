/*
 * Gives typed references to the views of the activity_fitlevelinfo layout, including a CustomGauge
 * from an outside gauge library. inflate builds the layout and delegates to bind. bind looks up
 * seven descendants by id and takes the eighth field, mainContainer, from the root itself. A
 * returned binding has every field non-null; otherwise bind throws before any binding object is
 * made.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class ActivityFitlevelinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CustomGauge gauge;

  @NonNull
  public final RelativeLayout gaugeLayout;

  /**
   * Holds the same object as the private rootView, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView point1Text;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView scoreText;

  private ActivityFitlevelinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull CustomGauge gauge,
      @NonNull RelativeLayout gaugeLayout, @NonNull RelativeLayout mainContainer,
      @NonNull TextView percentageText, @NonNull TextView point1Text,
      @NonNull RelativeLayout relLayout1, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.gauge = gauge;
    this.gaugeLayout = gaugeLayout;
    this.mainContainer = mainContainer;
    this.percentageText = percentageText;
    this.point1Text = point1Text;
    this.relLayout1 = relLayout1;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitlevelinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitlevelinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for it, while false
    // keeps the root detached. addView then attaches it once, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fitlevelinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitlevelinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup so that, after a break, it names the child that was
    // missing; only the first gap in this order is reported.
    missingId: {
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

      id = R.id.gaugeLayout;
      RelativeLayout gaugeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gaugeLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the container. The cast runs before
      // the percentageText lookup. A root that is not a RelativeLayout therefore fails with
      // ClassCastException even when later children are also missing.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.percentageText;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.point1Text;
      TextView point1Text = ViewBindings.findChildViewById(rootView, id);
      if (point1Text == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ActivityFitlevelinfoBinding((RelativeLayout) rootView, descriptionText, gauge,
          gaugeLayout, mainContainer, percentageText, point1Text, relLayout1, scoreText);
    }
    // Example: if relLayout1 is absent, id still holds R.id.relLayout1 and the
    // NullPointerException text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
