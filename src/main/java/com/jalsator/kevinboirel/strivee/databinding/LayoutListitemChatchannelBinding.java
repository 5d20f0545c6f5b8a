/*
 * Keeps typed references to the views of the chat-channel list row so callers need not call
 * findViewById again. Both inflate overloads build the row from layout_listitem_chatchannel and
 * pass it to bind. bind looks up each required child by id and either returns a binding with every
 * field filled or throws. All fields are final and set once by the private constructor, which only
 * bind calls.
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

public final class LayoutListitemChatchannelBinding implements ViewBinding {
  /**
   * The same object as parentLayout, because bind uses the root view for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avaImg;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout parentLayout;

  private LayoutListitemChatchannelBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avaImg, @NonNull TextView createdAtText, @NonNull TextView dotText,
      @NonNull TextView messageText, @NonNull TextView nameText,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.avaImg = avaImg;
    this.createdAtText = createdAtText;
    this.dotText = dotText;
    this.messageText = messageText;
    this.nameText = nameText;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemChatchannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and the caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemChatchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. parent only supplies layout params, and the
    // addView call below does any attaching, so passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_listitem_chatchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemChatchannelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each lookup, it still holds the id that was not found, and since lookups
    // run in this order, only the first missing view is reported.
    missingId: {
      id = R.id.avaImg;
      CircleImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      id = R.id.createdAtText;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.dotText;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // parentLayout is the root itself, so it is cast instead of looked up, since
      // findChildViewById searches only below the root. A root that is not a RelativeLayout throws
      // ClassCastException here, after all five children were found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new LayoutListitemChatchannelBinding((RelativeLayout) rootView, avaImg, createdAtText,
          dotText, messageText, nameText, parentLayout);
    }
    // For example, a layout without dotText fails with "Missing required view with ID:
    // com.jalsator.kevinboirel.strivee:id/dotText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
