/*
 * Binds the fragment_register_connectbox layout, whose root is a RelativeLayout, to eleven typed
 * fields. inflate builds the tree and calls bind, which resolves ten children by id and reuses the
 * root itself as mainContainer. All lookups must succeed before the private constructor runs, so
 * every view field is non-null on a finished instance. The first missing id ends the call with a
 * NullPointerException carrying its resource name.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentRegisterConnectboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addBoxButton;

  @NonNull
  public final ImageView arrowAddBoxButton;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the same object as rootView, since bind assigns the root to it instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AppCompatButton nearbyButton;

  @NonNull
  public final LinearLayout presentationBox;

  @NonNull
  public final TextView rechercheText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final SearchView searchBar;

  private FragmentRegisterConnectboxBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addBoxButton, @NonNull ImageView arrowAddBoxButton,
      @NonNull TextView connectText, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout mainContainer, @NonNull AppCompatButton nearbyButton,
      @NonNull LinearLayout presentationBox, @NonNull TextView rechercheText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.addBoxButton = addBoxButton;
    this.arrowAddBoxButton = arrowAddBoxButton;
    this.connectText = connectText;
    this.linearLayout = linearLayout;
    this.mainContainer = mainContainer;
    this.nearbyButton = nearbyButton;
    this.presentationBox = presentationBox;
    this.rechercheText = rechercheText;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.searchBar = searchBar;
  }

  /**
   * Returns the root given to bind, which is the same view as mainContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached.
   */
  @NonNull
  public static FragmentRegisterConnectboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView,
   * so parent must then be non-null.
   */
  @NonNull
  public static FragmentRegisterConnectboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_connectbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterConnectboxBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups follow field order and each writes id first, so if addBoxButton and
    // arrowAddBoxButton resolve but connectText does not, the message names connectText.
    missingId: {
      id = R.id.addBoxButton;
      // The found view is cast to the declared local type, so a view with this id of another class
      // raises ClassCastException instead of yielding null.
      Button addBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (addBoxButton == null) {
        break missingId;
      }

      id = R.id.arrowAddBoxButton;
      ImageView arrowAddBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowAddBoxButton == null) {
        break missingId;
      }

      id = R.id.connectText;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast at this point, before nearbyButton is searched for, so a root of another
      // class fails here rather than after the remaining lookups.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.nearbyButton;
      AppCompatButton nearbyButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyButton == null) {
        break missingId;
      }

      id = R.id.presentationBox;
      LinearLayout presentationBox = ViewBindings.findChildViewById(rootView, id);
      if (presentationBox == null) {
        break missingId;
      }

      id = R.id.rechercheText;
      TextView rechercheText = ViewBindings.findChildViewById(rootView, id);
      if (rechercheText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new FragmentRegisterConnectboxBinding((RelativeLayout) rootView, addBoxButton,
          arrowAddBoxButton, connectText, linearLayout, mainContainer, nearbyButton, presentationBox,
          rechercheText, recyclerView, relLayout1, searchBar);
    }
    // getResourceName gives the failing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
