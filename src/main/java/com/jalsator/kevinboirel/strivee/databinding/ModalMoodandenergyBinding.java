/*
 * Holds typed references to the views of the modal_moodandenergy layout. These are five emoji
 * images and five energy images, each with its own numbered RelativeLayout, plus two labels, the
 * mood and energy section layouts and two selected-feedback images. A caller gets an instance from
 * inflate, which inflates the layout and passes its root to bind, or calls bind directly on a view
 * that is already inflated. bind looks up every child by ID in a fixed order, then either builds
 * the binding or throws, naming the first ID it could not find. All fields are final and set once
 * in the private constructor, so a binding stays tied to the one view tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ModalMoodandenergyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * emoji1 to emoji5 share numbers with emojiLayout1 to emojiLayout5, and bind requires all ten,
   * so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView emoji1;

  @NonNull
  public final ImageView emoji2;

  @NonNull
  public final ImageView emoji3;

  @NonNull
  public final ImageView emoji4;

  @NonNull
  public final ImageView emoji5;

  @NonNull
  public final RelativeLayout emojiLayout1;

  @NonNull
  public final RelativeLayout emojiLayout2;

  @NonNull
  public final RelativeLayout emojiLayout3;

  @NonNull
  public final RelativeLayout emojiLayout4;

  @NonNull
  public final RelativeLayout emojiLayout5;

  /**
   * energy1 to energy5 follow the same numbering as energyLayout1 to energyLayout5, and all ten
   * are required by bind.
   */
  @NonNull
  public final ImageView energy1;

  @NonNull
  public final ImageView energy2;

  @NonNull
  public final ImageView energy3;

  @NonNull
  public final ImageView energy4;

  @NonNull
  public final ImageView energy5;

  @NonNull
  public final TextView energyLabel;

  @NonNull
  public final RelativeLayout energyLayout;

  @NonNull
  public final RelativeLayout energyLayout1;

  @NonNull
  public final RelativeLayout energyLayout2;

  @NonNull
  public final RelativeLayout energyLayout3;

  @NonNull
  public final RelativeLayout energyLayout4;

  @NonNull
  public final RelativeLayout energyLayout5;

  /**
   * The two feedback images are separate from the numbered rows, and bind requires both of them
   * just like the rows.
   */
  @NonNull
  public final ImageView feedbackEmojiSelected;

  @NonNull
  public final ImageView feedbackEnergySelected;

  @NonNull
  public final TextView moodLabel;

  @NonNull
  public final RelativeLayout moodLayout;

  /**
   * Private, so the only way to get an instance is through bind, and every argument has already
   * passed its null check there.
   */
  private ModalMoodandenergyBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView emoji1,
      @NonNull ImageView emoji2, @NonNull ImageView emoji3, @NonNull ImageView emoji4,
      @NonNull ImageView emoji5, @NonNull RelativeLayout emojiLayout1,
      @NonNull RelativeLayout emojiLayout2, @NonNull RelativeLayout emojiLayout3,
      @NonNull RelativeLayout emojiLayout4, @NonNull RelativeLayout emojiLayout5,
      @NonNull ImageView energy1, @NonNull ImageView energy2, @NonNull ImageView energy3,
      @NonNull ImageView energy4, @NonNull ImageView energy5, @NonNull TextView energyLabel,
      @NonNull RelativeLayout energyLayout, @NonNull RelativeLayout energyLayout1,
      @NonNull RelativeLayout energyLayout2, @NonNull RelativeLayout energyLayout3,
      @NonNull RelativeLayout energyLayout4, @NonNull RelativeLayout energyLayout5,
      @NonNull ImageView feedbackEmojiSelected, @NonNull ImageView feedbackEnergySelected,
      @NonNull TextView moodLabel, @NonNull RelativeLayout moodLayout) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emojiLayout1 = emojiLayout1;
    this.emojiLayout2 = emojiLayout2;
    this.emojiLayout3 = emojiLayout3;
    this.emojiLayout4 = emojiLayout4;
    this.emojiLayout5 = emojiLayout5;
    this.energy1 = energy1;
    this.energy2 = energy2;
    this.energy3 = energy3;
    this.energy4 = energy4;
    this.energy5 = energy5;
    this.energyLabel = energyLabel;
    this.energyLayout = energyLayout;
    this.energyLayout1 = energyLayout1;
    this.energyLayout2 = energyLayout2;
    this.energyLayout3 = energyLayout3;
    this.energyLayout4 = energyLayout4;
    this.energyLayout5 = energyLayout5;
    this.feedbackEmojiSelected = feedbackEmojiSelected;
    this.feedbackEnergySelected = feedbackEnergySelected;
    this.moodLabel = moodLabel;
    this.moodLayout = moodLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalMoodandenergyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any container, and nothing
    // is attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalMoodandenergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and attaching is done by hand below. The parent
    // is still passed so the root's layout params are built for it. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.modal_moodandenergy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, not from parent, so the lookups only see views that
    // belong to this layout.
    return bind(root);
  }

  @NonNull
  public static ModalMoodandenergyBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed. The return inside is reached only when all 26 lookups find a view.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one ID is ever reported. For
      // example, if both emoji3 and energyLabel are absent, the message names emoji3.
      id = R.id.emoji1;
      ImageView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      ImageView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      ImageView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      ImageView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      ImageView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emojiLayout1;
      RelativeLayout emojiLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout1 == null) {
        break missingId;
      }

      id = R.id.emojiLayout2;
      RelativeLayout emojiLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout2 == null) {
        break missingId;
      }

      id = R.id.emojiLayout3;
      RelativeLayout emojiLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout3 == null) {
        break missingId;
      }

      id = R.id.emojiLayout4;
      RelativeLayout emojiLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout4 == null) {
        break missingId;
      }

      id = R.id.emojiLayout5;
      RelativeLayout emojiLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout5 == null) {
        break missingId;
      }

      id = R.id.energy1;
      ImageView energy1 = ViewBindings.findChildViewById(rootView, id);
      if (energy1 == null) {
        break missingId;
      }

      id = R.id.energy2;
      ImageView energy2 = ViewBindings.findChildViewById(rootView, id);
      if (energy2 == null) {
        break missingId;
      }

      id = R.id.energy3;
      ImageView energy3 = ViewBindings.findChildViewById(rootView, id);
      if (energy3 == null) {
        break missingId;
      }

      id = R.id.energy4;
      ImageView energy4 = ViewBindings.findChildViewById(rootView, id);
      if (energy4 == null) {
        break missingId;
      }

      id = R.id.energy5;
      ImageView energy5 = ViewBindings.findChildViewById(rootView, id);
      if (energy5 == null) {
        break missingId;
      }

      id = R.id.energyLabel;
      TextView energyLabel = ViewBindings.findChildViewById(rootView, id);
      if (energyLabel == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      RelativeLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.energyLayout1;
      RelativeLayout energyLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout1 == null) {
        break missingId;
      }

      id = R.id.energyLayout2;
      RelativeLayout energyLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout2 == null) {
        break missingId;
      }

      id = R.id.energyLayout3;
      RelativeLayout energyLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout3 == null) {
        break missingId;
      }

      id = R.id.energyLayout4;
      RelativeLayout energyLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout4 == null) {
        break missingId;
      }

      id = R.id.energyLayout5;
      RelativeLayout energyLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout5 == null) {
        break missingId;
      }

      id = R.id.feedbackEmojiSelected;
      ImageView feedbackEmojiSelected = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmojiSelected == null) {
        break missingId;
      }

      id = R.id.feedbackEnergySelected;
      ImageView feedbackEnergySelected = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnergySelected == null) {
        break missingId;
      }

      id = R.id.moodLabel;
      TextView moodLabel = ViewBindings.findChildViewById(rootView, id);
      if (moodLabel == null) {
        break missingId;
      }

      id = R.id.moodLayout;
      RelativeLayout moodLayout = ViewBindings.findChildViewById(rootView, id);
      if (moodLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Any other root type fails here with
      // ClassCastException, even after every child was found.
      return new ModalMoodandenergyBinding((CoordinatorLayout) rootView, emoji1, emoji2, emoji3,
          emoji4, emoji5, emojiLayout1, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout5,
          energy1, energy2, energy3, energy4, energy5, energyLabel, energyLayout, energyLayout1,
          energyLayout2, energyLayout3, energyLayout4, energyLayout5, feedbackEmojiSelected,
          feedbackEnergySelected, moodLabel, moodLayout);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form, so the message
    // names the view by its layout ID rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
