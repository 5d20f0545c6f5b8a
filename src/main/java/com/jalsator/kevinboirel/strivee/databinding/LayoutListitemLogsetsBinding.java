/*
 * Binds the set-logging row built from layout_listitem_logsets. It exposes two EditText inputs,
 * nbRepsText and inputLiftText, their background layouts, a LinearLayout, the setText and
 * hintValueText labels and validationImage. inflate creates the view and passes it to bind. bind
 * looks up eight children in a fixed order and stops at the first missing one. A binding is built
 * only when every view exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutListitemLogsetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintValueText;

  /**
   * Nested RelativeLayout found by id. It is a separate view from the EditText fields.
   */
  @NonNull
  public final RelativeLayout inputBgLayout;

  /**
   * An EditText rather than a plain TextView, so callers can read and edit user input through it.
   */
  @NonNull
  public final EditText inputLiftText;

  /**
   * Found by id like inputBgLayout, and checked right after inputLiftText.
   */
  @NonNull
  public final RelativeLayout inputRepsBgLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The second EditText. bind searches for it after linearLayout.
   */
  @NonNull
  public final EditText nbRepsText;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView setText;

  @NonNull
  public final ImageView validationImage;

  private LayoutListitemLogsetsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintValueText, @NonNull RelativeLayout inputBgLayout,
      @NonNull EditText inputLiftText, @NonNull RelativeLayout inputRepsBgLayout,
      @NonNull LinearLayout linearLayout, @NonNull EditText nbRepsText,
      @NonNull RelativeLayout parentLayout, @NonNull TextView setText,
      @NonNull ImageView validationImage) {
    this.rootView = rootView;
    this.hintValueText = hintValueText;
    this.inputBgLayout = inputBgLayout;
    this.inputLiftText = inputLiftText;
    this.inputRepsBgLayout = inputRepsBgLayout;
    this.linearLayout = linearLayout;
    this.nbRepsText = nbRepsText;
    this.parentLayout = parentLayout;
    this.setText = setText;
    this.validationImage = validationImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemLogsetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent. Its root layout params from XML are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemLogsetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here. The addView call below attaches only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_listitem_logsets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemLogsetsBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, the labeled block keeps one error path. Each failed check breaks out
    // with id still set to the view just searched for.
    missingId: {
      id = R.id.hintValueText;
      TextView hintValueText = ViewBindings.findChildViewById(rootView, id);
      if (hintValueText == null) {
        break missingId;
      }

      // For example, if hintValueText exists but inputBgLayout does not, the break leaves id as
      // R.id.inputBgLayout, and the remaining six lookups are skipped.
      id = R.id.inputBgLayout;
      RelativeLayout inputBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBgLayout == null) {
        break missingId;
      }

      id = R.id.inputLiftText;
      EditText inputLiftText = ViewBindings.findChildViewById(rootView, id);
      if (inputLiftText == null) {
        break missingId;
      }

      id = R.id.inputRepsBgLayout;
      RelativeLayout inputRepsBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRepsBgLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nbRepsText;
      EditText nbRepsText = ViewBindings.findChildViewById(rootView, id);
      if (nbRepsText == null) {
        break missingId;
      }

      // Cast after six lookups. A non-RelativeLayout root missing one of those six views reports
      // the missing view, not a ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.setText;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.validationImage;
      ImageView validationImage = ViewBindings.findChildViewById(rootView, id);
      if (validationImage == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each lookup was checked.
      return new LayoutListitemLogsetsBinding((RelativeLayout) rootView, hintValueText,
          inputBgLayout, inputLiftText, inputRepsBgLayout, linearLayout, nbRepsText, parentLayout,
          setText, validationImage);
    }
    // For example, a layout without validationImage fails with "Missing required view with ID:
    // com.jalsator.kevinboirel.strivee:id/validationImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
