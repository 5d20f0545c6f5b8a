/*
 * Wraps the view tree inflated from the fragment_openworkout layout and exposes 26 of its child
 * views as typed final fields, so callers reach them without repeated id lookups. Data flows one
 * way: an inflate overload turns the layout resource into a root view, bind looks up each required
 * child by id under that root, and only when every lookup succeeds does the private constructor
 * store them. The root must be a RelativeLayout, because bind casts it to that type and getRoot
 * returns it as one.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsator.kevinboirel.strivee.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the inflated tree
 * through getRoot.
 */
public final class FragmentOpenworkoutBinding implements ViewBinding {

	/**
	 * Kept private and exposed only through getRoot, so the root cannot be swapped after binding.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final RelativeLayout bottomButtonLayout;

	@NonNull
	public final Button communityTab;

	@NonNull
	public final TextView fitLevelText;

	@NonNull
	public final RelativeLayout fitLevelView;

	@NonNull
	public final RelativeLayout movementsButtonLayout;

	@NonNull
	public final RelativeLayout parentLayout;

	@NonNull
	public final ImageView percentileImage;

	@NonNull
	public final TextView percentileText;

	@NonNull
	public final LinearProgressIndicator progressBarPercentile;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final RelativeLayout relLayout1;

	@NonNull
	public final Button rxButton;

	@NonNull
	public final AppCompatButton saveButton;

	@NonNull
	public final LinearLayout scaleSegment;

	@NonNull
	public final Button scaledButton;

	@NonNull
	public final ImageView scoreImage;

	@NonNull
	public final TextView scoreText;

	@NonNull
	public final RelativeLayout scoreView;

	@NonNull
	public final RelativeLayout scorecardButtonLayout;

	@NonNull
	public final View separatorInfoViews;

	@NonNull
	public final LinearLayout tabsLayout;

	@NonNull
	public final TextView titleWorkoutText;

	@NonNull
	public final TextView workoutDescriptionText;

	@NonNull
	public final LinearLayout workoutLayout;

	@NonNull
	public final Button workoutTab;

	@NonNull
	public final TextView yourScoreText;

	/**
	 * Private, so bind is the only way to get an instance, and every instance holds a non-null
	 * view for each field.
	 */
	private FragmentOpenworkoutBinding(@NonNull RelativeLayout rootView,
			@NonNull RelativeLayout bottomButtonLayout, @NonNull Button communityTab,
			@NonNull TextView fitLevelText, @NonNull RelativeLayout fitLevelView,
			@NonNull RelativeLayout movementsButtonLayout, @NonNull RelativeLayout parentLayout,
			@NonNull ImageView percentileImage, @NonNull TextView percentileText,
			@NonNull LinearProgressIndicator progressBarPercentile,
			@NonNull RecyclerView recyclerView, @NonNull RelativeLayout relLayout1,
			@NonNull Button rxButton, @NonNull AppCompatButton saveButton,
			@NonNull LinearLayout scaleSegment, @NonNull Button scaledButton,
			@NonNull ImageView scoreImage, @NonNull TextView scoreText,
			@NonNull RelativeLayout scoreView, @NonNull RelativeLayout scorecardButtonLayout,
			@NonNull View separatorInfoViews, @NonNull LinearLayout tabsLayout,
			@NonNull TextView titleWorkoutText, @NonNull TextView workoutDescriptionText,
			@NonNull LinearLayout workoutLayout, @NonNull Button workoutTab,
			@NonNull TextView yourScoreText) {
		this.rootView = rootView;
		this.bottomButtonLayout = bottomButtonLayout;
		this.communityTab = communityTab;
		this.fitLevelText = fitLevelText;
		this.fitLevelView = fitLevelView;
		this.movementsButtonLayout = movementsButtonLayout;
		this.parentLayout = parentLayout;
		this.percentileImage = percentileImage;
		this.percentileText = percentileText;
		this.progressBarPercentile = progressBarPercentile;
		this.recyclerView = recyclerView;
		this.relLayout1 = relLayout1;
		this.rxButton = rxButton;
		this.saveButton = saveButton;
		this.scaleSegment = scaleSegment;
		this.scaledButton = scaledButton;
		this.scoreImage = scoreImage;
		this.scoreText = scoreText;
		this.scoreView = scoreView;
		this.scorecardButtonLayout = scorecardButtonLayout;
		this.separatorInfoViews = separatorInfoViews;
		this.tabsLayout = tabsLayout;
		this.titleWorkoutText = titleWorkoutText;
		this.workoutDescriptionText = workoutDescriptionText;
		this.workoutLayout = workoutLayout;
		this.workoutTab = workoutTab;
		this.yourScoreText = yourScoreText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		// Returns the same view that bind received, not a copy, so attaching or detaching it
		// affects the fragment's real tree.
		return rootView;
	}

