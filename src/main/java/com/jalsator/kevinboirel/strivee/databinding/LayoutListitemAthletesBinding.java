/*
 * Binds the avatar, username and result views of the athletes list item layout. inflate builds
 * R.layout.layout_listitem_athletes and passes it to bind. bind checks avaImg, then resultText,
 * then usernameText, and stores the root as parentLayout. It returns only when all three are
 * found; otherwise it throws NullPointerException naming the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutListitemAthletesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView from the circleimageview library; if the layout has a view of another
   * class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avaImg;

  /**
   * Same instance as rootView, set from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemAthletesBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avaImg, @NonNull RelativeLayout parentLayout,
      @NonNull TextView resultText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avaImg = avaImg;
    this.parentLayout = parentLayout;
    this.resultText = resultText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemAthletesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemAthletesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_listitem_athletes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemAthletesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout fails here, after
      // avaImg is found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutListitemAthletesBinding((RelativeLayout) rootView, avaImg, parentLayout,
          resultText, usernameText);
    }
    // Example: if only usernameText is missing, id equals R.id.usernameText here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
