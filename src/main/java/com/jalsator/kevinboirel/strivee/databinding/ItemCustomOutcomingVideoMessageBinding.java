/*
 * Holds typed references to the views of the outgoing video message item layout, so callers read
 * fields instead of repeating lookups. Both inflate overloads create the view tree and pass its
 * root to bind. bind finds the four required children by id and either builds the immutable holder
 * or throws, naming the first missing child. The root must be a RelativeLayout, since bind casts
 * it for both rootView and relativeLayoutContainer, so those two fields always refer to the same
 * view.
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

public final class ItemCustomOutcomingVideoMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated or bound root itself, not a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalRelativeLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  private ItemCustomOutcomingVideoMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout globalRelativeLayout, @NonNull ShapeableImageView image,
      @NonNull TextView messageTime, @NonNull ImageView playImage,
      @NonNull RelativeLayout relativeLayoutContainer) {
    this.rootView = rootView;
    this.globalRelativeLayout = globalRelativeLayout;
    this.image = image;
    this.messageTime = messageTime;
    this.playImage = playImage;
    this.relativeLayoutContainer = relativeLayoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no parent-generated layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent to build layout params; the addView below
    // then attaches the root exactly once when attachToParent is set.
    View root = inflater.inflate(R.layout.item_custom_outcoming_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, with id still
    // holding the id just tried, so the exception names the first missing view in lookup order.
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

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      // The root view itself is the container layout
      RelativeLayout relativeLayoutContainer = (RelativeLayout) rootView;

      return new ItemCustomOutcomingVideoMessageBinding((RelativeLayout) rootView,
          globalRelativeLayout, image, messageTime, playImage, relativeLayoutContainer);
    }
    // For example, if playImage is absent this gives the qualified name ending in :id/playImage,
    // which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
