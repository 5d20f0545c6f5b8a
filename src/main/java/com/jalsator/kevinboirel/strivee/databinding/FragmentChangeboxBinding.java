/*
 * Binds the fragment_changebox layout to typed view references. inflate builds the tree from the
 * layout resource, and bind resolves each child by id before calling the private constructor.
 * Unlike the other children, mainContainer is not looked up: it is the root view itself, taken by
 * cast, so it and getRoot return the same object. Any failed lookup aborts bind with a
 * NullPointerException that names the missing id.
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

public final class FragmentChangeboxBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot. mainContainer refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addBoxButton;

  @NonNull
  public final ImageView arrowAddBoxButton;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final AppCompatButton independentButton;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView. bind fills it from the root by cast rather than by a lookup, so it is
   * never null-checked and never triggers the missing-id path.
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

  /**
   * Typed as the androidx.appcompat SearchView, so the layout element under this id must be that
   * class. A framework SearchView there would fail on assignment in bind.
   */
  @NonNull
  public final SearchView searchBar;

  /**
   * Private; bind is its only caller and passes the root twice, as rootView and as mainContainer.
   */
  private FragmentChangeboxBinding(@NonNull RelativeLayout rootView, @NonNull Button addBoxButton,
      @NonNull ImageView arrowAddBoxButton, @NonNull TextView connectText,
      @NonNull AppCompatButton independentButton, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout mainContainer, @NonNull AppCompatButton nearbyButton,
      @NonNull LinearLayout presentationBox, @NonNull TextView rechercheText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.addBoxButton = addBoxButton;
    this.arrowAddBoxButton = arrowAddBoxButton;
    this.connectText = connectText;
    this.independentButton = independentButton;
    this.linearLayout = linearLayout;
    this.mainContainer = mainContainer;
    this.nearbyButton = nearbyButton;
    this.presentationBox = presentationBox;
    this.rechercheText = rechercheText;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root even when a parent is
    // given. The parent is still used for layout parameters, and attaching is done by addView
    // below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_changebox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.addBoxButton;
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

      id = R.id.independentButton;
      AppCompatButton independentButton = ViewBindings.findChildViewById(rootView, id);
      if (independentButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No id is written for this step because nothing here can break. The next step overwrites id
      // before its own lookup, so the error message stays accurate.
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

      // rootView is cast again here; this and the earlier cast both throw ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentChangeboxBinding((RelativeLayout) rootView, addBoxButton, arrowAddBoxButton,
          connectText, independentButton, linearLayout, mainContainer, nearbyButton,
          presentationBox, rechercheText, recyclerView, relLayout1, searchBar);
    }
    // Only reached by a break. Because lookups run in field order, the first missing view is the
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
