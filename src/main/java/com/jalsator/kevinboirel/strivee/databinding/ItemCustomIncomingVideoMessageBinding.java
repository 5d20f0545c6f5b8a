/*
 * Holds typed references to five views of the item_custom_incoming_video_message layout: a nested
 * RelativeLayout, the image, the avatar, the play image and the time text. inflate builds the view
 * tree and passes the root to bind. bind finds each view by id in the order globalRelativeLayout,
 * image, messageUserAvatar, playImage, time. It constructs the binding only when all five exist;
 * otherwise it throws, naming the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCustomIncomingVideoMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout globalRelativeLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView time;

  /**
   * Called only by bind, once every lookup has returned non-null.
   */
  private ItemCustomIncomingVideoMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout globalRelativeLayout, @NonNull ShapeableImageView image,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView playImage,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.globalRelativeLayout = globalRelativeLayout;
    this.image = image;
    this.messageUserAvatar = messageUserAvatar;
    this.playImage = playImage;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ItemCustomIncomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView after inflating.
   */
  @NonNull
  public static ItemCustomIncomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_incoming_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result type comes from its variable, so a view with a matching id but another
   * class fails with ClassCastException instead of being skipped.
   */
  @NonNull
  public static ItemCustomIncomingVideoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id already set. For example, if image and time are both
    // missing, the loop stops at image, and the message names image alone.
    missingId: {
      id = R.id.globalRelativeLayout;
      RelativeLayout globalRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalRelativeLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ItemCustomIncomingVideoMessageBinding((RelativeLayout) rootView,
          globalRelativeLayout, image, messageUserAvatar, playImage, time);
    }
    // Converts the id held at the failed step into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
