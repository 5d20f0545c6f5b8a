/*
 * Binds the empty-home row built from layout_listitem_nothinghome, exposing two Buttons, an
 * ImageView, the title and description texts, and the root as parentLayout. inflate builds the
 * view tree and delegates to bind. bind searches for the five children in order. It returns a
 * binding only when it finds each one, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemNothinghomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Button found by id. Any click handling is set by callers, not by this binding.
   */
  @NonNull
  public final Button addBoxButton;

  @NonNull
  public final ImageView addBoxIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * The second Button, looked up after the root cast.
   */
  @NonNull
  public final Button selectProgramButton;

  @NonNull
  public final TextView titleText;

  private LayoutListitemNothinghomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addBoxButton, @NonNull ImageView addBoxIcon,
      @NonNull TextView descriptionText, @NonNull RelativeLayout parentLayout,
      @NonNull Button selectProgramButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addBoxButton = addBoxButton;
    this.addBoxIcon = addBoxIcon;
    this.descriptionText = descriptionText;
    this.parentLayout = parentLayout;
    this.selectProgramButton = selectProgramButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemNothinghomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached by passing a null parent and false. The caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemNothinghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_listitem_nothinghome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemNothinghomeBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is addBoxButton, addBoxIcon, descriptionText, selectProgramButton,
    // titleText. id tracks the current one so a break reports it.
    missingId: {
      id = R.id.addBoxButton;
      Button addBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (addBoxButton == null) {
        break missingId;
      }

      // Reached only when addBoxButton exists. If addBoxIcon is missing, the message names
      // addBoxIcon and the three later views are never checked.
      id = R.id.addBoxIcon;
      ImageView addBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBoxIcon == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is reused as parentLayout. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first three views were found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.selectProgramButton;
      Button selectProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (selectProgramButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five children were found, so the binding holds no null view.
      return new LayoutListitemNothinghomeBinding((RelativeLayout) rootView, addBoxButton,
          addBoxIcon, descriptionText, parentLayout, selectProgramButton, titleText);
    }
    // getResourceName resolves the id left by the failed check into its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
