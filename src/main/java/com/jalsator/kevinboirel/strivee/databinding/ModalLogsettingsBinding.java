/*
 * Binds a settings modal whose root is a CoordinatorLayout, and exposes a SwitchCompat, two text
 * views and a LinearLayout from inside it. Both inflate overloads build the view tree and pass the
 * root to bind. bind resolves the four children by id in a fixed order and builds the binding only
 * after every lookup succeeds. If a lookup fails, bind throws a NullPointerException naming that
 * id, so no partly bound object is ever returned.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ModalLogsettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like the other fields, this is a direct reference to a view in the inflated tree, set once in
   * bind.
   */
  @NonNull
  public final SwitchCompat appearLeaderboardSwitch;

  @NonNull
  public final TextView isFortimeRepsText;

  @NonNull
  public final LinearLayout logRepsLayout;

  @NonNull
  public final TextView modalTitle;

  private ModalLogsettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat appearLeaderboardSwitch, @NonNull TextView isFortimeRepsText,
      @NonNull LinearLayout logRepsLayout, @NonNull TextView modalTitle) {
    this.rootView = rootView;
    this.appearLeaderboardSwitch = appearLeaderboardSwitch;
    this.isFortimeRepsText = isFortimeRepsText;
    this.logRepsLayout = logRepsLayout;
    this.modalTitle = modalTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalLogsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalLogsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added to parent only in the branch below.
    View root = inflater.inflate(R.layout.modal_logsettings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalLogsettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so a modal missing both this switch and logRepsLayout reports
      // appearLeaderboardSwitch.
      id = R.id.appearLeaderboardSwitch;
      // findChildViewById is generic; the cast to SwitchCompat happens on assignment and throws
      // ClassCastException for a view of another type under this id.
      SwitchCompat appearLeaderboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appearLeaderboardSwitch == null) {
        break missingId;
      }

      id = R.id.isFortimeRepsText;
      TextView isFortimeRepsText = ViewBindings.findChildViewById(rootView, id);
      if (isFortimeRepsText == null) {
        break missingId;
      }

      id = R.id.logRepsLayout;
      // The lookup result is cast to LinearLayout here, so this id must belong to a LinearLayout
      // or a subclass of it.
      LinearLayout logRepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (logRepsLayout == null) {
        break missingId;
      }

      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException, even
      // though all four children were found.
      return new ModalLogsettingsBinding((CoordinatorLayout) rootView, appearLeaderboardSwitch,
          isFortimeRepsText, logRepsLayout, modalTitle);
    }
    // getResourceName returns "package:type/entry", e.g.
    // "com.jalsator.kevinboirel.strivee:id/modalTitle" when modalTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
