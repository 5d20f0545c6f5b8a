/*
 * Wraps the fragment_engageselectbox layout so callers reach its views through typed final fields
 * instead of repeated id lookups. inflate builds the layout from a LayoutInflater and hands the
 * root to bind. bind resolves each child view by id in a fixed order and passes them to the
 * private constructor; it can also be called directly on a view already inflated from this layout.
 * A missing view stops binding with a NullPointerException naming the first absent id, so a
 * returned binding has every field set. The root is exposed both through getRoot and as
 * mainContainer.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private, and no
 * field changes after construction.
 */
public final class FragmentEngageselectboxBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, filled by bind with a view found under the root by its id, and
   * never null once the binding exists.
   */
  @NonNull
  public final EditText boxNameEditText;

  @NonNull
  public final TextView boxNameText;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton buttonCodeBox;

  @NonNull
  public final AppCompatButton buttonWebsite;

  @NonNull
  public final RelativeLayout circleBackground;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final AppCompatButton continueWithoutBoxForNow;

  @NonNull
  public final TextView descriptionAthleteText;

  @NonNull
  public final TextView descriptionBlackText;

  @NonNull
  public final TextView descriptionGreyText;

  @NonNull
  public final TextView explainBoxAdded;

  @NonNull
  public final EditText formOwnerText;

  /**
   * Same object as rootView, because bind assigns it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView mockupWebsite;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout separationLayout;

  @NonNull
  public final RelativeLayout separationLayoutBoxCode;

  @NonNull
  public final TextView separationText;

  @NonNull
  public final TextView separationTextBoxCode;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout webLayout;

  /**
   * Only bind calls this, and it passes views already checked for null, so the constructor stores
   * them without further checks.
   */
  private FragmentEngageselectboxBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText boxNameEditText, @NonNull TextView boxNameText,
      @NonNull AppCompatButton button1, @NonNull AppCompatButton button2,
      @NonNull AppCompatButton buttonCodeBox, @NonNull AppCompatButton buttonWebsite,
      @NonNull RelativeLayout circleBackground, @NonNull EditText cityEditText,
      @NonNull TextView cityText, @NonNull AppCompatButton continueWithoutBoxForNow,
      @NonNull TextView descriptionAthleteText, @NonNull TextView descriptionBlackText,
      @NonNull TextView descriptionGreyText, @NonNull TextView explainBoxAdded,
      @NonNull EditText formOwnerText, @NonNull RelativeLayout mainContainer,
      @NonNull ImageView mockupWebsite, @NonNull TextView positionText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout separationLayout, @NonNull RelativeLayout separationLayoutBoxCode,
      @NonNull TextView separationText, @NonNull TextView separationTextBoxCode,
      @NonNull TextView titleText, @NonNull RelativeLayout webLayout) {
    this.rootView = rootView;
    this.boxNameEditText = boxNameEditText;
    this.boxNameText = boxNameText;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonCodeBox = buttonCodeBox;
    this.buttonWebsite = buttonWebsite;
    this.circleBackground = circleBackground;
    this.cityEditText = cityEditText;
    this.cityText = cityText;
    this.continueWithoutBoxForNow = continueWithoutBoxForNow;
    this.descriptionAthleteText = descriptionAthleteText;
    this.descriptionBlackText = descriptionBlackText;
    this.descriptionGreyText = descriptionGreyText;
    this.explainBoxAdded = explainBoxAdded;
    this.formOwnerText = formOwnerText;
    this.mainContainer = mainContainer;
    this.mockupWebsite = mockupWebsite;
    this.positionText = positionText;
    this.progressBar = progressBar;
    this.relLayout1 = relLayout1;
    this.separationLayout = separationLayout;
    this.separationLayoutBoxCode = separationLayoutBoxCode;
    this.separationText = separationText;
    this.separationTextBoxCode = separationTextBoxCode;
    this.titleText = titleText;
    this.webLayout = webLayout;
  }

  /**
   * Satisfies ViewBinding with the root of the bound layout, which is the view a fragment would
   * return as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must place it.
   */
  @NonNull
  public static FragmentEngageselectboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is then added with
   * parent.addView and a null parent would throw.
   */
  @NonNull
  public static FragmentEngageselectboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the parent's type
    // while leaving attachment to the next step, so root is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_engageselectbox, parent, false);
    // Adding the view here after inflation has the same effect as inflating it attached, but it
    // keeps root pointing at the layout's root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, for example one a fragment already holds; it
   * neither inflates nor attaches anything.
   */
  @NonNull
  public static FragmentEngageselectboxBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup skip the remaining lookups and the constructor
    // call, jumping straight to the error path after the block.
    missingId: {
      // Lookups follow the field order, so when several views are missing, the one reported is the
      // earliest here, such as boxNameEditText before titleText.
      id = R.id.boxNameEditText;
      EditText boxNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (boxNameEditText == null) {
        break missingId;
      }

      id = R.id.boxNameText;
      TextView boxNameText = ViewBindings.findChildViewById(rootView, id);
      if (boxNameText == null) {
        break missingId;
      }

      id = R.id.button1;
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonCodeBox;
      AppCompatButton buttonCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonCodeBox == null) {
        break missingId;
      }

      id = R.id.buttonWebsite;
      AppCompatButton buttonWebsite = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebsite == null) {
        break missingId;
      }

      id = R.id.circleBackground;
      RelativeLayout circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // Buttons are looked up by their AppCompatButton type, so a view of an incompatible class
      // under this id fails with ClassCastException instead of the missing-view error.
      id = R.id.continueWithoutBoxForNow;
      AppCompatButton continueWithoutBoxForNow = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutBoxForNow == null) {
        break missingId;
      }

      id = R.id.descriptionAthleteText;
      TextView descriptionAthleteText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAthleteText == null) {
        break missingId;
      }

      id = R.id.descriptionBlackText;
      TextView descriptionBlackText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlackText == null) {
        break missingId;
      }

      id = R.id.descriptionGreyText;
      TextView descriptionGreyText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGreyText == null) {
        break missingId;
      }

      id = R.id.explainBoxAdded;
      TextView explainBoxAdded = ViewBindings.findChildViewById(rootView, id);
      if (explainBoxAdded == null) {
        break missingId;
      }

      id = R.id.formOwnerText;
      EditText formOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (formOwnerText == null) {
        break missingId;
      }

      // The root is the container itself, so there is no lookup and no id update here. Any view
      // missing earlier is reported before a root of the wrong type is noticed.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mockupWebsite;
      ImageView mockupWebsite = ViewBindings.findChildViewById(rootView, id);
      if (mockupWebsite == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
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

      id = R.id.separationLayout;
      RelativeLayout separationLayout = ViewBindings.findChildViewById(rootView, id);
      if (separationLayout == null) {
        break missingId;
      }

      id = R.id.separationLayoutBoxCode;
      RelativeLayout separationLayoutBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (separationLayoutBoxCode == null) {
        break missingId;
      }

      id = R.id.separationText;
      TextView separationText = ViewBindings.findChildViewById(rootView, id);
      if (separationText == null) {
        break missingId;
      }

      id = R.id.separationTextBoxCode;
      TextView separationTextBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (separationTextBoxCode == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webLayout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no constructor argument is null.
      return new FragmentEngageselectboxBinding((RelativeLayout) rootView, boxNameEditText,
          boxNameText, button1, button2, buttonCodeBox, buttonWebsite, circleBackground,
          cityEditText, cityText, continueWithoutBoxForNow, descriptionAthleteText,
          descriptionBlackText, descriptionGreyText, explainBoxAdded, formOwnerText, mainContainer,
          mockupWebsite, positionText, progressBar, relLayout1, separationLayout,
          separationLayoutBoxCode, separationText, separationTextBoxCode, titleText, webLayout);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the
    // package:type/name form; for example, a missing cityEditText gives a name ending in
    // id/cityEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id, so the log names the view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
