/*
 * Gives typed access to the views of the fragment_workout layout. Both inflate methods build the
 * view tree from that layout and pass its root to bind, which finds each required child by ID and
 * only then calls the private constructor, so a binding object exists only when every lookup has
 * succeeded. The root must be a RelativeLayout; it is kept as rootView, returned by getRoot, and
 * also exposed as mainContainer, which is the same object rather than a separate child.
 */
package com.jalsator.kevinboirel.strivee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;

public final class FragmentWorkoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descriptionWorkoutText;

    @NonNull
    public final RelativeLayout infoWorkoutLayout;

    @NonNull
    public final RelativeLayout levelLabelLayout;

    @NonNull
    public final TextView levelLabelText;

    /**
     * Set from the root itself in bind, so this field and getRoot return the same view.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatButton randomButton;

    @NonNull
    public final RelativeLayout relLayout1;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final LinearLayout titleWorkout;

    @NonNull
    public final TextView titleWorkoutText;

    /**
     * Private, so every instance comes from bind, which passes each child only after a null check;
     * the public fields therefore stay non-null for the lifetime of the binding.
     */
    private FragmentWorkoutBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView descriptionWorkoutText, @NonNull RelativeLayout infoWorkoutLayout,
        @NonNull RelativeLayout levelLabelLayout, @NonNull TextView levelLabelText,
        @NonNull RelativeLayout mainContainer, @NonNull ProgressBar progressBar,
        @NonNull AppCompatButton randomButton, @NonNull RelativeLayout relLayout1,
        @NonNull AppCompatButton saveButton, @NonNull LinearLayout titleWorkout,
        @NonNull TextView titleWorkoutText) {
        this.rootView = rootView;
        this.descriptionWorkoutText = descriptionWorkoutText;
        this.infoWorkoutLayout = infoWorkoutLayout;
        this.levelLabelLayout = levelLabelLayout;
        this.levelLabelText = levelLabelText;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.randomButton = randomButton;
        this.relLayout1 = relLayout1;
        this.saveButton = saveButton;
        this.titleWorkout = titleWorkout;
        this.titleWorkoutText = titleWorkoutText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached, so layout parameters written on
        // the layout's root are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout parameters for it, but attaching is
        // left to addView below; this keeps root as the inflated view itself, which bind then
        // casts to RelativeLayout, instead of the parent.
        View root = inflater.inflate(R.layout.fragment_workout, parent, false);
        // When attachToParent is true, parent has to be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkoutBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // A break from any check below skips the return and lands at the error path after the
        // block.
        missingId: {
            // The ID is stored before each search, so after a break id still names the view that
            // failed, and the first absent view in this order is the one reported; if
            // descriptionWorkoutText is found but infoWorkoutLayout is not, id ends as
            // R.id.infoWorkoutLayout.
            id = R.id.descriptionWorkoutText;
            TextView descriptionWorkoutText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWorkoutText == null) {
                break missingId;
            }

            id = R.id.infoWorkoutLayout;
            RelativeLayout infoWorkoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoWorkoutLayout == null) {
                break missingId;
            }

            id = R.id.levelLabelLayout;
            RelativeLayout levelLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLabelLayout == null) {
                break missingId;
            }

            id = R.id.levelLabelText;
            TextView levelLabelText = ViewBindings.findChildViewById(rootView, id);
            if (levelLabelText == null) {
                break missingId;
            }

            // The root is used directly with no ID lookup; a root of any other type throws
            // ClassCastException here instead of reaching the missing-view error.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.randomButton;
            AppCompatButton randomButton = ViewBindings.findChildViewById(rootView, id);
            if (randomButton == null) {
                break missingId;
            }

            id = R.id.relLayout1;
            RelativeLayout relLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relLayout1 == null) {
                break missingId;
            }

            id = R.id.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.titleWorkout;
            LinearLayout titleWorkout = ViewBindings.findChildViewById(rootView, id);
            if (titleWorkout == null) {
                break missingId;
            }

            id = R.id.titleWorkoutText;
            TextView titleWorkoutText = ViewBindings.findChildViewById(rootView, id);
            if (titleWorkoutText == null) {
                break missingId;
            }

            return new FragmentWorkoutBinding((RelativeLayout) rootView, descriptionWorkoutText,
                infoWorkoutLayout, levelLabelLayout, levelLabelText, mainContainer, progressBar,
                randomButton, relLayout1, saveButton, titleWorkout, titleWorkoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
