/*
 * Gives typed access to the 26 views of layout_center_logwod, which is inflated into a caller's
 * parent: buttons, edit texts, text views, layouts, image views and a SwitchCompat. inflate
 * requires a parent, adds the layout's content to it and binds that parent, so getRoot returns the
 * caller's parent and every field is found beneath it. bind runs one lookup per view in
 * alphabetical id order and stops at the first failure, throwing with that id's resource name. The
 * private constructor runs only when all 26 lookups succeed, and every field is final, so a
 * binding never changes after bind returns.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutCenterLogwodBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate this is the caller's parent, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields are declared in alphabetical order, matching both the lookups in bind and the
   * constructor's parameter order.
   */
  @NonNull
  public final Button checkedButton;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final RelativeLayout checkedLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deletePRText;

  /**
   * bind requires each of these views to exist in the tree even when hidden, because lookup by id
   * ignores visibility.
   */
  @NonNull
  public final LinearLayout doubleEdit;

  @NonNull
  public final TextView hintMinute;

  @NonNull
  public final TextView hintReps;

  @NonNull
  public final TextView hintRounds;

  @NonNull
  public final TextView hintSecondes;

  @NonNull
  public final TextView hintSimple;

  @NonNull
  public final ImageView iconEditDate;

  @NonNull
  public final TextView isFortimeRepsText;

  @NonNull
  public final LinearLayout logRepsLayout;

  @NonNull
  public final EditText minutesEditText;

  @NonNull
  public final LinearLayout modeBarLayout;

  @NonNull
  public final EditText normalEditText;

  @NonNull
  public final EditText noteText;

  @NonNull
  public final EditText repsEditText;

  @NonNull
  public final LinearLayout roundsEdit;

  @NonNull
  public final EditText roundsEditText;

  @NonNull
  public final Button rxButton;

  @NonNull
  public final Button scaledButton;

  @NonNull
  public final EditText secondsEditText;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final SwitchCompat switchReps;

  @NonNull
  public final LinearLayout updateLine;

  /**
   * Only stores references; bind passes all 27 arguments by position, so adding or removing a view
   * means changing the field, this parameter list and the call in bind together, keeping
   * same-typed neighbours in order, since swapping two EditTexts would still compile.
   */
  private LayoutCenterLogwodBinding(@NonNull View rootView, @NonNull Button checkedButton,
      @NonNull ImageView checkedImage, @NonNull RelativeLayout checkedLayout,
      @NonNull TextView dateText, @NonNull TextView deletePRText,
      @NonNull LinearLayout doubleEdit, @NonNull TextView hintMinute, @NonNull TextView hintReps,
      @NonNull TextView hintRounds, @NonNull TextView hintSecondes, @NonNull TextView hintSimple,
      @NonNull ImageView iconEditDate, @NonNull TextView isFortimeRepsText,
      @NonNull LinearLayout logRepsLayout, @NonNull EditText minutesEditText,
      @NonNull LinearLayout modeBarLayout, @NonNull EditText normalEditText,
      @NonNull EditText noteText, @NonNull EditText repsEditText, @NonNull LinearLayout roundsEdit,
      @NonNull EditText roundsEditText, @NonNull Button rxButton, @NonNull Button scaledButton,
      @NonNull EditText secondsEditText, @NonNull SwitchCompat switchReps,
      @NonNull LinearLayout updateLine) {
    this.rootView = rootView;
    this.checkedButton = checkedButton;
    this.checkedImage = checkedImage;
    this.checkedLayout = checkedLayout;
    this.dateText = dateText;
    this.deletePRText = deletePRText;
    this.doubleEdit = doubleEdit;
    this.hintMinute = hintMinute;
    this.hintReps = hintReps;
    this.hintRounds = hintRounds;
    this.hintSecondes = hintSecondes;
    this.hintSimple = hintSimple;
    this.iconEditDate = iconEditDate;
    this.isFortimeRepsText = isFortimeRepsText;
    this.logRepsLayout = logRepsLayout;
    this.minutesEditText = minutesEditText;
    this.modeBarLayout = modeBarLayout;
    this.normalEditText = normalEditText;
    this.noteText = noteText;
    this.repsEditText = repsEditText;
    this.roundsEdit = roundsEdit;
    this.roundsEditText = roundsEditText;
    this.rxButton = rxButton;
    this.scaledButton = scaledButton;
    this.secondsEditText = secondsEditText;
    this.switchReps = switchReps;
    this.updateLine = updateLine;
  }

  /**
   * When the binding is built through inflate this view already has a parent, so adding it to
   * another ViewGroup would throw.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterLogwodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the layout's content has nowhere to be added and
    // bind needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the views are looked up from
    // parent next.
    inflater.inflate(R.layout.layout_center_logwod, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCenterLogwodBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block and skips the constructor call, with id
    // still naming the view just tried; for example, if noteText and updateLine are both missing,
    // only noteText is reported, since it is checked earlier.
    missingId: {
      id = R.id.checkedButton;
      // The lookup's generic result is cast to the declared local type here, so a view with the
      // right id but the wrong class throws ClassCastException instead of the missing-id message.
      Button checkedButton = ViewBindings.findChildViewById(rootView, id);
      if (checkedButton == null) {
        break missingId;
      }

      id = R.id.checkedImage;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.checkedLayout;
      RelativeLayout checkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deletePRText;
      TextView deletePRText = ViewBindings.findChildViewById(rootView, id);
      if (deletePRText == null) {
        break missingId;
      }

      id = R.id.doubleEdit;
      LinearLayout doubleEdit = ViewBindings.findChildViewById(rootView, id);
      if (doubleEdit == null) {
        break missingId;
      }

      id = R.id.hintMinute;
      TextView hintMinute = ViewBindings.findChildViewById(rootView, id);
      if (hintMinute == null) {
        break missingId;
      }

      id = R.id.hintReps;
      TextView hintReps = ViewBindings.findChildViewById(rootView, id);
      if (hintReps == null) {
        break missingId;
      }

      id = R.id.hintRounds;
      TextView hintRounds = ViewBindings.findChildViewById(rootView, id);
      if (hintRounds == null) {
        break missingId;
      }

      id = R.id.hintSecondes;
      TextView hintSecondes = ViewBindings.findChildViewById(rootView, id);
      if (hintSecondes == null) {
        break missingId;
      }

      id = R.id.hintSimple;
      TextView hintSimple = ViewBindings.findChildViewById(rootView, id);
      if (hintSimple == null) {
        break missingId;
      }

      id = R.id.iconEditDate;
      ImageView iconEditDate = ViewBindings.findChildViewById(rootView, id);
      if (iconEditDate == null) {
        break missingId;
      }

      id = R.id.isFortimeRepsText;
      TextView isFortimeRepsText = ViewBindings.findChildViewById(rootView, id);
      if (isFortimeRepsText == null) {
        break missingId;
      }

      id = R.id.logRepsLayout;
      LinearLayout logRepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (logRepsLayout == null) {
        break missingId;
      }

      id = R.id.minutesEditText;
      EditText minutesEditText = ViewBindings.findChildViewById(rootView, id);
      if (minutesEditText == null) {
        break missingId;
      }

      id = R.id.modeBarLayout;
      LinearLayout modeBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeBarLayout == null) {
        break missingId;
      }

      id = R.id.normalEditText;
      EditText normalEditText = ViewBindings.findChildViewById(rootView, id);
      if (normalEditText == null) {
        break missingId;
      }

      id = R.id.noteText;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.repsEditText;
      EditText repsEditText = ViewBindings.findChildViewById(rootView, id);
      if (repsEditText == null) {
        break missingId;
      }

      id = R.id.roundsEdit;
      LinearLayout roundsEdit = ViewBindings.findChildViewById(rootView, id);
      if (roundsEdit == null) {
        break missingId;
      }

      id = R.id.roundsEditText;
      EditText roundsEditText = ViewBindings.findChildViewById(rootView, id);
      if (roundsEditText == null) {
        break missingId;
      }

      id = R.id.rxButton;
      Button rxButton = ViewBindings.findChildViewById(rootView, id);
      if (rxButton == null) {
        break missingId;
      }

      id = R.id.scaledButton;
      Button scaledButton = ViewBindings.findChildViewById(rootView, id);
      if (scaledButton == null) {
        break missingId;
      }

      id = R.id.secondsEditText;
      EditText secondsEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondsEditText == null) {
        break missingId;
      }

      id = R.id.switchReps;
      SwitchCompat switchReps = ViewBindings.findChildViewById(rootView, id);
      if (switchReps == null) {
        break missingId;
      }

      id = R.id.updateLine;
      LinearLayout updateLine = ViewBindings.findChildViewById(rootView, id);
      if (updateLine == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned non-null views, so every @NonNull field holds a
      // real view.
      return new LayoutCenterLogwodBinding(rootView, checkedButton, checkedImage, checkedLayout,
          dateText, deletePRText, doubleEdit, hintMinute, hintReps, hintRounds, hintSecondes,
          hintSimple, iconEditDate, isFortimeRepsText, logRepsLayout, minutesEditText, modeBarLayout,
          normalEditText, noteText, repsEditText, roundsEdit, roundsEditText, rxButton, scaledButton,
          secondsEditText, switchReps, updateLine);
    }
    // getResourceName returns the qualified name, for example the package followed by :id/noteText
    // when noteText was the first missing view; the message is only built on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
