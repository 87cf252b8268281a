/*
 * Tests the News screen as alice: each feed tab must load its own headlines, a tapped article must
 * start an activity for its link, and a feed whose request fails must offer Retry, which loads
 * once the server stops failing.
 */
package io.aayush.relabs

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.aayush.relabs.stubs.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsTest : AppTest() {

    @Test
    fun eachFeedShowsItsArticlesAndOneOpensInACustomTab() {
        launchAs("alice")
        open("News")
        compose.waitForText("Android 16 QPR3 beta lands on Pixels")
        listOf(
            "Android Developers" to "Compose 1.8 is stable",
            "Ars Technica" to "A closer look at phone repairability",
            "9to5Google" to "Pixel Feature Drop rolls out"
        ).forEach { (feed, headline) ->
            compose.onNodeWithText(feed).performClick()
            compose.waitForText(headline)
        }
        compose.onNodeWithText("Pixel Feature Drop rolls out").performClick()
        // Robolectric records started activities instead of running them; nextStartedActivity
        // takes the latest, the one the tapped article launched.
        val started = shadowOf(ApplicationProvider.getApplicationContext<ReLabsApplication>()).nextStartedActivity
        assertEquals("https://news.example.com/google_9to5/1", started.dataString)
    }

    @Test
    fun failedFeedOffersRetryThatLoads() {
        server.failing += "/feeds/xda_portal"
        launchAs("alice")
        open("News")
        compose.waitForText("Retry")
        // Clearing the set before tapping lets the retried request succeed, while the earlier
        // failure has already produced the button.
        server.failing.clear()
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Android 16 QPR3 beta lands on Pixels")
    }
}
