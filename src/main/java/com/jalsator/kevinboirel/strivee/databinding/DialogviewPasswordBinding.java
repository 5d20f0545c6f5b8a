/*
 * Gives typed access to the password dialog layout: a text field, a title and the RelativeLayout
 * that holds them. An instance comes from inflate, which inflates dialogview_password and
 * delegates to bind, or from bind on an existing view. bind looks up three required children in a
 * fixed order and returns a complete instance or throws naming the first missing id. The root has
 * no id lookup, and the code casts it to LinearLayout.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class DialogviewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final TextView titlePassword;

  /**
   * Private, so every instance comes from bind, which passes a non-null value for every field.
   */
  private DialogviewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordText, @NonNull RelativeLayout relLayout3,
      @NonNull TextView titlePassword) {
    this.rootView = rootView;
    this.passwordText = passwordText;
    this.relLayout3 = relLayout3;
    this.titlePassword = titlePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogviewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogviewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attaching happens by hand below so
    // that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialogview_password, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogviewPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with passwordText and titlePassword both missing, the
      // exception names passwordText.
      id = R.id.passwordText;
      // A view with this id that is not an EditText fails here with a ClassCastException instead
      // of taking the missing-view path.
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.titlePassword;
      TextView titlePassword = ViewBindings.findChildViewById(rootView, id);
      if (titlePassword == null) {
        break missingId;
      }

      return new DialogviewPasswordBinding((LinearLayout) rootView, passwordText, relLayout3,
          titlePassword);
    }
    // getResourceName gives the full name in package:type/entry form, and the exception message
    // ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
