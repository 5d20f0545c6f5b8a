/*
 * Binds the fragment_register_first layout to fourteen typed child views plus its RelativeLayout
 * root. inflate creates the tree and forwards the root to bind, which looks each child up by
 * resource id in a fixed order. Only when all fourteen are found does the private constructor run,
 * so no child field of an instance is null. The first absent id aborts with a NullPointerException
 * naming it.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentRegisterFirstBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only accessor for the layout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkManImage;

  @NonNull
  public final ImageView checkWomanImage;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText firstnameText;

  @NonNull
  public final EditText lastnameText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatButton menButton;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final TextView titleFirstname;

  @NonNull
  public final TextView titleLastname;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton womenButton;

  /**
   * Private so that instances come only from bind, after every child argument has passed its null
   * check.
   */
  private FragmentRegisterFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkManImage, @NonNull ImageView checkWomanImage,
      @NonNull AppCompatButton continueButton, @NonNull EditText firstnameText,
      @NonNull EditText lastnameText, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatButton menButton, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull RelativeLayout relLayout3,
      @NonNull TextView titleFirstname, @NonNull TextView titleLastname,
      @NonNull TextView titleView, @NonNull AppCompatButton womenButton) {
    this.rootView = rootView;
    this.checkManImage = checkManImage;
    this.checkWomanImage = checkWomanImage;
    this.continueButton = continueButton;
    this.firstnameText = firstnameText;
    this.lastnameText = lastnameText;
    this.linearLayout = linearLayout;
    this.menButton = menButton;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.titleFirstname = titleFirstname;
    this.titleLastname = titleLastname;
    this.titleView = titleView;
    this.womenButton = womenButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the root unattached and without parent-supplied layout
   * parameters.
   */
  @NonNull
  public static FragmentRegisterFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching even when a parent is passed, and is attached by
   * addView only if asked; a true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentRegisterFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFirstBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // A missing view jumps out of this labelled block to the error path below; reaching the return
    // means all fourteen lookups matched.
    missingId: {
      id = R.id.checkManImage;
      ImageView checkManImage = ViewBindings.findChildViewById(rootView, id);
      if (checkManImage == null) {
        break missingId;
      }

      id = R.id.checkWomanImage;
      ImageView checkWomanImage = ViewBindings.findChildViewById(rootView, id);
      if (checkWomanImage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // firstnameText and lastnameText are bound as EditText, so the views with these ids must be
      // EditText or a subclass, or the assignment throws ClassCastException.
      id = R.id.firstnameText;
      EditText firstnameText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameText == null) {
        break missingId;
      }

      id = R.id.lastnameText;
      EditText lastnameText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menButton;
      AppCompatButton menButton = ViewBindings.findChildViewById(rootView, id);
      if (menButton == null) {
        break missingId;
      }

      // The three relLayout ids are checked one after another; if relLayout1 and relLayout2 exist
      // but relLayout3 does not, id ends as R.id.relLayout3 and that name is reported.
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

      id = R.id.titleFirstname;
      TextView titleFirstname = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstname == null) {
        break missingId;
      }

      id = R.id.titleLastname;
      TextView titleLastname = ViewBindings.findChildViewById(rootView, id);
      if (titleLastname == null) {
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

      // The root is cast only now, so a root of another class passes every lookup and then throws
      // ClassCastException here.
      return new FragmentRegisterFirstBinding((RelativeLayout) rootView, checkManImage,
          checkWomanImage, continueButton, firstnameText, lastnameText, linearLayout, menButton,
          relLayout1, relLayout2, relLayout3, titleFirstname, titleLastname, titleView, womenButton);
    }
    // Resolves the recorded id to its package:type/entry name, so the exception text identifies
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
