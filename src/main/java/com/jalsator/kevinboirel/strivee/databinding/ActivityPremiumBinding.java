/*
 * Holds typed references to the views of R.layout.activity_premium under a RelativeLayout root:
 * left and right switch containers with their texts, price, trial and label texts, a pay container
 * and a progress bar. inflate builds the tree and delegates to bind. bind resolves each child by
 * id in field order and throws a NullPointerException naming the first missing id. mainContainer
 * is the exception: it is not looked up but is the root itself, so it and getRoot() return the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView daysTrial;

  @NonNull
  public final RelativeLayout iconPremium;

  /**
   * Same object as rootView; bind sets it from a cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Typed RelativeLayout, not Button; the view at R.id.payButton must be a RelativeLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout payButton;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView pricePremium;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RelativeLayout switchLeft;

  @NonNull
  public final TextView switchLeftText;

  @NonNull
  public final RelativeLayout switchRight;

  @NonNull
  public final TextView switchRightText;

  @NonNull
  public final TextView thenText;

  @NonNull
  public final TextView typePremium;

  private ActivityPremiumBinding(@NonNull RelativeLayout rootView, @NonNull TextView daysTrial,
      @NonNull RelativeLayout iconPremium, @NonNull RelativeLayout mainContainer,
      @NonNull RelativeLayout payButton, @NonNull TextView premiumLabel,
      @NonNull TextView pricePremium, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relLayout1, @NonNull TextView saveText,
      @NonNull RelativeLayout switchLeft, @NonNull TextView switchLeftText,
      @NonNull RelativeLayout switchRight, @NonNull TextView switchRightText,
      @NonNull TextView thenText, @NonNull TextView typePremium) {
    this.rootView = rootView;
    this.daysTrial = daysTrial;
    this.iconPremium = iconPremium;
    this.mainContainer = mainContainer;
    this.payButton = payButton;
    this.premiumLabel = premiumLabel;
    this.pricePremium = pricePremium;
    this.progressBar = progressBar;
    this.relLayout1 = relLayout1;
    this.saveText = saveText;
    this.switchLeft = switchLeft;
    this.switchLeftText = switchLeftText;
    this.switchRight = switchRight;
    this.switchRightText = switchRightText;
    this.thenText = thenText;
    this.typePremium = typePremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the root no container-derived layout params.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids days_trial and then_text use underscores, while their fields are the camelCase
      // forms daysTrial and thenText.
      id = R.id.days_trial;
      TextView daysTrial = ViewBindings.findChildViewById(rootView, id);
      if (daysTrial == null) {
        break missingId;
      }

      id = R.id.iconPremium;
      RelativeLayout iconPremium = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium == null) {
        break missingId;
      }

      // Taken by casting the root, not by findChildViewById, which searches only below the root; a
      // root that is not a RelativeLayout throws ClassCastException here, before payButton and the
      // later ids are checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.payButton;
      RelativeLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.premiumLabel;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      id = R.id.pricePremium;
      TextView pricePremium = ViewBindings.findChildViewById(rootView, id);
      if (pricePremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Each container and its text are separate lookups, so a missing text fails bind even when
      // its container exists.
      id = R.id.switchLeft;
      RelativeLayout switchLeft = ViewBindings.findChildViewById(rootView, id);
      if (switchLeft == null) {
        break missingId;
      }

      id = R.id.switchLeftText;
      TextView switchLeftText = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftText == null) {
        break missingId;
      }

      id = R.id.switchRight;
      RelativeLayout switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.switchRightText;
      TextView switchRightText = ViewBindings.findChildViewById(rootView, id);
      if (switchRightText == null) {
        break missingId;
      }

      id = R.id.then_text;
      TextView thenText = ViewBindings.findChildViewById(rootView, id);
      if (thenText == null) {
        break missingId;
      }

      id = R.id.typePremium;
      TextView typePremium = ViewBindings.findChildViewById(rootView, id);
      if (typePremium == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded for
      // mainContainer.
      return new ActivityPremiumBinding((RelativeLayout) rootView, daysTrial, iconPremium,
          mainContainer, payButton, premiumLabel, pricePremium, progressBar, relLayout1, saveText,
          switchLeft, switchLeftText, switchRight, switchRightText, thenText, typePremium);
    }
    // Example: if daysTrial and iconPremium exist but payButton does not, id is R.id.payButton
    // when the break runs, the message names that resource, and the eleven later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
