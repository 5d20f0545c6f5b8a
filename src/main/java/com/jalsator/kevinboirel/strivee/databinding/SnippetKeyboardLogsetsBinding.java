/*
 * Collects the four views of the snippet_keyboard_logsets layout, three TextViews and a
 * RelativeLayout, behind typed fields. inflate puts the layout into a parent and binds that
 * parent. bind builds the object only when each of the four ids is found under the root, checking
 * them in the order cloneText, doneText, keyboardLayout, resetText.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetKeyboardLogsetsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cloneText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final TextView resetText;

  private SnippetKeyboardLogsetsBinding(@NonNull View rootView, @NonNull TextView cloneText,
      @NonNull TextView doneText, @NonNull RelativeLayout keyboardLayout,
      @NonNull TextView resetText) {
    this.rootView = rootView;
    this.cloneText = cloneText;
    this.doneText = doneText;
    this.keyboardLayout = keyboardLayout;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views become children of parent, and getRoot returns parent itself. A null parent fails
   * before inflating, with the message "parent".
   */
  @NonNull
  public static SnippetKeyboardLogsetsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_keyboard_logsets, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetKeyboardLogsetsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's id. If only resetText is missing, the
    // three earlier views are found and the error names resetText.
    missingId: {
      id = R.id.cloneText;
      TextView cloneText = ViewBindings.findChildViewById(rootView, id);
      if (cloneText == null) {
        break missingId;
      }

      id = R.id.doneText;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      RelativeLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      return new SnippetKeyboardLogsetsBinding(rootView, cloneText, doneText, keyboardLayout,
          resetText);
    }
    // Also reached through inflate, so by then the layout's views are already in parent even
    // though no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
