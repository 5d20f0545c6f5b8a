package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * A view binding class for the layout file fragment_profile.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentProfileBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot().
     */
    private final RelativeLayout rootView;

    /**
     * A reference to the relLayout1 RelativeLayout of the fragment_profile.xml file.
     */
    public final RelativeLayout relLayout1;

    /**
     * A reference to the relLayout2 RelativeLayout of the fragment_profile.xml file.
     */
    public final RelativeLayout relLayout2;

    /**
     * Both RelativeLayout arguments share a type, so swapping them compiles. Keep this order
     * matching the call in bind().
     */
    private FragmentProfileBinding(RelativeLayout rootView, RelativeLayout relLayout1,
                                   RelativeLayout relLayout2) {
        this.rootView = rootView;
        this.relLayout1 = relLayout1;
        this.relLayout2 = relLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_profile.xml file.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_profile.xml file.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so bind() gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_profile.xml file.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups stop at the first missing view. relLayout2 is not checked when relLayout1 is
            // absent.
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

            // The root cast comes after both lookups. A root that is not a RelativeLayout throws
            // ClassCastException.
            return new FragmentProfileBinding((RelativeLayout) rootView, relLayout1, relLayout2);
        }
        // Names the failed id in full, such as one ending in ":id/relLayout2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
