package com.jalsator.kevinboirel.strivee.PR;

import java.util.ArrayList;

/**
 * Declares the methods for {@link UpdatePRActivity} class
 */
public interface IUpdatePRActivity {
    /** Go to a speciffed {@link androidx.fragment.app.Fragment}*/
    void inflateFragment(String fragment, String id, String name, String definition,
                         Boolean isMovement, ArrayList<String> weekHistory);

    /**Go to the history of the speciffed movement/wod*/
    void inflateFragmentHistory(String fragment, String movement, String id, String date, String value,
                                 String rpValue, ArrayList<String> weekHistory, Boolean isMovement,
                                 String rest, int count, int countUnit);
}
