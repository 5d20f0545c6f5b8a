/*
 * Checks a workout card's media on the home tab. Two workouts are seeded with positions 1 and 2.
 * The first carries two attached image URLs, and the second is a video workout with a media ID.
 * The video card loads the YouTube embed URL built from that ID, and the first card's media button
 * opens WorkoutMediaActivity with one list item per attachment.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workout's media: the images attached to it, and a YouTube video in the card. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {

    @Before
    fun clean() = TestData.reset()

    @Test
    fun opensTheAttachedImagesAndShowsTheVideo() {
        TestData.signedInAthlete()
        HomeTab.wod("w1", "Fran", mapOf("position" to 1L,
            "mediaAttached" to arrayListOf(hashMapOf("url" to "file:///tmp/a.jpg"), hashMapOf("url" to "file:///tmp/b.jpg"))))
        HomeTab.wod("w2", "Technique", mapOf("position" to 2L, "resultType" to "video", "mediaID" to "abc123"))
        val home = HomeTab.open()
        val cards = HomeTab.rows(HomeTab.cards(home))

        val video = cards[1].findViewById<WebView>(R.id.youtubeWebView)
        assertEquals(View.VISIBLE, video.visibility)
        // The embed URL is the mediaID appended to the YouTube embed path.
        assertEquals("https://www.youtube.com/embed/abc123", shadowOf(video).lastLoadedUrl)

        assertEquals("2 Images", cards[0].findViewById<TextView>(R.id.mediaButtonTitle).text.toString())
        TestData.tap(TestData.homeCard(home).findViewById(R.id.mediaButtonLayout))
        val media = Robolectric.buildActivity(WorkoutMediaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Two attachments give two adapter items.
        assertEquals(2, media.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
