/*
 * Gives typed access to the back arrow, the toolbar, the saveChanges image and the title text of
 * the snippet_top_title_check layout. inflate attaches the layout to a caller's parent and binds
 * that parent; bind can also wrap a view that already holds these children. The private
 * constructor is called only from bind, after all four lookups have returned non-null views.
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

public final class SnippetTopTitleCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Toolbar profileToolBar;

  @NonNull
  public final ImageView saveChanges;

  @NonNull
  public final TextView titleActivity;

  private SnippetTopTitleCheckBinding(@NonNull View rootView, @NonNull ImageView backArrow,
      @NonNull Toolbar profileToolBar, @NonNull ImageView saveChanges,
      @NonNull TextView titleActivity) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.profileToolBar = profileToolBar;
    this.saveChanges = saveChanges;
    this.titleActivity = titleActivity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetTopTitleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.snippet_top_title_check, parent);
    // bind searches under parent, which serves as the root because the inflater attached the
    // layout's views directly to it.
    return bind(parent);
  }

  @NonNull
  public static SnippetTopTitleCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.profileToolBar;
      Toolbar profileToolBar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolBar == null) {
        break missingId;
      }

      // saveChanges is looked up third. If backArrow or profileToolBar were missing, this line is
      // never reached and the error names that earlier ID instead.
      id = R.id.saveChanges;
      ImageView saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.titleActivity;
      TextView titleActivity = ViewBindings.findChildViewById(rootView, id);
      if (titleActivity == null) {
        break missingId;
      }

      return new SnippetTopTitleCheckBinding(rootView, backArrow, profileToolBar, saveChanges,
          titleActivity);
    }
    // id always holds one of the R.id values assigned above, because the block sets it before
    // every lookup; getResourceName resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
