/*
 * Turns the fragment_register_box layout into a holder of typed view references. inflate builds
 * the view tree and passes its root to bind, which finds four required child views by resource id
 * and only then calls the private constructor. Each child field is therefore non-null once an
 * instance exists, and the first id that cannot be found stops binding with a NullPointerException
 * naming that resource.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentRegisterBoxBinding implements ViewBinding {
  /**
   * Private, so callers reach the layout root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView skipText;

  private FragmentRegisterBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relLayout1, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.linearLayout = linearLayout;
    this.relLayout1 = relLayout1;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout parameters;
   * addView does the attaching afterwards, which requires a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentRegisterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBoxBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup, so a break reports the first missing view in this
    // order: with continueButton found and linearLayout absent, id still holds R.id.linearLayout.
    missingId: {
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

      // The root is cast only after all four lookups pass; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentRegisterBoxBinding((RelativeLayout) rootView, continueButton, linearLayout,
          relLayout1, skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
