package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * A view binding class for the layout file fragment_profile_info.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentProfileInfoBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot(). It is the same object bind() received.
     */
    private final RelativeLayout rootView;

    /**
     * A reference to the affiliatedText TextView of the fragment_profile_info.xml file.
     */
    public final TextView affiliatedText;

    /**
     * A reference to the affiliatedTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView affiliatedTitleText;

    /**
     * A reference to the ageText TextView of the fragment_profile_info.xml file.
     */
    public final TextView ageText;

    /**
     * A reference to the ageTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView ageTitleText;

    /**
     * A reference to the divisionText TextView of the fragment_profile_info.xml file.
     */
    public final TextView divisionText;

    /**
     * A reference to the divisionTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView divisionTitleText;

    /**
     * A reference to the fitLevelText TextView of the fragment_profile_info.xml file.
     */
    public final TextView fitLevelText;

    /**
     * A reference to the flCardLayout LinearLayout of the fragment_profile_info.xml file.
     */
    public final LinearLayout flCardLayout;

    /**
     * A reference to the gauge CustomGauge of the fragment_profile_info.xml file.
     */
    public final CustomGauge gauge;

    /**
     * A reference to the generalLevel TextView of the fragment_profile_info.xml file.
     */
    public final TextView generalLevel;

    /**
     * A reference to the percentageText TextView of the fragment_profile_info.xml file.
     */
    public final TextView percentageText;

    /**
     * A reference to the progressBarLayout RelativeLayout of the fragment_profile_info.xml file.
     */
    public final RelativeLayout progressBarLayout;

    /**
     * A reference to the regionText TextView of the fragment_profile_info.xml file.
     */
    public final TextView regionText;

    /**
     * A reference to the regionTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView regionTitleText;

    /**
     * A reference to the seeMoreText TextView of the fragment_profile_info.xml file.
     */
    public final TextView seeMoreText;

    /**
     * A reference to the sizeText TextView of the fragment_profile_info.xml file.
     */
    public final TextView sizeText;

    /**
     * A reference to the sizeTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView sizeTitleText;

    /**
     * A reference to the swiperefresh SwipeRefreshLayout of the fragment_profile_info.xml file.
     */
    public final SwipeRefreshLayout swiperefresh;

    /**
     * A reference to the teamText TextView of the fragment_profile_info.xml file.
     */
    public final TextView teamText;

    /**
     * A reference to the teamTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView teamTitleText;

    /**
     * A reference to the titleFL LinearLayout of the fragment_profile_info.xml file.
     */
    public final LinearLayout titleFL;

    /**
     * A reference to the weightText TextView of the fragment_profile_info.xml file.
     */
    public final TextView weightText;

    /**
     * A reference to the weightTitleText TextView of the fragment_profile_info.xml file.
     */
    public final TextView weightTitleText;

    /**
     * Parameters are matched by position only, and most are TextView. Swapping two of them still
     * compiles but wires each field to the wrong view. Keep this order matching the field list and
     * the call in bind().
     */
    private FragmentProfileInfoBinding(RelativeLayout rootView, TextView affiliatedText,
                                       TextView affiliatedTitleText, TextView ageText, TextView ageTitleText,
                                       TextView divisionText, TextView divisionTitleText, TextView fitLevelText,
                                       LinearLayout flCardLayout, CustomGauge gauge, TextView generalLevel,
                                       TextView percentageText, RelativeLayout progressBarLayout, TextView regionText,
                                       TextView regionTitleText, TextView seeMoreText, TextView sizeText,
                                       TextView sizeTitleText, SwipeRefreshLayout swiperefresh, TextView teamText,
                                       TextView teamTitleText, LinearLayout titleFL, TextView weightText,
                                       TextView weightTitleText) {
        this.rootView = rootView;
        this.affiliatedText = affiliatedText;
        this.affiliatedTitleText = affiliatedTitleText;
        this.ageText = ageText;
        this.ageTitleText = ageTitleText;
        this.divisionText = divisionText;
        this.divisionTitleText = divisionTitleText;
        this.fitLevelText = fitLevelText;
        this.flCardLayout = flCardLayout;
        this.gauge = gauge;
        this.generalLevel = generalLevel;
        this.percentageText = percentageText;
        this.progressBarLayout = progressBarLayout;
        this.regionText = regionText;
        this.regionTitleText = regionTitleText;
        this.seeMoreText = seeMoreText;
        this.sizeText = sizeText;
        this.sizeTitleText = sizeTitleText;
        this.swiperefresh = swiperefresh;
        this.teamText = teamText;
        this.teamTitleText = teamTitleText;
        this.titleFL = titleFL;
        this.weightText = weightText;
        this.weightTitleText = weightTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_profile_info.xml file.
     */
    @NonNull
    public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_profile_info.xml file.
     */
    @NonNull
    public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false so the inflated root, not the parent, is returned. The
        // parent, if any, only supplies layout params before the manual addView.
        View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_profile_info.xml file.
     */
    @NonNull
    public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // All 23 lookups must succeed, because any single missing view aborts the whole bind. Each
        // break jumps past the return, with id still holding the failed lookup's value.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. With several views
            // absent, only the earliest in this order is reported, so reordering changes the error
            // text.
            id = R.id.affiliatedText;
            TextView affiliatedText = ViewBindings.findChildViewById(rootView, id);
            if (affiliatedText == null) {
                break missingId;
            }

            id = R.id.affiliatedTitleText;
            TextView affiliatedTitleText = ViewBindings.findChildViewById(rootView, id);
            if (affiliatedTitleText == null) {
                break missingId;
            }

            id = R.id.ageText;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.ageTitleText;
            TextView ageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (ageTitleText == null) {
                break missingId;
            }

            id = R.id.divisionText;
            TextView divisionText = ViewBindings.findChildViewById(rootView, id);
            if (divisionText == null) {
                break missingId;
            }

            id = R.id.divisionTitleText;
            TextView divisionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (divisionTitleText == null) {
                break missingId;
            }

            id = R.id.fitLevelText;
            TextView fitLevelText = ViewBindings.findChildViewById(rootView, id);
            if (fitLevelText == null) {
                break missingId;
            }

            id = R.id.flCardLayout;
            // findChildViewById returns whatever view carries this id, typed by the variable. A
            // view of another class under this id fails with ClassCastException, not the
            // missing-view error.
            LinearLayout flCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (flCardLayout == null) {
                break missingId;
            }

            id = R.id.gauge;
            // CustomGauge comes from an external library, and its class must still match the
            // layout's view for this lookup to bind.
            CustomGauge gauge = ViewBindings.findChildViewById(rootView, id);
            if (gauge == null) {
                break missingId;
            }

            id = R.id.generalLevel;
            TextView generalLevel = ViewBindings.findChildViewById(rootView, id);
            if (generalLevel == null) {
                break missingId;
            }

            id = R.id.percentageText;
            TextView percentageText = ViewBindings.findChildViewById(rootView, id);
            if (percentageText == null) {
                break missingId;
            }

            id = R.id.progressBarLayout;
            RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.regionText;
            TextView regionText = ViewBindings.findChildViewById(rootView, id);
            if (regionText == null) {
                break missingId;
            }

            id = R.id.regionTitleText;
            TextView regionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (regionTitleText == null) {
                break missingId;
            }

            id = R.id.seeMoreText;
            TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreText == null) {
                break missingId;
            }

            id = R.id.sizeText;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.sizeTitleText;
            TextView sizeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (sizeTitleText == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            // The swipe-to-refresh container is looked up like any other child, so it must sit
            // below the root, not be the root.
            SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.teamText;
            TextView teamText = ViewBindings.findChildViewById(rootView, id);
            if (teamText == null) {
                break missingId;
            }

            id = R.id.teamTitleText;
            TextView teamTitleText = ViewBindings.findChildViewById(rootView, id);
            if (teamTitleText == null) {
                break missingId;
            }

            id = R.id.titleFL;
            LinearLayout titleFL = ViewBindings.findChildViewById(rootView, id);
            if (titleFL == null) {
                break missingId;
            }

            id = R.id.weightText;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.weightTitleText;
            TextView weightTitleText = ViewBindings.findChildViewById(rootView, id);
            if (weightTitleText == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. The root cast also runs here,
            // after all lookups, so a root that is not a RelativeLayout throws ClassCastException
            // only once every child was found.
            return new FragmentProfileInfoBinding((RelativeLayout) rootView, affiliatedText,
                    affiliatedTitleText, ageText, ageTitleText, divisionText, divisionTitleText,
                    fitLevelText, flCardLayout, gauge, generalLevel, percentageText,
                    progressBarLayout, regionText, regionTitleText, seeMoreText, sizeText,
                    sizeTitleText, swiperefresh, teamText, teamTitleText, titleFL, weightText,
                    weightTitleText);
        }
        // id is the one lookup that failed. For example, a missing gauge gives a message ending in
        // ":id/gauge".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always surfaces as an unchecked NullPointerException, never as a null
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
