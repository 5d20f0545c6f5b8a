package com.jalsator.kevinboirel.strivee.Login

import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login screen as a signed-out start opens it: the launcher (MainActivity) starts StartActivity, which covers it. */
fun openLoginScreen(): StartActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    TestData.idle()
    val next = shadowOf(main.get()).nextStartedActivity
    assertEquals(StartActivity::class.java.name, next.component!!.className)
    val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
    main.pause().stop()
    return start
}
