/*
 * Binds the athletes empty-state layout, exposing its root as parentLayout and one text view,
 * usernameText. inflate builds R.layout.layout_listitem_athletes_empty, and bind looks up that
 * single id, throwing NullPointerException with its name if it is absent.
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

public final class LayoutListitemAthletesEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemAthletesEmptyBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutListitemAthletesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemAthletesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by addView below; a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.layout_listitem_athletes_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemAthletesEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Runs before id is assigned; the only break follows the assignment, so id is always set
      // when the code after the block reads it. A root of another type throws ClassCastException
      // here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutListitemAthletesEmptyBinding((RelativeLayout) rootView, parentLayout,
          usernameText);
    }
    // Only reachable when usernameText was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
