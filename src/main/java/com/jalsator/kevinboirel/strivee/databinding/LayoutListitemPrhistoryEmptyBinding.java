/*
 * Binds the placeholder row shown for an empty history, which carries a single text view inside a
 * RelativeLayout root. inflate creates the row, optionally attaches it and calls bind, which
 * checks only that usernameText exists. getRoot and parentLayout are the same view.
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

public final class LayoutListitemPrhistoryEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView usernameText;

  /**
   * Private; bind is the only caller.
   */
  private LayoutListitemPrhistoryEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemPrhistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrhistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view; a non-null parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_listitem_prhistory_empty, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrhistoryEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The cast happens before id is assigned; a wrong root type throws ClassCastException, never
      // the missing-view exception.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      // The only lookup in this row, so usernameText is the only ID the exception can ever name.
      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutListitemPrhistoryEmptyBinding((RelativeLayout) rootView, parentLayout,
          usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
