/*
 * Binds the 27 required child views of the fragment_leaderboard layout, plus its RelativeLayout
 * root, to typed final fields. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up each child by id in the order the fields are declared and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore never
 * holds a null field, and callers use the fields directly instead of calling findViewById. Some
 * fields are typed as third-party view classes, so the layout must use exactly those classes, or
 * subclasses, for the casts to succeed.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Every field is final and assigned once in the private constructor, and only bind calls that
 * constructor.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, and any view
   * class with this id passes the lookup.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final RelativeLayout congratsLayout;

  /**
   * Although named like a button, this field is typed TextView. Any TextView subclass with this
   * id, a Button included, passes the lookup.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final RelativeLayout continueModal;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final TextView filterTitleText;

  @NonNull
  public final LinearLayout linLayoutMenu1;

  @NonNull
  public final LinearLayout linLayoutMenu2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final TextView pointSeparatorText;

  /**
   * Declared as the library's own view class, so the layout element with this id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final TextView resetText;

  /**
   * Like borderView, this is typed as plain View, so any view class satisfies the lookup.
   */
  @NonNull
  public final View separatorButton;

  /**
   * The same library-class rule as for profileImage applies to this field and to viewKonfetti.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView sortByRxFirstText;

  @NonNull
  public final SwitchCompat sortByRxSwitch;

  @NonNull
  public final SwitchCompat splitByCategoriesSwitch;

  @NonNull
  public final TextView splitByCategoriesText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final KonfettiView viewKonfetti;

  @NonNull
  public final TextView wodText;

  /**
   * The parameters follow the same order as the lookups in bind. Several neighbouring parameters
   * share a type (runs of TextView and RelativeLayout), so reordering either list without the
   * other would silently swap fields rather than fail to compile.
   */
  private FragmentLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull View borderView,
      @NonNull RelativeLayout congratsLayout, @NonNull TextView continueButton,
      @NonNull RelativeLayout continueModal, @NonNull TextView descriptionText,
      @NonNull ImageView dismissImage, @NonNull RelativeLayout filterLayout,
      @NonNull TextView filterTitleText, @NonNull LinearLayout linLayoutMenu1,
      @NonNull LinearLayout linLayoutMenu2, @NonNull LinearLayout linearLayout,
      @NonNull ImageView placeImage, @NonNull TextView pointSeparatorText,
      @NonNull CircleImageView profileImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relLayout1, @NonNull TextView resetText,
      @NonNull View separatorButton, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView sortByRxFirstText, @NonNull SwitchCompat sortByRxSwitch,
      @NonNull SwitchCompat splitByCategoriesSwitch, @NonNull TextView splitByCategoriesText,
      @NonNull TextView titleView, @NonNull KonfettiView viewKonfetti, @NonNull TextView wodText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.borderView = borderView;
    this.congratsLayout = congratsLayout;
    this.continueButton = continueButton;
    this.continueModal = continueModal;
    this.descriptionText = descriptionText;
    this.dismissImage = dismissImage;
    this.filterLayout = filterLayout;
    this.filterTitleText = filterTitleText;
    this.linLayoutMenu1 = linLayoutMenu1;
    this.linLayoutMenu2 = linLayoutMenu2;
    this.linearLayout = linearLayout;
    this.placeImage = placeImage;
    this.pointSeparatorText = pointSeparatorText;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.relLayout1 = relLayout1;
    this.resetText = resetText;
    this.separatorButton = separatorButton;
    this.shimmerLayout = shimmerLayout;
    this.sortByRxFirstText = sortByRxFirstText;
    this.sortByRxSwitch = sortByRxSwitch;
    this.splitByCategoriesSwitch = splitByCategoriesSwitch;
    this.splitByCategoriesText = splitByCategoriesText;
    this.titleView = titleView;
    this.viewKonfetti = viewKonfetti;
    this.wodText = wodText;
  }

  /**
   * Returns the root passed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. The parent only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails and bind throws, the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw at its end. Because id is
    // reassigned before every lookup, it names the first view not found, in declaration order.
    missingId: {
      id = R.id.backgroundView;
      // findChildViewById walks the root's children and their subtrees, skipping the root itself,
      // and returns null when nothing matches. The generic result is cast to the declared type.
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.congratsLayout;
      RelativeLayout congratsLayout = ViewBindings.findChildViewById(rootView, id);
      if (congratsLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // The result is cast to TextView. A view of an unrelated class with this id makes bind throw
      // ClassCastException rather than the NullPointerException used when a view is not found.
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueModal;
      RelativeLayout continueModal = ViewBindings.findChildViewById(rootView, id);
      if (continueModal == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dismissImage;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterTitleText;
      TextView filterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleText == null) {
        break missingId;
      }

      id = R.id.linLayoutMenu1;
      LinearLayout linLayoutMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutMenu1 == null) {
        break missingId;
      }

      id = R.id.linLayoutMenu2;
      LinearLayout linLayoutMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutMenu2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.placeImage;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.pointSeparatorText;
      TextView pointSeparatorText = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparatorText == null) {
        break missingId;
      }

      id = R.id.profileImage;
      // Lookups continue in declaration order. If both profileImage and recyclerView are not
      // found, only profileImage is reported, because the block exits at the first null.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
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

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.separatorButton;
      View separatorButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorButton == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sortByRxFirstText;
      TextView sortByRxFirstText = ViewBindings.findChildViewById(rootView, id);
      if (sortByRxFirstText == null) {
        break missingId;
      }

      id = R.id.sortByRxSwitch;
      SwitchCompat sortByRxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortByRxSwitch == null) {
        break missingId;
      }

      id = R.id.splitByCategoriesSwitch;
      SwitchCompat splitByCategoriesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (splitByCategoriesSwitch == null) {
        break missingId;
      }

      id = R.id.splitByCategoriesText;
      TextView splitByCategoriesText = ViewBindings.findChildViewById(rootView, id);
      if (splitByCategoriesText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      id = R.id.wodText;
      // This is the last of the 27 lookups, so reaching the return below means every child was
      // found.
      TextView wodText = ViewBindings.findChildViewById(rootView, id);
      if (wodText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is some other class. That check
      // happens only after all children were found.
      return new FragmentLeaderboardBinding((RelativeLayout) rootView, backgroundView, borderView,
          congratsLayout, continueButton, continueModal, descriptionText, dismissImage,
          filterLayout, filterTitleText, linLayoutMenu1, linLayoutMenu2, linearLayout, placeImage,
          pointSeparatorText, profileImage, recyclerView, relLayout1, resetText, separatorButton,
          shimmerLayout, sortByRxFirstText, sortByRxSwitch, splitByCategoriesSwitch,
          splitByCategoriesText, titleView, viewKonfetti, wodText);
    }
    // This line is reached only via break. getResourceName yields the "package:id/entry" form, so
    // a titleView that is not found gives a message ending in ":id/titleView". If the id has no
    // name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
