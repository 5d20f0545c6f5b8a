/*
 * Holds typed references to the views of R.layout.activity_note: title and description inputs with
 * their labels, a date text with an edit icon, the cal, lift, reps, rounds and time buttons, a
 * continue button and a progress bar, all under a RelativeLayout root. Callers get an instance
 * from inflate, which builds the view tree and hands it to bind, or from bind on a tree that
 * already exists. bind looks up each required child by id in field order. It either returns an
 * instance whose fields are all non-null or throws, naming the first id it could not find.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ActivityNoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the cast in bind requires the layout's root to be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button calButton;

  /**
   * Typed AppCompatButton while the other buttons are plain Button; the lookup in bind assigns to
   * this type, so the view at R.id.continueButton must be an AppCompatButton or the assignment
   * throws.
   */
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText descriptionText;

  @NonNull
  public final ImageView iconEditDate;

  @NonNull
  public final Button liftButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final Button repsButton;

  @NonNull
  public final Button roundsButton;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText titleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout workoutTypeLinearLayout;

  @NonNull
  public final TextView workoutTypeText;

  /**
   * Private, so bind is the only caller, and it runs only after every argument has been found
   * non-null; the parameters follow field order.
   */
  private ActivityNoteBinding(@NonNull RelativeLayout rootView, @NonNull Button calButton,
      @NonNull AppCompatButton continueButton, @NonNull TextView dateText,
      @NonNull TextView description, @NonNull EditText descriptionText,
      @NonNull ImageView iconEditDate, @NonNull Button liftButton,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull Button repsButton,
      @NonNull Button roundsButton, @NonNull Button timeButton, @NonNull TextView title,
      @NonNull EditText titleText, @NonNull TextView titleView,
      @NonNull LinearLayout workoutTypeLinearLayout, @NonNull TextView workoutTypeText) {
    this.rootView = rootView;
    this.calButton = calButton;
    this.continueButton = continueButton;
    this.dateText = dateText;
    this.description = description;
    this.descriptionText = descriptionText;
    this.iconEditDate = iconEditDate;
    this.liftButton = liftButton;
    this.progressBar = progressBar;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.repsButton = repsButton;
    this.roundsButton = roundsButton;
    this.timeButton = timeButton;
    this.title = title;
    this.titleText = titleText;
    this.titleView = titleView;
    this.workoutTypeLinearLayout = workoutTypeLinearLayout;
    this.workoutTypeText = workoutTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container from which to derive the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's own root rather than
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks past the return to the throw below with id set to
    // the view that was not found, so only the first miss in field order is reported.
    missingId: {
      id = R.id.calButton;
      // findChildViewById searches below rootView, not rootView itself; a view of another class
      // under this id throws ClassCastException on assignment instead of reaching the missing-id
      // path.
      Button calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Example: if calButton and continueButton are found but dateText is not, id is
      // R.id.dateText when the break runs, the message names that id's resource, and the later
      // fifteen lookups never run.
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      EditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iconEditDate;
      ImageView iconEditDate = ViewBindings.findChildViewById(rootView, id);
      if (iconEditDate == null) {
        break missingId;
      }

      id = R.id.liftButton;
      Button liftButton = ViewBindings.findChildViewById(rootView, id);
      if (liftButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      id = R.id.repsButton;
      Button repsButton = ViewBindings.findChildViewById(rootView, id);
      if (repsButton == null) {
        break missingId;
      }

      id = R.id.roundsButton;
      Button roundsButton = ViewBindings.findChildViewById(rootView, id);
      if (roundsButton == null) {
        break missingId;
      }

      id = R.id.timeButton;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      EditText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.workoutTypeLinearLayout;
      LinearLayout workoutTypeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.workoutTypeText;
      TextView workoutTypeText = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // bound tree's root is not a RelativeLayout.
      return new ActivityNoteBinding((RelativeLayout) rootView, calButton, continueButton,
          dateText, description, descriptionText, iconEditDate, liftButton, progressBar,
          relLayout1, relLayout2, repsButton, roundsButton, timeButton, title, titleText,
          titleView, workoutTypeLinearLayout, workoutTypeText);
    }
    // getResourceName turns the saved int id into its full package:type/entry name for the
    // message; an id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a tree that lacks a view fails at bind, not later
    // on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
