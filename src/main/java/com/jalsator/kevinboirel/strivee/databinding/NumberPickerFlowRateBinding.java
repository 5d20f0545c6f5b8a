/*
 * Binds the number_picker_flow_rate layout, which has a LinearLayout root holding two NumberPicker
 * views, one for the value and one for its decimal part. inflate inflates the layout and delegates
 * to bind. bind looks up both pickers and throws, naming the first one missing; otherwise it
 * returns a binding whose getRoot is that LinearLayout.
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

public final class NumberPickerFlowRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPickerFlowRateDecimalValue;

  @NonNull
  public final NumberPicker numberPickerFlowRateValue;

  private NumberPickerFlowRateBinding(@NonNull LinearLayout rootView,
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
  public static NumberPickerFlowRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerFlowRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below; a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.number_picker_flow_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerFlowRateBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported by name.
    int id;
    // The decimal picker is looked up first, so if both pickers are absent, the message names
    // number_picker_flow_rate_decimal_value.
    missingId: {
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new NumberPickerFlowRateBinding((LinearLayout) rootView,
          numberPickerFlowRateDecimalValue, numberPickerFlowRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
