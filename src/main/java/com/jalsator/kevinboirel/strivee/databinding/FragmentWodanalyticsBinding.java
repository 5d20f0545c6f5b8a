/*
 * Wraps the fragment_wodanalytics layout, exposing its root and each named child, including a
 * charting-library BarChart, as typed final fields. Both inflate methods build the view tree and
 * pass its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all were found; otherwise it throws a NullPointerException naming the
 * first missing id. Unlike FragmentUpdateprBinding, no field here refers to the root apart from
 * rootView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentWodanalyticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundBar1;

  @NonNull
  public final RelativeLayout backgroundBar2;

  @NonNull
  public final RelativeLayout backgroundBarChart;

  /**
   * The lookup result is assigned straight to BarChart, so a view with this id but another class
   * raises ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView legendGraphText;

  @NonNull
  public final LinearLayout linearLabelsBar1;

  @NonNull
  public final LinearLayout linearLabelsBar2;

  @NonNull
  public final LinearLayout linearTitlesBar1;

  @NonNull
  public final RelativeLayout pleinBar1;

  @NonNull
  public final RelativeLayout pleinBar2;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView titleView;

  /**
   * Private, with bind as its only caller, so every field is non-null once set. Several parameters
   * share the RelativeLayout or LinearLayout type, so a reordered argument in bind would still
   * compile but wire the wrong view.
   */
  private FragmentWodanalyticsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundBar1, @NonNull RelativeLayout backgroundBar2,
      @NonNull RelativeLayout backgroundBarChart, @NonNull BarChart barChart,
      @NonNull TextView legendGraphText, @NonNull LinearLayout linearLabelsBar1,
      @NonNull LinearLayout linearLabelsBar2, @NonNull LinearLayout linearTitlesBar1,
      @NonNull RelativeLayout pleinBar1, @NonNull RelativeLayout pleinBar2,
      @NonNull RelativeLayout relLayout1, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backgroundBar1 = backgroundBar1;
    this.backgroundBar2 = backgroundBar2;
    this.backgroundBarChart = backgroundBarChart;
    this.barChart = barChart;
    this.legendGraphText = legendGraphText;
    this.linearLabelsBar1 = linearLabelsBar1;
    this.linearLabelsBar2 = linearLabelsBar2;
    this.linearTitlesBar1 = linearTitlesBar1;
    this.pleinBar1 = pleinBar1;
    this.pleinBar2 = pleinBar2;
    this.relLayout1 = relLayout1;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWodanalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. The root is added by hand
   * afterwards, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWodanalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wodanalytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. Here the cast happens only in the return statement, after
   * all lookups succeed, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentWodanalyticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed null check breaks out of this labeled block to the throw below with id still set. A
    // full pass returns from inside the block instead.
    missingId: {
      id = R.id.backgroundBar1;
      RelativeLayout backgroundBar1 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBar1 == null) {
        break missingId;
      }

      id = R.id.backgroundBar2;
      RelativeLayout backgroundBar2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBar2 == null) {
        break missingId;
      }

      id = R.id.backgroundBarChart;
      RelativeLayout backgroundBarChart = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarChart == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.legendGraphText;
      TextView legendGraphText = ViewBindings.findChildViewById(rootView, id);
      if (legendGraphText == null) {
        break missingId;
      }

      id = R.id.linearLabelsBar1;
      LinearLayout linearLabelsBar1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLabelsBar1 == null) {
        break missingId;
      }

      id = R.id.linearLabelsBar2;
      LinearLayout linearLabelsBar2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLabelsBar2 == null) {
        break missingId;
      }

      id = R.id.linearTitlesBar1;
      LinearLayout linearTitlesBar1 = ViewBindings.findChildViewById(rootView, id);
      if (linearTitlesBar1 == null) {
        break missingId;
      }

      id = R.id.pleinBar1;
      RelativeLayout pleinBar1 = ViewBindings.findChildViewById(rootView, id);
      if (pleinBar1 == null) {
        break missingId;
      }

      id = R.id.pleinBar2;
      RelativeLayout pleinBar2 = ViewBindings.findChildViewById(rootView, id);
      if (pleinBar2 == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentWodanalyticsBinding((RelativeLayout) rootView, backgroundBar1,
          backgroundBar2, backgroundBarChart, barChart, legendGraphText, linearLabelsBar1,
          linearLabelsBar2, linearTitlesBar1, pleinBar1, pleinBar2, relLayout1, titleView);
    }
    // Worked case: if pleinBar2 is absent, the nine lookups before it succeed, id becomes
    // R.id.pleinBar2, and the message carries that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
