package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

/**
 * A view binding class for the layout file fragment_pr_lifting.xml.
 * It implements the View Binding interface which makes it possible to access the views in the layout file.
 * The class provides a method to inflate the layout file, as well as a method to bind the inflated layout file to the class.
 */
public final class FragmentPrLiftingBinding implements ViewBinding {

    /**
     * The layout's root view, returned by getRoot(). It is the same object that bind() received,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * A reference to the button1 RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout button1;

    /**
     * A reference to the button2 RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout button2;

    /**
     * A reference to the button3 RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout button3;

    /**
     * A reference to the button4 RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout button4;

    /**
     * A reference to the recyclerView RecyclerView of the fragment_pr_lifting.xml file.
     */
    public final RecyclerView recyclerView;

    /**
     * A reference to the relLayout2 RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout relLayout2;

    /**
     * A reference to the tabsLayout RelativeLayout of the fragment_pr_lifting.xml file.
     */
    public final RelativeLayout tabsLayout;

    /**
     * Private, so bind() is the only way to build an instance. Every field therefore holds a
     * non-null view from one inflated tree.
     */
    private FragmentPrLiftingBinding(ConstraintLayout rootView, RelativeLayout button1,
                                     RelativeLayout button2, RelativeLayout button3, RelativeLayout button4,
                                     RecyclerView recyclerView, RelativeLayout relLayout2, RelativeLayout tabsLayout) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.recyclerView = recyclerView;
        this.relLayout2 = relLayout2;
        this.tabsLayout = tabsLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Method that inflates the fragment_pr_lifting.xml file.
     */
    @NonNull
    public static FragmentPrLiftingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Method that inflates the fragment_pr_lifting.xml file.
     */

    @NonNull
    public static FragmentPrLiftingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with false, then attaches by hand. With true, LayoutInflater returns the
        // parent instead of the inflated root, and bind() would search the wrong tree. A non-null
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_pr_lifting, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Method that binds the fragment_pr_lifting.xml file.
     */

    @NonNull
    public static FragmentPrLiftingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every break leaves this block with id still set to the lookup that failed. The return
        // inside the block is the only path that skips the throw.
        missingId:
        {
            // Lookups stop at the first missing view, so only that one is reported. Reordering
            // these steps changes which id the error names.
            id = R.id.button1;
            RelativeLayout button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            RelativeLayout button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            RelativeLayout button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            RelativeLayout button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.relLayout2;
            RelativeLayout relLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relLayout2 == null) {
                break missingId;
            }

            id = R.id.tabsLayout;
            RelativeLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-view
            // error.
            return new FragmentPrLiftingBinding((ConstraintLayout) rootView, button1, button2, button3,
                    button4, recyclerView, relLayout2, tabsLayout);
        }
        // getResourceName gives the full name. For example, a missing button3 produces a message
        // ending in ":id/button3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
