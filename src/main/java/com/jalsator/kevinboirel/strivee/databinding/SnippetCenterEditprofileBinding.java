/*
 * Binds the snippet_center_editprofile layout, a profile-editing block with a circular profile
 * image, title and value text views, editable email and team fields, kgs and lbs unit buttons, a
 * modify button and the RelativeLayouts around them. Unlike the other bindings, inflate adds the
 * layout's views straight into a required parent and then binds to that parent. So the binding's
 * root is the caller's container, not a view the layout created, and it is typed only as View.
 * bind checks 30 child IDs in a fixed order and throws, naming the first that is absent; otherwise
 * it builds an instance whose fields all stay fixed to that tree.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SnippetCenterEditprofileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView birthdateText;

  @NonNull
  public final TextView changeProfileImage;

  @NonNull
  public final TextView divisionText;

  @NonNull
  public final EditText emailText;

  /**
   * kgsButton and lbsButton are both required, together with switchUnit and relLayoutSwitch; bind
   * throws if any one is missing.
   */
  @NonNull
  public final Button kgsButton;

  @NonNull
  public final Button lbsButton;

  @NonNull
  public final AppCompatButton modifyButton;

  /**
   * The lookup result is assigned to this CircleImageView type, so the view with ID profileImage
   * must be that class. A plain ImageView there fails with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final RelativeLayout relLayout2;

  @NonNull
  public final RelativeLayout relLayout3;

  @NonNull
  public final RelativeLayout relLayout4;

  @NonNull
  public final RelativeLayout relLayout5;

  @NonNull
  public final RelativeLayout relLayout6;

  @NonNull
  public final RelativeLayout relLayout7;

  @NonNull
  public final RelativeLayout relLayoutMain;

  @NonNull
  public final RelativeLayout relLayoutSwitch;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout switchUnit;

  @NonNull
  public final EditText teamText;

  @NonNull
  public final TextView titleBirth;

  @NonNull
  public final TextView titleDivision;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleRegion;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final TextView titleTeam;

  @NonNull
  public final TextView titleUnits;

  @NonNull
  public final TextView titleWeight;

  @NonNull
  public final TextView weightText;

  /**
   * Private, so instances only come from bind, after all 30 views have been found.
   */
  private SnippetCenterEditprofileBinding(@NonNull View rootView, @NonNull TextView birthdateText,
      @NonNull TextView changeProfileImage, @NonNull TextView divisionText,
      @NonNull EditText emailText, @NonNull Button kgsButton, @NonNull Button lbsButton,
      @NonNull AppCompatButton modifyButton, @NonNull CircleImageView profileImage,
      @NonNull TextView regionText, @NonNull RelativeLayout relLayout1,
      @NonNull RelativeLayout relLayout2, @NonNull RelativeLayout relLayout3,
      @NonNull RelativeLayout relLayout4, @NonNull RelativeLayout relLayout5,
      @NonNull RelativeLayout relLayout6, @NonNull RelativeLayout relLayout7,
      @NonNull RelativeLayout relLayoutMain, @NonNull RelativeLayout relLayoutSwitch,
      @NonNull TextView sizeText, @NonNull LinearLayout switchUnit, @NonNull EditText teamText,
      @NonNull TextView titleBirth, @NonNull TextView titleDivision, @NonNull TextView titleEmail,
      @NonNull TextView titleRegion, @NonNull TextView titleSize, @NonNull TextView titleTeam,
      @NonNull TextView titleUnits, @NonNull TextView titleWeight, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.birthdateText = birthdateText;
    this.changeProfileImage = changeProfileImage;
    this.divisionText = divisionText;
    this.emailText = emailText;
    this.kgsButton = kgsButton;
    this.lbsButton = lbsButton;
    this.modifyButton = modifyButton;
    this.profileImage = profileImage;
    this.regionText = regionText;
    this.relLayout1 = relLayout1;
    this.relLayout2 = relLayout2;
    this.relLayout3 = relLayout3;
    this.relLayout4 = relLayout4;
    this.relLayout5 = relLayout5;
    this.relLayout6 = relLayout6;
    this.relLayout7 = relLayout7;
    this.relLayoutMain = relLayoutMain;
    this.relLayoutSwitch = relLayoutSwitch;
    this.sizeText = sizeText;
    this.switchUnit = switchUnit;
    this.teamText = teamText;
    this.titleBirth = titleBirth;
    this.titleDivision = titleDivision;
    this.titleEmail = titleEmail;
    this.titleRegion = titleRegion;
    this.titleSize = titleSize;
    this.titleTeam = titleTeam;
    this.titleUnits = titleUnits;
    this.titleWeight = titleWeight;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload and no attach flag, because the layout is always inflated
   * into parent.
   */
  @NonNull
  public static SnippetCenterEditprofileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test makes a null parent fail
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, and
    // the view it returns is ignored.
    inflater.inflate(R.layout.snippet_center_editprofile, parent);
    // Binding from parent means the lookups cover all of parent's children, including any it held
    // before this call, and the binding's root becomes parent.
    return bind(parent);
  }

  @NonNull
  public static SnippetCenterEditprofileBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported by name.
    int id;
    // Any missing view breaks out of this block to the throw, with id set to the ID that failed.
    // The return is reached only when all 30 lookups succeed.
    missingId: {
      // IDs are checked in alphabetical order by name and the scan stops at the first miss. If
      // both emailText and weightText are absent, the message names emailText.
      id = R.id.birthdateText;
      TextView birthdateText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateText == null) {
        break missingId;
      }

      id = R.id.changeProfileImage;
      TextView changeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileImage == null) {
        break missingId;
      }

      id = R.id.divisionText;
      TextView divisionText = ViewBindings.findChildViewById(rootView, id);
      if (divisionText == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.kgsButton;
      Button kgsButton = ViewBindings.findChildViewById(rootView, id);
      if (kgsButton == null) {
        break missingId;
      }

      id = R.id.lbsButton;
      Button lbsButton = ViewBindings.findChildViewById(rootView, id);
      if (lbsButton == null) {
        break missingId;
      }

      // modifyButton is looked up as an AppCompatButton, not a plain Button, so the layout's view
      // must be that class or a subclass.
      id = R.id.modifyButton;
      AppCompatButton modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.regionText;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.relLayout1;
      RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = R.id.relLayout2;
      RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout2 == null) {
        break missingId;
      }

      id = R.id.relLayout3;
      RelativeLayout relLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout3 == null) {
        break missingId;
      }

      id = R.id.relLayout4;
      RelativeLayout relLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout4 == null) {
        break missingId;
      }

      id = R.id.relLayout5;
      RelativeLayout relLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout5 == null) {
        break missingId;
      }

      id = R.id.relLayout6;
      RelativeLayout relLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout6 == null) {
        break missingId;
      }

      id = R.id.relLayout7;
      RelativeLayout relLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relLayout7 == null) {
        break missingId;
      }

      id = R.id.relLayoutMain;
      RelativeLayout relLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (relLayoutMain == null) {
        break missingId;
      }

      id = R.id.relLayoutSwitch;
      RelativeLayout relLayoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (relLayoutSwitch == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // switchUnit is the only LinearLayout looked up here; every other container in this layout
      // is a RelativeLayout.
      id = R.id.switchUnit;
      LinearLayout switchUnit = ViewBindings.findChildViewById(rootView, id);
      if (switchUnit == null) {
        break missingId;
      }

      id = R.id.teamText;
      EditText teamText = ViewBindings.findChildViewById(rootView, id);
      if (teamText == null) {
        break missingId;
      }

      id = R.id.titleBirth;
      TextView titleBirth = ViewBindings.findChildViewById(rootView, id);
      if (titleBirth == null) {
        break missingId;
      }

      id = R.id.titleDivision;
      TextView titleDivision = ViewBindings.findChildViewById(rootView, id);
      if (titleDivision == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.titleRegion;
      TextView titleRegion = ViewBindings.findChildViewById(rootView, id);
      if (titleRegion == null) {
        break missingId;
      }

      id = R.id.titleSize;
      TextView titleSize = ViewBindings.findChildViewById(rootView, id);
      if (titleSize == null) {
        break missingId;
      }

      id = R.id.titleTeam;
      TextView titleTeam = ViewBindings.findChildViewById(rootView, id);
      if (titleTeam == null) {
        break missingId;
      }

      id = R.id.titleUnits;
      TextView titleUnits = ViewBindings.findChildViewById(rootView, id);
      if (titleUnits == null) {
        break missingId;
      }

      id = R.id.titleWeight;
      TextView titleWeight = ViewBindings.findChildViewById(rootView, id);
      if (titleWeight == null) {
        break missingId;
      }

      id = R.id.weightText;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any View type is accepted as the root, unlike the
      // other bindings.
      return new SnippetCenterEditprofileBinding(rootView, birthdateText, changeProfileImage,
          divisionText, emailText, kgsButton, lbsButton, modifyButton, profileImage, regionText,
          relLayout1, relLayout2, relLayout3, relLayout4, relLayout5, relLayout6, relLayout7,
          relLayoutMain, relLayoutSwitch, sizeText, switchUnit, teamText, titleBirth, titleDivision,
          titleEmail, titleRegion, titleSize, titleTeam, titleUnits, titleWeight, weightText);
    }
    // getResourceName gives the readable package:id/name form of the ID that failed, for example
    // the form ending in id/titleUnits when only titleUnits is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever receiving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
