package com.jalsator.kevinboirel.strivee.Login

import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login screen as a signed-out start opens it: the launcher (MainActivity) starts StartActivity. */
fun openLoginScreen(): StartActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    TestData.idle()
    val next = shadowOf(main).nextStartedActivity
    assertEquals(StartActivity::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
}
