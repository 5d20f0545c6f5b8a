/*
 * Gives typed access to the twelve named views of the fragment_addbox layout: two text fields with
 * their titles, a switch, a continue button, a progress bar and the layouts around them. The
 * inflate overloads inflate the layout and hand its root to bind, and callers with an inflated
 * view can call bind directly. bind looks up each child in a fixed sequence, jumping out of the
 * labelled block on the first one missing. It then reports that id in a NullPointerException, and
 * returns a fully populated instance only when every lookup succeeds.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentAddboxBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the concrete RelativeLayout type so
   * callers can use it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText cityText;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final RelativeLayout relLayout4;

  @NonNull
  public final SwitchCompat switchOwner;

  @NonNull
  public final TextView titleCity;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentAddboxBinding(@NonNull RelativeLayout rootView, @NonNull EditText cityText,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull EditText nameText,
      @NonNull RelativeLayout relLayout1, @NonNull RelativeLayout relLayout2,
      @NonNull RelativeLayout relLayout3, @NonNull RelativeLayout relLayout4,
      @NonNull SwitchCompat switchOwner, @NonNull TextView titleCity,
      @NonNull TextView titleNameText) {
    // Each field is final, so the binding keeps referring to the same view objects for its whole
    // life and never sees a later layout change.
    this.rootView = rootView;
    this.cityText = cityText;
    this.continueButton = continueButton;
    this.linearLayout = linearLayout;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.nameText = nameText;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.relLayout4 = relLayout4;
    this.switchOwner = switchOwner;
    this.titleCity = titleCity;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's own root; with true, inflate would
    // return the parent instead and the cast at the end of bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_addbox, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in alphabetical order; if nameText and titleCity are both missing, for
      // example, the exception names nameText because it is checked first.
      id = R.id.cityText;
      EditText cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // The found view must really be an AppCompatButton; a plain view with this id fails this
      // assignment with a ClassCastException rather than the missing-view exception.
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.relLayout4;
      RelativeLayout relLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout4 == null) {
        break missingId;
      }

      id = R.id.switchOwner;
      // The declared type is the AppCompat SwitchCompat, so the layout must use that class under
      // this id and not the framework Switch.
      SwitchCompat switchOwner = ViewBindings.findChildViewById(rootView, id);
      if (switchOwner == null) {
        break missingId;
      }

      id = R.id.titleCity;
      TextView titleCity = ViewBindings.findChildViewById(rootView, id);
      if (titleCity == null) {
        break missingId;
      }

      id = R.id.titleNameText;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; four of them share the
      // RelativeLayout type, so swapping two relLayout arguments would still compile but bind the
      // wrong views. The root cast needs the layout root to be a RelativeLayout.
      return new FragmentAddboxBinding((RelativeLayout) rootView, cityText, continueButton,
          linearLayout, loginRequestLoadingProgressBar, nameText, relLayout1, relLayout2,
          relLayout3, relLayout4, switchOwner, titleCity, titleNameText);
    }
    // Reached only by a break, so id holds the lookup that failed; getResourceName turns it into
    // the package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
