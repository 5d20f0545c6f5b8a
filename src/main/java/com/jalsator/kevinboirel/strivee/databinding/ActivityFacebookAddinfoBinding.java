/*
 * Gives typed, non-null references to the views of the activity_facebook_addinfo layout, whose
 * root is a RelativeLayout. An instance comes only from bind. bind can be called directly on an
 * existing view tree, or reached through either inflate overload once the layout has been built.
 * It looks up the ten named descendants in a fixed order. It either returns a binding with every
 * field set or throws an exception naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ActivityFacebookAddinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final AppCompatButton menButton;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton womenButton;

  private ActivityFacebookAddinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull EditText emailText,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutButtons,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull AppCompatButton menButton,
      @NonNull RelativeLayout relLayout2, @NonNull TextView titleEmail, @NonNull TextView titleView,
      @NonNull AppCompatButton womenButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailText = emailText;
    this.linearLayout = linearLayout;
    this.linearLayoutButtons = linearLayoutButtons;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.menButton = menButton;
    this.relLayout2 = relLayout2;
    this.titleEmail = titleEmail;
    this.titleView = titleView;
    this.womenButton = womenButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookAddinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and since
    // attachToParent is false it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookAddinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. False keeps the
    // inflater from attaching, so the addView below is the single attachment. When attachToParent
    // is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_facebook_addinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookAddinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding the one that
    // failed. Example: if menButton is absent, the first five lookups succeed, id is
    // R.id.menButton at the break, and the message below ends with that id's resource name.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.loginRequestLoadingProgressBar;
      ProgressBar loginRequestLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.menButton;
      AppCompatButton menButton = ViewBindings.findChildViewById(rootView, id);
      if (menButton == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.womenButton;
      AppCompatButton womenButton = ViewBindings.findChildViewById(rootView, id);
      if (womenButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given tree's root is not a RelativeLayout, even
      // though all ten children were found.
      return new ActivityFacebookAddinfoBinding((RelativeLayout) rootView, continueButton,
          emailText, linearLayout, linearLayoutButtons, loginRequestLoadingProgressBar, menButton,
          relLayout2, titleEmail, titleView, womenButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in something
    // like id/emailText, so the failure names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
