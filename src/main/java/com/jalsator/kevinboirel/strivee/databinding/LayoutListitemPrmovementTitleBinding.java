/*
 * Binds the title row of the movement list, which has two text views and an inner RelativeLayout.
 * The inflate overloads create the row without attaching it, add it to the parent if asked, and
 * delegate to bind. bind checks the three children in order and throws for the first one that is
 * missing. The root RelativeLayout is also returned as parentLayout.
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

public final class LayoutListitemPrmovementTitleBinding implements ViewBinding {
  /**
   * Same instance as parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView movementInstructions;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView videos;

  /**
   * Private; values arrive from bind already non-null.
   */
  private LayoutListitemPrmovementTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearLayout, @NonNull TextView movementInstructions,
      @NonNull RelativeLayout parentLayout, @NonNull TextView videos) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.movementInstructions = movementInstructions;
    this.parentLayout = parentLayout;
    this.videos = videos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemPrmovementTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemPrmovementTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the row as the return value; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_listitem_prmovement_title, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemPrmovementTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // After a break, id is whichever lookup failed, for example R.id.videos if the first two
    // children are present but videos is not.
    missingId: {
      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.movementInstructions;
      TextView movementInstructions = ViewBindings.findChildViewById(rootView, id);
      if (movementInstructions == null) {
        break missingId;
      }

      // Not looked up; the root is cast directly, so a non-RelativeLayout root throws
      // ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.videos;
      TextView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      return new LayoutListitemPrmovementTitleBinding((RelativeLayout) rootView, linearLayout,
          movementInstructions, parentLayout, videos);
    }
    // Builds the message from the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
