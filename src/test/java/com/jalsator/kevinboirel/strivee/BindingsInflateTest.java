/*
 * Robolectric test that checks layouts in two passes within one themed activity. The first pass
 * calls each generated binding's static inflate, found by reflection; the second inflates every
 * XML file in the layout source folder. Failures from both passes go into one list that is
 * asserted once at the end, so a single run reports every broken layout rather than stopping at
 * the first.
 */
package com.jalsator.kevinboirel.strivee;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout in src/main/res/layout inflates in an activity themed like the app's screens, and
 * every class in databinding/ finds its views there: a missing id or a view of the wrong type fails
 * its static inflate.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private static final String PKG = "com.jalsator.kevinboirel.strivee.databinding";

    @Test
    public void everyLayoutAndBindingInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The theme is set before the inflater is taken, so theme attributes the layouts reference
        // can resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();

        URL dir = getClass().getClassLoader().getResource(PKG.replace('.', '/'));
        // Only top-level files ending in Binding.class are kept; the directory is read from the
        // test classpath, so it must exist there as a plain folder.
        String[] classes = new File(dir.toURI()).list((d, name) -> name.endsWith("Binding.class"));
        for (String file : classes) {
            Class<?> c = Class.forName(PKG + "." + file.replace(".class", ""));
            try {
                ViewBinding binding;
                try {
                    // Bindings of merge-rooted layouts lack this one-argument form, so the lookup
                    // throws NoSuchMethodException and the two-argument form below gets a fresh
                    // FrameLayout as its required parent.
                    Method m = c.getMethod("inflate", LayoutInflater.class);
                    binding = (ViewBinding) m.invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) m.invoke(null, inflater, new FrameLayout(activity));
                }
                if (binding.getRoot() == null) failures.add(c.getSimpleName() + ": no root");
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate threw; the message records the cause, such as
                // a missing-view error, not the wrapper.
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }

        // the layouts that no binding class covers
        for (File f : new File("src/main/res/layout").listFiles()) {
            String name = f.getName().replace(".xml", "");
            // getIdentifier returns 0 for an unknown name, and inflating id 0 throws a
            // RuntimeException that is recorded below; every file in the folder is inflated here,
            // including those a binding already covered.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                inflater.inflate(id, new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }

        assertTrue(classes.length + " bindings; failures:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
