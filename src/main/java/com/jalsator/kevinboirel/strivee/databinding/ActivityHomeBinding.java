/*
 * Gives typed references to the 27 named views of the activity_home layout under a RelativeLayout
 * root: lists, buttons, images, text and a swipe-to-refresh container. Both inflate overloads
 * build the layout and hand it to bind, which can also be called on a tree inflated elsewhere.
 * bind checks each child in a fixed order and stops at the first missing one. Either every public
 * field is set, or a NullPointerException naming that child is thrown and no binding exists.
 * Fields are final and set once, so later replacement of views in the tree is not reflected here.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a CardView, so card-specific methods are available on it without a cast.
   */
  @NonNull
  public final CardView bannerAscend;

  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final Button calendarButton;

  /**
   * Declared as a TextView despite its name, so it offers TextView methods rather than Button
   * ones; clicks still go through View listeners.
   */
  @NonNull
  public final TextView coachViewButton;

  @NonNull
  public final ImageView emojiMoodPlainImage;

  @NonNull
  public final ImageView energyMoodPlainImage;

  @NonNull
  public final Button expandWOD;

  /**
   * A RelativeLayout, not a Button: any click behavior has to be set as a View listener on the
   * whole container.
   */
  @NonNull
  public final RelativeLayout feedbackButton;

  @NonNull
  public final RelativeLayout fixedCalendarLayout;

  /**
   * One of three RecyclerViews here, with weekRecyclerView and recyclerView; each needs its own
   * adapter and layout manager, since the binding only holds the views.
   */
  @NonNull
  public final RecyclerView fixedCalendarRecyclerView;

  @NonNull
  public final ImageView iconTrackImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button inviteFriendButton;

  /**
   * The binding exposes this view but never sets its visibility, so showing or hiding it is left
   * to the caller.
   */
  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainTitleText;

  /**
   * nextWeekBtn and previousWeekBtn are ImageViews, so they act as buttons only through click
   * listeners the caller sets.
   */
  @NonNull
  public final ImageView nextWeekBtn;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView previousWeekBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshButton;

  /**
   * The pull gesture only calls a listener the caller registers, and the spinner stays until
   * setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final RelativeLayout switchTrackLayout;

  @NonNull
  public final TextView titleFixedCalendarText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView weekRecyclerView;

  @NonNull
  public final RelativeLayout wodHome;

  /**
   * Reached only from bind after all 27 lookups succeeded. Parameters follow the alphabetical
   * order of the fields, and several share a type, so a swapped argument still compiles. Adding a
   * view means updating this list, the field list and the call in bind together.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView bannerAscend,
      @NonNull LinearLayout buttonsLinearLayout, @NonNull Button calendarButton,
      @NonNull TextView coachViewButton, @NonNull ImageView emojiMoodPlainImage,
      @NonNull ImageView energyMoodPlainImage, @NonNull Button expandWOD,
      @NonNull RelativeLayout feedbackButton, @NonNull RelativeLayout fixedCalendarLayout,
      @NonNull RecyclerView fixedCalendarRecyclerView, @NonNull ImageView iconTrackImage,
      @NonNull ImageView image, @NonNull Button inviteFriendButton,
      @NonNull RelativeLayout loaderView, @NonNull LinearLayout mainLayout,
      @NonNull TextView mainTitleText, @NonNull ImageView nextWeekBtn,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView previousWeekBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshButton,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull RelativeLayout switchTrackLayout,
      @NonNull TextView titleFixedCalendarText, @NonNull RelativeLayout topLayout,
      @NonNull RecyclerView weekRecyclerView, @NonNull RelativeLayout wodHome) {
    this.rootView = rootView;
    this.bannerAscend = bannerAscend;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.calendarButton = calendarButton;
    this.coachViewButton = coachViewButton;
    this.emojiMoodPlainImage = emojiMoodPlainImage;
    this.energyMoodPlainImage = energyMoodPlainImage;
    this.expandWOD = expandWOD;
    this.feedbackButton = feedbackButton;
    this.fixedCalendarLayout = fixedCalendarLayout;
    this.fixedCalendarRecyclerView = fixedCalendarRecyclerView;
    this.iconTrackImage = iconTrackImage;
    this.image = image;
    this.inviteFriendButton = inviteFriendButton;
    this.loaderView = loaderView;
    this.mainLayout = mainLayout;
    this.mainTitleText = mainTitleText;
    this.nextWeekBtn = nextWeekBtn;
    this.parentLayout = parentLayout;
    this.previousWeekBtn = previousWeekBtn;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.swiperefresh = swiperefresh;
    this.switchTrackLayout = switchTrackLayout;
    this.titleFixedCalendarText = titleFixedCalendarText;
    this.topLayout = topLayout;
    this.weekRecyclerView = weekRecyclerView;
    this.wodHome = wodHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. False here plus the addView below means the root
    // is attached at most once. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, when a break leaves the block, it still holds
    // the missing child's id. Example: with every view present except loaderView, the first 13
    // lookups succeed, the 14th breaks with id equal to R.id.loaderView, and the remaining 13 are
    // never tried.
    missingId: {
      id = R.id.bannerAscend;
      CardView bannerAscend = ViewBindings.findChildViewById(rootView, id);
      if (bannerAscend == null) {
        break missingId;
      }

      id = R.id.buttonsLinearLayout;
      LinearLayout buttonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      Button calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.coachViewButton;
      TextView coachViewButton = ViewBindings.findChildViewById(rootView, id);
      if (coachViewButton == null) {
        break missingId;
      }

      id = R.id.emojiMoodPlainImage;
      ImageView emojiMoodPlainImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiMoodPlainImage == null) {
        break missingId;
      }

      id = R.id.energyMoodPlainImage;
      ImageView energyMoodPlainImage = ViewBindings.findChildViewById(rootView, id);
      if (energyMoodPlainImage == null) {
        break missingId;
      }

      id = R.id.expandWOD;
      Button expandWOD = ViewBindings.findChildViewById(rootView, id);
      if (expandWOD == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      RelativeLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.fixedCalendarLayout;
      RelativeLayout fixedCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedCalendarLayout == null) {
        break missingId;
      }

      id = R.id.fixedCalendarRecyclerView;
      RecyclerView fixedCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fixedCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.iconTrackImage;
      ImageView iconTrackImage = ViewBindings.findChildViewById(rootView, id);
      if (iconTrackImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inviteFriendButton;
      Button inviteFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendButton == null) {
        break missingId;
      }

      id = R.id.loaderView;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainTitleText;
      TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.nextWeekBtn;
      ImageView nextWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekBtn == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.previousWeekBtn;
      ImageView previousWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousWeekBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.switchTrackLayout;
      RelativeLayout switchTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchTrackLayout == null) {
        break missingId;
      }

      id = R.id.titleFixedCalendarText;
      TextView titleFixedCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (titleFixedCalendarText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.weekRecyclerView;
      RecyclerView weekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      id = R.id.wodHome;
      RelativeLayout wodHome = ViewBindings.findChildViewById(rootView, id);
      if (wodHome == null) {
        break missingId;
      }

      // Runs only when all 27 lookups found a view; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, bannerAscend, buttonsLinearLayout,
          calendarButton, coachViewButton, emojiMoodPlainImage, energyMoodPlainImage, expandWOD,
          feedbackButton, fixedCalendarLayout, fixedCalendarRecyclerView, iconTrackImage, image,
          inviteFriendButton, loaderView, mainLayout, mainTitleText, nextWeekBtn, parentLayout,
          previousWeekBtn, recyclerView, refreshButton, swiperefresh, switchTrackLayout,
          titleFixedCalendarText, topLayout, weekRecyclerView, wodHome);
    }
    // Only reached through a break, so id is the first missing child; getResourceName turns it
    // into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
