/*
 * Robolectric tests that start MainActivity through the launcher intent and check which screen a
 * signed-out and a signed-in user end on. launch drains the main looper after setup so that a
 * startActivity posted during startup gets recorded. It then builds the one activity MainActivity
 * started, if any, from that same intent. NATIVE graphics mode lets screenshot render real pixels.
 */
package com.jalsator.kevinboirel.strivee

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.jalsator.kevinboirel.strivee.Login.StartActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Wod.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as Android does it: the Application (Utils.App), then the launcher activity.
 * `mvn -B test -Dtest=AppStartTest` also prints the screen that opened and writes a picture of it
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Before
    fun clean() = TestData.reset()

    /** Starts the launcher activity and follows the activity it opens, if any. */
    private fun launch(): Activity {
        val launcher = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns; null means MainActivity stayed on
        // screen, so it is returned itself.
        val next = shadowOf(launcher).nextStartedActivity ?: return launcher
        val opened = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return opened
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // Nothing attaches the decor view to a display, so it is measured and laid out at a fixed
        // 1080 by 1920 before drawing into a bitmap of the same size.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality value 100 has no effect; the target folder is relative
        // to the working directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen opened: ${activity.javaClass.name} (picture: target/screen.png)")
    }

    @Test
    fun signedOutStartOpensTheLoginScreen() {
        val opened = launch()
        screenshot(opened)
        assertTrue(opened is StartActivity)
    }

    @Test
    fun signedInStartOpensTheHomeTab() {
        TestData.signedInAthlete()
        val opened = launch() as MainActivity
        // The home fragment must be the one registered under the tag wod, and isVisible also
        // requires it to be added and not hidden.
        assertEquals(opened.homeFragment, opened.supportFragmentManager.findFragmentByTag("wod"))
        assertTrue(opened.homeFragment.isVisible)
    }
}
