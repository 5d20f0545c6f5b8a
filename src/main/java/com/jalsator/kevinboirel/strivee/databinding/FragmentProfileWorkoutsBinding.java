package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * A view binding class for the layout file fragment_profile_workouts.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentProfileWorkoutsBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot().
     */
    private final RelativeLayout rootView;

    /**
     * A reference to the recyclerView RecyclerView of the fragment_profile_workouts.xml file.
     */
    public final RecyclerView recyclerView;

    /**
     * A reference to the shimmerLayout ShimmerLayout of the fragment_profile_workouts.xml file.
     */
    public final ShimmerLayout shimmerLayout;

    /**
     * A reference to the shimmerLayoutBackground RelativeLayout of the fragment_profile_workouts.xml file.
     */
    public final RelativeLayout shimmerLayoutBackground;

    /**
     * A reference to the swiperefresh SwipeRefreshLayout of the fragment_profile_workouts.xml file.
     */
    public final SwipeRefreshLayout swiperefresh;

    /**
     * Private, so the four views are always non-null, having been checked by bind().
     */
    private FragmentProfileWorkoutsBinding(RelativeLayout rootView, RecyclerView recyclerView,
            ShimmerLayout shimmerLayout, RelativeLayout shimmerLayoutBackground,
            SwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.shimmerLayoutBackground = shimmerLayoutBackground;
        this.swiperefresh = swiperefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_profile_workouts.xml file.
     */
    @NonNull
    public static FragmentProfileWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_profile_workouts.xml file.
     */
    @NonNull
    public static FragmentProfileWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so bind() receives the layout root. With true, the parent would be
        // returned instead.
        View root = inflater.inflate(R.layout.fragment_profile_workouts, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_profile_workouts.xml file.
     */
    @NonNull
    public static FragmentProfileWorkoutsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any break skips the return and reaches the throw, with id holding the failed lookup.
        missingId:
        {
            // Checked in this order, stopping at the first miss. For example, if both shimmer
            // views are absent, only shimmerLayout is named.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.shimmerLayoutBackground;
            RelativeLayout shimmerLayoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutBackground == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
            if (swiperefresh == null) {
                break missingId;
            }

            // The root is cast after all four lookups. A root that is not a RelativeLayout throws
            // ClassCastException here.
            return new FragmentProfileWorkoutsBinding((RelativeLayout) rootView, recyclerView,
                    shimmerLayout, shimmerLayoutBackground, swiperefresh);
        }
        // The message carries the full resource name, such as one ending in ":id/swiperefresh".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
