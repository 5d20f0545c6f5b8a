package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * A view binding class for the layout file fragment_profile_benchmarks.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentProfileBenchmarksBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot().
     */
    private final RelativeLayout rootView;

    /**
     * A reference to the soonAvailabeText TextView of the fragment_profile_benchmarks.xml file.
     */
    public final TextView soonAvailabeText;

    /**
     * Reached only from bind(), after soonAvailabeText was found.
     */
    private FragmentProfileBenchmarksBinding(RelativeLayout rootView, TextView soonAvailabeText) {
        this.rootView = rootView;
        this.soonAvailabeText = soonAvailabeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_profile_benchmarks.xml file.
     */
    @NonNull
    public static FragmentProfileBenchmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_profile_benchmarks.xml file.
     */
    @NonNull
    public static FragmentProfileBenchmarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.fragment_profile_benchmarks, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_profile_benchmarks.xml file.
     */
    @NonNull
    public static FragmentProfileBenchmarksBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // This is the only lookup, so any failure always names soonAvailabeText.
            id = R.id.soonAvailabeText;
            TextView soonAvailabeText = ViewBindings.findChildViewById(rootView, id);
            if (soonAvailabeText == null) {
                break missingId;
            }

            // The root cast runs last. A root that is not a RelativeLayout throws
            // ClassCastException after the lookup succeeds.
            return new FragmentProfileBenchmarksBinding((RelativeLayout) rootView,
                    soonAvailabeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
