package com.jalsator.kevinboirel.strivee.Login

import android.os.Looper
import android.view.View
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The login screen as a signed-out start opens it: the launcher (MainActivity) starts StartActivity, which covers it. */
fun openLoginScreen(): StartActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    TestData.idle()
    val next = shadowOf(main.get()).nextStartedActivity
    assertEquals(StartActivity::class.java.name, next.component!!.className)
    assertTrue(main.get().isFinishing) // Back on the login screen does not reopen the signed-out main screen
    val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
    main.pause().stop()
    return start
}

/** "Continue with email": the sign-in form, hidden until then, fades in (200 ms) as the first step's buttons fade out. */
fun openEmailForm(start: StartActivity) {
    assertFalse(start.findViewById<View>(R.id.emailText).isShown)
    TestData.tap(start.findViewById(R.id.continueWithEmailButton))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    assertFalse(start.findViewById<View>(R.id.createAccountButton).isShown)
}
