package com.jalsator.kevinboirel.strivee.Profile;

import androidx.fragment.app.Fragment;

import com.jalsator.kevinboirel.strivee.Model.User;

/**
 * Declares the methods for {@link ProfileFragment} class
 */
public abstract class BaseFragment extends Fragment {
    /** Method used to update the components of {@link ProfileFragment} class */
    public abstract void updateComponents(User user, Boolean profile);
}
