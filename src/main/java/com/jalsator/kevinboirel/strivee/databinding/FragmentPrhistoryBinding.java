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

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * A view binding class for the layout file fragment_prhistory.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentPrhistoryBinding implements ViewBinding {

    /**
     * Same object as mainContainer. Both refer to the root passed to bind().
     */
    private final RelativeLayout rootView;

    /**
     * A reference to the mainContainer RelativeLayout of the fragment_prhistory.xml file.
     */
    public final RelativeLayout mainContainer;

    /**
     * A reference to the recyclerView RecyclerView of the fragment_prhistory.xml file.
     */
    public final RecyclerView recyclerView;

    /**
     * A reference to the relLayout1 RelativeLayout of the fragment_prhistory.xml file.
     */
    public final RelativeLayout relLayout1;

    /**
     * A reference to the shimmerLayout ShimmerLayout of the fragment_prhistory.xml file.
     */
    public final ShimmerLayout shimmerLayout;

    /**
     * Private, so instances come only from bind(), after every child view was found non-null.
     */
    private FragmentPrhistoryBinding(RelativeLayout rootView, RelativeLayout mainContainer,
            RecyclerView recyclerView, RelativeLayout relLayout1, ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.recyclerView = recyclerView;
        this.relLayout1 = relLayout1;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_prhistory.xml file.
     */
    @NonNull
    public static FragmentPrhistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_prhistory.xml file.
     */
    @NonNull
    public static FragmentPrhistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the inflated root, not the parent, is returned and bound. The
        // parent only lends layout params.
        View root = inflater.inflate(R.layout.fragment_prhistory, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_prhistory.xml file.
     */
    @NonNull
    public static FragmentPrhistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The root is cast rather than looked up, because findChildViewById searches only
            // below the root. A root that is not a RelativeLayout fails here with
            // ClassCastException, before any child lookup.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            // Lookups stop at the first missing view, and that view's id is the one named in the
            // exception.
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

            id = R.id.shimmerLayout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new FragmentPrhistoryBinding((RelativeLayout) rootView, mainContainer, recyclerView,
                    relLayout1, shimmerLayout);
        }
        // Resolves the failed id to its full resource name, such as one ending in
        // ":id/shimmerLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
