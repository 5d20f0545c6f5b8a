package com.jalsator.kevinboirel.strivee.PR;

import androidx.fragment.app.Fragment;

import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod;
import com.jalsator.kevinboirel.strivee.Model.UserPR;

import java.util.ArrayList;

/**
 * Declares the methods for {@link MyBenchmarksFragment} and {@link BenchmarksFragment} class
 */
public abstract class BaseBenchmarksFragment extends Fragment {

    /** Method used to update the benchmarks wods and PRs list*/
    public abstract void updatePRList(ArrayList<BenchmarksWod> girls,
                                      ArrayList<BenchmarksWod> hero,
                                      ArrayList<BenchmarksWod> notes,
                                      ArrayList<BenchmarksWod> movements,
                                      ArrayList<UserPR> userPrs, String definition, int type, String name,
                                      String uid, Boolean box);
}
