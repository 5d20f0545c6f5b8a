/*
 * Binds the views of the snippet_registerbox layout: two RelativeLayouts, two TextViews and a
 * continue button. inflate attaches the layout to a parent and binds that parent. bind looks up
 * the five ids beneath the given root and returns an instance only if each one is present;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetRegisterboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout connectBoxTopLayout;

  /**
   * Must be an AppCompatButton or a subclass. A different view class under this id makes bind
   * throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView descriptionConnectBoxText;

  @NonNull
  public final RelativeLayout relLayoutRegisterBox;

  @NonNull
  public final TextView titleConnectBoxText;

  /**
   * Private and reached only from bind, once all five views were found. connectBoxTopLayout and
   * relLayoutRegisterBox share a type, so their order here must match the call in bind.
   */
  private SnippetRegisterboxBinding(@NonNull View rootView,
      @NonNull RelativeLayout connectBoxTopLayout, @NonNull AppCompatButton continueButton,
      @NonNull TextView descriptionConnectBoxText, @NonNull RelativeLayout relLayoutRegisterBox,
      @NonNull TextView titleConnectBoxText) {
    this.rootView = rootView;
    this.connectBoxTopLayout = connectBoxTopLayout;
    this.continueButton = continueButton;
    this.descriptionConnectBoxText = descriptionConnectBoxText;
    this.relLayoutRegisterBox = relLayoutRegisterBox;
    this.titleConnectBoxText = titleConnectBoxText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * getRoot of the result is parent itself, because the layout is inflated into parent and parent
   * is what gets bound. A null parent is rejected before inflation.
   */
  @NonNull
  public static SnippetRegisterboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_registerbox, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetRegisterboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If continueButton and
    // titleConnectBoxText are both missing, only continueButton is reported.
    missingId: {
      id = R.id.connectBoxTopLayout;
      RelativeLayout connectBoxTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectBoxTopLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.descriptionConnectBoxText;
      TextView descriptionConnectBoxText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionConnectBoxText == null) {
        break missingId;
      }

      id = R.id.relLayoutRegisterBox;
      RelativeLayout relLayoutRegisterBox = ViewBindings.findChildViewById(rootView, id);
      if (relLayoutRegisterBox == null) {
        break missingId;
      }

      id = R.id.titleConnectBoxText;
      TextView titleConnectBoxText = ViewBindings.findChildViewById(rootView, id);
      if (titleConnectBoxText == null) {
        break missingId;
      }

      return new SnippetRegisterboxBinding(rootView, connectBoxTopLayout, continueButton,
          descriptionConnectBoxText, relLayoutRegisterBox, titleConnectBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as
    // "com.jalsator.kevinboirel.strivee:id/continueButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
