/*
 * Gives typed access to the views of the fragment_change_password layout. Both inflate overloads
 * build the tree from that layout and call bind. bind resolves three EditText fields, their three
 * title TextViews, the button, the progress bar and five layout containers by id, then hands them
 * with the root to the private constructor. If any of the thirteen lookups returns null, no object
 * is made and bind throws instead.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is cast to RelativeLayout in bind, so the
   * layout's top element must be that class or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText newPasswordText;

  @NonNull
  public final EditText oldPasswordText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final RelativeLayout relLayout4;

  @NonNull
  public final EditText repeatPasswordText;

  @NonNull
  public final TextView titleNewPassword;

  @NonNull
  public final TextView titleOldPassword;

  @NonNull
  public final TextView titleRepeatPassword;

  /**
   * Only reachable from bind, after all thirteen children have been found non-null. It just stores
   * the references, so every field refers into the same inflated tree.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout linearLayout,
      @NonNull EditText newPasswordText, @NonNull EditText oldPasswordText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull RelativeLayout relLayout3,
      @NonNull RelativeLayout relLayout4, @NonNull EditText repeatPasswordText,
      @NonNull TextView titleNewPassword, @NonNull TextView titleOldPassword,
      @NonNull TextView titleRepeatPassword) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.linearLayout = linearLayout;
    this.newPasswordText = newPasswordText;
    this.oldPasswordText = oldPasswordText;
    this.progressBar = progressBar;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.relLayout4 = relLayout4;
    this.repeatPasswordText = repeatPasswordText;
    this.titleNewPassword = titleNewPassword;
    this.titleOldPassword = titleOldPassword;
    this.titleRepeatPassword = titleRepeatPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached. The root's layout parameters are left for
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get fitting layout parameters, with attachToRoot false so
    // the call returns this layout's own root. That root is what bind needs to search.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // Attaching by hand keeps the returned root as the inflated view either way. If the flag is
    // true while parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets every failed lookup jump to the same error code below. id always holds
    // the id of the lookup being tried, so the message names the exact view that was missing.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordText;
      EditText newPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordText == null) {
        break missingId;
      }

      id = R.id.oldPasswordText;
      EditText oldPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordText == null) {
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

      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.relLayout4;
      RelativeLayout relLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout4 == null) {
        break missingId;
      }

      id = R.id.repeatPasswordText;
      EditText repeatPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordText == null) {
        break missingId;
      }

      id = R.id.titleNewPassword;
      TextView titleNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleNewPassword == null) {
        break missingId;
      }

      id = R.id.titleOldPassword;
      TextView titleOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleOldPassword == null) {
        break missingId;
      }

      id = R.id.titleRepeatPassword;
      TextView titleRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleRepeatPassword == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out. The root cast here is the only
      // check on the root's class.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, continueButton,
          linearLayout, newPasswordText, oldPasswordText, progressBar, relLayout1, relLayout2,
          relLayout3, relLayout4, repeatPasswordText, titleNewPassword, titleOldPassword,
          titleRepeatPassword);
    }
    // Resolves the int id to its resource name so the failure names the view in the layout.
    // Lookups run in field order, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
