package com.jalsator.kevinboirel.strivee.Box;

/**
 * Declares the methods for {@link SelectBoxActivity} class
 */
public interface ISelectBoxActivity {
    /** Go to {@link SelectBoxFragment} passing the specifed id */
    void inflateFragment(String fragment, Boolean viewpager, String id, String name, String address);
}
