/*
 * Binds the fragment_register_third layout to eight child views and its RelativeLayout root; one
 * child is a CircleImageView from the de.hdodenhof circleimageview library. inflate produces the
 * tree and bind resolves each child by id in field order. bind returns a holder only when all
 * eight are present and otherwise throws a NullPointerException that names the first id missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRegisterThirdBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addImageText;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loginRequestLoadingProgressBar;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView titleView;

  private FragmentRegisterThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addImageText, @NonNull AppCompatButton continueButton,
      @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loginRequestLoadingProgressBar, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout relLayout1, @NonNull TextView skipText,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addImageText = addImageText;
    this.continueButton = continueButton;
    this.linearLayout = linearLayout;
    this.loginRequestLoadingProgressBar = loginRequestLoadingProgressBar;
    this.profileImage = profileImage;
    this.relLayout1 = relLayout1;
    this.skipText = skipText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does so afterwards when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentRegisterThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterThirdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is reassigned before every lookup; if addImageText through loginRequestLoadingProgressBar
    // are found but profileImage is not, id is left at R.id.profileImage for the message.
    missingId: {
      id = R.id.addImageText;
      TextView addImageText = ViewBindings.findChildViewById(rootView, id);
      if (addImageText == null) {
        break missingId;
      }

      id = R.id.continueButton;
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

      id = R.id.profileImage;
      // The view with this id must be a CircleImageView or subclass; a plain ImageView there
      // causes ClassCastException on this assignment.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root only after all eight lookups means a missing child is reported before any
      // wrong root type.
      return new FragmentRegisterThirdBinding((RelativeLayout) rootView, addImageText,
          continueButton, linearLayout, loginRequestLoadingProgressBar, profileImage, relLayout1,
          skipText, titleView);
    }
    // The resource name, in package:type/entry form, makes the message point at the layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
