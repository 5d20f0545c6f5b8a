package com.jalsator.kevinboirel.strivee.Login;

import java.util.HashMap;

/**
 * Declares the methods for {@link RegisterActivity} class
 */
public interface IRegisterActivity {
    /** Go to a specifed {@link androidx.fragment.app.Fragment} fragment*/
    void inflateFragment(String fragment, HashMap gender);
    /** Go to {@link SelectBoxFragment} passing the specifed id */
    void inflateSelectBoxFragment(String fragment, String id);
    /** Engage user to the specifed id */
    void inflateEngageSelectBoxFragment(String fragment, Boolean viewpager, String id, String name, String address);
    /** Go to {@link com.jalsator.kevinboirel.strivee.MainActivity} activity*/
    void goToMainActivity();
}
