/*
 * Binds a layout whose views are inflated straight into a caller's parent, and exposes its one
 * list view. inflate requires the parent, adds the layout's content to it and then binds the
 * parent itself, so getRoot returns that parent rather than a view made by this layout. bind
 * throws, naming the resource id, when no listViewAccountSettings view is found under the given
 * root.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class LayoutCenterAccountsettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listViewAccountSettings;

  private LayoutCenterAccountsettingsBinding(@NonNull View rootView,
      @NonNull ListView listViewAccountSettings) {
    this.rootView = rootView;
    this.listViewAccountSettings = listViewAccountSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterAccountsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the list ends up under parent,
    // which is why bind searches from parent.
    inflater.inflate(R.layout.layout_center_accountsettings, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCenterAccountsettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listViewAccountSettings;
      ListView listViewAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (listViewAccountSettings == null) {
        break missingId;
      }

      return new LayoutCenterAccountsettingsBinding(rootView, listViewAccountSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
