/*
 * Gives typed access to the two number pickers of the dialog_size_feet layout, so callers do not
 * look views up by id. The inflate overloads inflate the layout and pass its root to bind, and
 * callers can also call bind directly on a view that is already inflated. bind resolves both
 * pickers in a fixed order and returns an instance only when all of them exist, otherwise it
 * throws.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class DialogSizeFeetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPickerFlowRateDecimalValue;

  @NonNull
  public final NumberPicker numberPickerFlowRateValue;

  private DialogSizeFeetBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPickerFlowRateDecimalValue,
      @NonNull NumberPicker numberPickerFlowRateValue) {
    this.rootView = rootView;
    this.numberPickerFlowRateDecimalValue = numberPickerFlowRateDecimalValue;
    this.numberPickerFlowRateValue = numberPickerFlowRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSizeFeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSizeFeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets the parent supply only layout parameters, and the
    // returned view is the layout's own root rather than the parent that bind would otherwise
    // receive.
    View root = inflater.inflate(R.layout.dialog_size_feet, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSizeFeetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both pickers are missing the reported id is
      // number_picker_flow_rate_decimal_value.
      id = R.id.number_picker_flow_rate_decimal_value;
      NumberPicker numberPickerFlowRateDecimalValue = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerFlowRateDecimalValue == null) {
        break missingId;
      }

      id = R.id.number_picker_flow_rate_value;
      NumberPicker numberPickerFlowRateValue = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerFlowRateValue == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException, and only
      // after both pickers were found.
      return new DialogSizeFeetBinding((LinearLayout) rootView, numberPickerFlowRateDecimalValue,
          numberPickerFlowRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
