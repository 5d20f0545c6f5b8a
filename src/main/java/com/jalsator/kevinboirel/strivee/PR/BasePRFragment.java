package com.jalsator.kevinboirel.strivee.PR;

import androidx.fragment.app.Fragment;

import com.jalsator.kevinboirel.strivee.Model.UserPR;
import com.jalsator.kevinboirel.strivee.Model.UserPRSort;

import java.util.ArrayList;

/**
 * Declares the methods for {@link MovementFragment} class
 */
public abstract class BasePRFragment extends Fragment {

    /** Method used to update the PR list in each {@link PagerFragment}*/
    public abstract void updatePRList(ArrayList<UserPRSort> prsort, ArrayList<UserPR> userPrs,
                                      String definition, int type, String name, String uid,
                                      Boolean box);
}
