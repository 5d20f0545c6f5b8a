/*
 * Holds the three text views and the root of the row built from layout_listitem_homeweek. inflate
 * builds the row and passes it to bind. bind finds dayText, dotText and nbDayText in that order,
 * and the binding is created only when all three exist. Otherwise a NullPointerException naming
 * the missing id is thrown.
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

public final class LayoutListitemHomeweekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView nbDayText;

  @NonNull
  public final RelativeLayout parentLayout;

  private LayoutListitemHomeweekBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull TextView dotText, @NonNull TextView nbDayText,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.dotText = dotText;
    this.nbDayText = nbDayText;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemHomeweekBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemHomeweekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the returned binding always wraps the row itself. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_listitem_homeweek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemHomeweekBinding bind(@NonNull View rootView) {
    int id;
    // For example, with dayText and dotText present but nbDayText absent, the first two checks
    // pass, id ends as R.id.nbDayText, and the error path reports that name.
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dotText;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.nbDayText;
      TextView nbDayText = ViewBindings.findChildViewById(rootView, id);
      if (nbDayText == null) {
        break missingId;
      }

      // The root doubles as parentLayout, so both fields point at one object, and a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutListitemHomeweekBinding((RelativeLayout) rootView, dayText, dotText,
          nbDayText, parentLayout);
    }
    // Only a break reaches here, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