	@NonNull
	public static FragmentOpenworkoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent, so the inflater has no parent to resolve the root's layout attributes
		// against, and the root is never attached here.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentOpenworkoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, even when attachToParent is true. The parent
		// is used only so the root's layout parameters can be resolved, and the attach happens
		// explicitly below.
		View root = inflater.inflate(R.layout.fragment_openworkout, parent, false);
		if (attachToParent) {
			// Adds the root as the parent's last child. This runs only when the caller asked for
			// attachment.
			parent.addView(root);
		}
		// Binds the inflated root itself, not the parent, so lookups stay within this layout's own
		// tree.
		return bind(root);
	}

	@NonNull
	public static FragmentOpenworkoutBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that, after a break, it still holds the id of the
		// view that was not found.
		int id;
		// Each lookup that returns null breaks out of this block, which skips the constructor call
		// and falls through to the exception. Lookups run in field order and stop at the first
		// missing view, so only that one id is ever reported.
		missingId: {
			id = R.id.bottomButtonLayout;
			// findChildViewById searches the views beneath rootView, so the root is not matched
			// against its own id.
			RelativeLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (bottomButtonLayout == null) {
				break missingId;
			}

			id = R.id.communityTab;
			Button communityTab = ViewBindings.findChildViewById(rootView, id);
			if (communityTab == null) {
				break missingId;
			}

			id = R.id.fitLevelText;
			TextView fitLevelText = ViewBindings.findChildViewById(rootView, id);
			if (fitLevelText == null) {
				break missingId;
			}

			id = R.id.fitLevelView;
			RelativeLayout fitLevelView = ViewBindings.findChildViewById(rootView, id);
			if (fitLevelView == null) {
				break missingId;
			}

			id = R.id.movementsButtonLayout;
			RelativeLayout movementsButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (movementsButtonLayout == null) {
				break missingId;
			}

			id = R.id.parentLayout;
			RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
			if (parentLayout == null) {
				break missingId;
			}

			id = R.id.percentileImage;
			ImageView percentileImage = ViewBindings.findChildViewById(rootView, id);
			if (percentileImage == null) {
				break missingId;
			}

			id = R.id.percentileText;
			TextView percentileText = ViewBindings.findChildViewById(rootView, id);
			if (percentileText == null) {
				break missingId;
			}

			id = R.id.progressBarPercentile;
			// The declared type here must match the widget class in the layout, or the assignment
			// fails with a ClassCastException rather than taking the null path.
			LinearProgressIndicator progressBarPercentile = ViewBindings.findChildViewById(rootView, id);
			if (progressBarPercentile == null) {
				break missingId;
			}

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

			id = R.id.rxButton;
			Button rxButton = ViewBindings.findChildViewById(rootView, id);
			if (rxButton == null) {
				break missingId;
			}

			id = R.id.saveButton;
			AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
			if (saveButton == null) {
				break missingId;
			}

			id = R.id.scaleSegment;
			LinearLayout scaleSegment = ViewBindings.findChildViewById(rootView, id);
			if (scaleSegment == null) {
				break missingId;
			}

			id = R.id.scaledButton;
			Button scaledButton = ViewBindings.findChildViewById(rootView, id);
			if (scaledButton == null) {
				break missingId;
			}

			id = R.id.scoreImage;
			ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
			if (scoreImage == null) {
				break missingId;
			}

			id = R.id.scoreText;
			TextView scoreText = ViewBindings.findChildViewById(rootView, id);
			if (scoreText == null) {
				break missingId;
			}

			id = R.id.scoreView;
			RelativeLayout scoreView = ViewBindings.findChildViewById(rootView, id);
			if (scoreView == null) {
				break missingId;
			}

			id = R.id.scorecardButtonLayout;
			RelativeLayout scorecardButtonLayout = ViewBindings.findChildViewById(rootView, id);
			if (scorecardButtonLayout == null) {
				break missingId;
			}

			id = R.id.separatorInfoViews;
			// Typed as plain View, so any widget class with this id satisfies the lookup.
			View separatorInfoViews = ViewBindings.findChildViewById(rootView, id);
			if (separatorInfoViews == null) {
				break missingId;
			}

			id = R.id.tabsLayout;
			LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabsLayout == null) {
				break missingId;
			}

			id = R.id.titleWorkoutText;
			TextView titleWorkoutText = ViewBindings.findChildViewById(rootView, id);
			if (titleWorkoutText == null) {
				break missingId;
			}

			id = R.id.workoutDescriptionText;
			TextView workoutDescriptionText = ViewBindings.findChildViewById(rootView, id);
			if (workoutDescriptionText == null) {
				break missingId;
			}

			id = R.id.workoutLayout;
			LinearLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
			if (workoutLayout == null) {
				break missingId;
			}

			id = R.id.workoutTab;
			Button workoutTab = ViewBindings.findChildViewById(rootView, id);
			if (workoutTab == null) {
				break missingId;
			}

			id = R.id.yourScoreText;
			TextView yourScoreText = ViewBindings.findChildViewById(rootView, id);
			if (yourScoreText == null) {
				break missingId;
			}

			// Casting rootView to RelativeLayout throws a ClassCastException if the view handed to
			// bind has a different root type. This line is reached only after all 26 lookups
			// returned non-null.
			return new FragmentOpenworkoutBinding((RelativeLayout) rootView, bottomButtonLayout,
					communityTab, fitLevelText, fitLevelView, movementsButtonLayout, parentLayout,
					percentileImage, percentileText, progressBarPercentile, recyclerView,
					relLayout1, rxButton, saveButton, scaleSegment, scaledButton, scoreImage,
					scoreText, scoreView, scorecardButtonLayout, separatorInfoViews, tabsLayout,
					titleWorkoutText, workoutDescriptionText, workoutLayout, workoutTab,
					yourScoreText);
		}
		// Turns the numeric id back into its resource name for the message. For example, if
		// recyclerView is missing, id still holds R.id.recyclerView and the name ends in
		// id/recyclerView.
		String missingId = rootView.getResources().getResourceName(id);
		// Throws NullPointerException rather than returning null, so callers never receive a
		// half-bound object.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
