/*
 * Binds the testpage layout to three typed references: a LineChart from the charting library, a
 * RelativeLayout and a TextView. inflate inflates R.layout.testpage and passes the root to bind,
 * which looks up the chart, the container and the text view in that order. The first lookup that
 * finds nothing stops the process with a NullPointerException naming that id; otherwise the
 * private constructor stores all three views.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.github.mikephil.charting.charts.LineChart;

public final class TestpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final RelativeLayout graphRelativeLayout;

  @NonNull
  public final TextView valuePRText;

  private TestpageBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull RelativeLayout graphRelativeLayout, @NonNull TextView valuePRText) {
    this.rootView = rootView;
    this.chart = chart;
    this.graphRelativeLayout = graphRelativeLayout;
    this.valuePRText = valuePRText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.testpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestpageBinding bind(@NonNull View rootView) {
    int id;
    // As soon as one of the three lookups finds nothing, control jumps past the return, with id
    // left on the view that was not found.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.graphRelativeLayout;
      RelativeLayout graphRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphRelativeLayout == null) {
        break missingId;
      }

      id = R.id.valuePRText;
      TextView valuePRText = ViewBindings.findChildViewById(rootView, id);
      if (valuePRText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; if it is some other view type, this cast throws a
      // ClassCastException even though all three lookups succeeded.
      return new TestpageBinding((RelativeLayout) rootView, chart, graphRelativeLayout,
          valuePRText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
