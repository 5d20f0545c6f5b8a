/*
 * Exposes the back arrow, the barCode image, the toolbar and the title text of the
 * snippet_top_title_code layout as non-null fields. inflate attaches the layout's views to a
 * caller's parent and binds that parent, so the binding holds no separate root view of its own.
 * bind resolves the four children by ID in order and throws on the first missing one.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import java.util.Objects;

public final class SnippetTopTitleCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView barCode;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleCodeBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull ImageView barCode, @NonNull Toolbar profileToolBar,
      @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barCode = barCode;
    this.profileToolBar = profileToolBar;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent when no container is given.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title_code, parent);
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleCodeBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block in one of two ways: by returning a full binding, or by a break
    // that skips to the error path with id set to the failed lookup.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barCode;
      ImageView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      return new SnippetTopTitleCodeBinding(rootView, backArrow, barCode, profileToolBar,
          titleActivity);
    }
    // For example, if backArrow exists but barCode does not, id equals R.id.barCode here, and the
    // message is the text below followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
