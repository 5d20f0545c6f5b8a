package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * A view binding class for the layout file fragment_prmovement.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentPrmovementBinding implements ViewBinding {

    /**
     * Holds the same object as mainContainer.
     */
    private final RelativeLayout rootView;

    /**
     * The root RelativeLayout of the fragment_prmovement.xml file.
     */
    public final RelativeLayout mainContainer;

    /**
     * A reference to the recyclerView RecyclerView of the fragment_prmovement.xml file.
     */
    public final RecyclerView recyclerView;

    /**
     * A reference to the relLayout1 RelativeLayout of the fragment_prmovement.xml file.
     */
    public final RelativeLayout relLayout1;

    /**
     * Only bind() calls this, so both child fields are always non-null here.
     */
    private FragmentPrmovementBinding(RelativeLayout rootView, RelativeLayout mainContainer,
            RecyclerView recyclerView, RelativeLayout relLayout1) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.recyclerView = recyclerView;
        this.relLayout1 = relLayout1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_prmovement.xml file.
     */
    @NonNull
    public static FragmentPrmovementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_prmovement.xml file.
     */
    @NonNull
    public static FragmentPrmovementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is bound even when a parent is given. Inflating with true would return
        // the parent instead.
        View root = inflater.inflate(R.layout.fragment_prmovement, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_prmovement.xml file.
     */
    @NonNull
    public static FragmentPrmovementBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The root is taken by cast, since findChildViewById does not check the root itself. A
            // non-RelativeLayout root throws ClassCastException before either lookup.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            // Only the first missing view in this order is reported.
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

            return new FragmentPrmovementBinding((RelativeLayout) rootView, mainContainer,
                    recyclerView, relLayout1);
        }
        // For a missing relLayout1, the message ends in ":id/relLayout1".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
