package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.View
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Invite a friend (share sheet), and the premium banner, which leads a non-premium user to the premium screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTabInviteTest {

    @Before
    fun clean() = TestData.reset()

    @Test
    fun invitesAFriendAndTheBannerLeadsToThePremiumScreen() {
        TestData.signedInAthlete()
        val home = HomeTab.open()

        TestData.tap(home.findViewById(R.id.inviteFriendButton))
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Join me on the app!", share.getStringExtra(Intent.EXTRA_TEXT))

        // The user is not premium: the banner opens the premium screen.
        TestData.tap(home.findViewById(R.id.bannerAscend))
        assertEquals(PremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
