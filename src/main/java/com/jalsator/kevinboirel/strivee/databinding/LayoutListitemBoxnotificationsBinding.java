/*
 * Binds the views of the box notifications list item layout: avatar, icon, notification text and
 * date text. inflate creates R.layout.layout_listitem_boxnotifications and delegates to bind. bind
 * resolves four ids in order, then treats the root itself as parentLayout. Any id not found stops
 * bind with a NullPointerException naming it, so a returned binding has all fields non-null.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutListitemBoxnotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CircleImageView from the circleimageview library; a view of a different class under this id
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView avaImg;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView notifText;

  /**
   * Not a child: bind assigns the cast root, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Private; instances only come from bind.
   */
  private LayoutListitemBoxnotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avaImg, @NonNull TextView dateText, @NonNull ImageView iconImg,
      @NonNull TextView notifText, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.avaImg = avaImg;
    this.dateText = dateText;
    this.iconImg = iconImg;
    this.notifText = notifText;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemBoxnotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller handles placement of the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemBoxnotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below does the attaching and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_listitem_boxnotifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemBoxnotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order is avaImg, dateText, iconImg, notifText; e.g. with iconImg and notifText both missing,
    // the message names iconImg.
    missingId: {
      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.notifText;
      TextView notifText = ViewBindings.findChildViewById(rootView, id);
      if (notifText == null) {
        break missingId;
      }

      // Cast after all four lookups; a root of another type throws ClassCastException only at this
      // point.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutListitemBoxnotificationsBinding((RelativeLayout) rootView, avaImg, dateText,
          iconImg, notifText, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
