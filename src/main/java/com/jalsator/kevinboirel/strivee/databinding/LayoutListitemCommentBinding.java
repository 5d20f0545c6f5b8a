/*
 * Wraps the comment list row built from layout_listitem_comment, exposing its username, comment
 * and date texts, parametersImage and profileImage as typed fields. inflate creates the view tree
 * and delegates to bind. bind resolves the children in a fixed order and throws on the first one
 * absent, so any binding it returns holds no null view.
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

public final class LayoutListitemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView parametersImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView usernameText;

  private LayoutListitemCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentText, @NonNull TextView dateText,
      @NonNull ImageView parametersImage, @NonNull RelativeLayout parentLayout,
      @NonNull CircleImageView profileImage, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.dateText = dateText;
    this.parametersImage = parametersImage;
    this.parentLayout = parentLayout;
    this.profileImage = profileImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListitemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), which leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListitemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root for that parent
    // without adding it. The addView call below is therefore the only place the row gets attached.
    View root = inflater.inflate(R.layout.layout_listitem_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListitemCommentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so on a break it names the
    // view that was missing.
    missingId: {
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.parametersImage;
      ImageView parametersImage = ViewBindings.findChildViewById(rootView, id);
      if (parametersImage == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-RelativeLayout root that lacks commentText fails with
      // the missing-view NullPointerException, while one holding commentText, dateText and
      // parametersImage fails here with ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutListitemCommentBinding((RelativeLayout) rootView, commentText, dateText,
          parametersImage, parentLayout, profileImage, usernameText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
