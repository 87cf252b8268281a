/*
 * Tests the thread list and a thread's pages as alice. Post bodies are Android TextViews found by
 * body() through their text, so quotes and links are checked as spans on them; the last test fails
 * the list's request on the test server, expects an error with Retry, and clears the failure
 * before retrying.
 */
package io.aayush.relabs

import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.aayush.relabs.stubs.waitFor
import io.aayush.relabs.stubs.waitForText
import io.aayush.relabs.utils.DesignQuoteSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ThreadTest : AppTest() {

    /**
     * first throws if no view contains the text, so a bare call works as an assertion.
     */
    private fun body(text: String) = textViews().first { it.text.contains(text) }

    @Test
    fun threadListShowsWhatsNewAndWatchedThreads() {
        launchAs("alice")
        compose.waitForText("Galaxy S24 Ultra root guide")
        compose.onNodeWithText("OnePlus 12 custom ROMs").assertExists()
        compose.onNodeWithText("Watched").performClick()
        // The thread absent from the Watched tab must disappear before the watched one is looked
        // for, so the old list cannot satisfy the next wait.
        compose.waitFor { compose.onAllNodesWithText("OnePlus 12 custom ROMs").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Pixel 8 Pro kernel development")
    }

    @Test
    fun threadShowsPostsPageByPageWithQuotesAndLinks() {
        launchAs("alice")
        open("Pixel 8 Pro kernel development")
        compose.waitForText("1 / 2")
        val quoted = body("Booted fine").text as Spanned
        assertTrue(quoted.getSpans(0, quoted.length, DesignQuoteSpan::class.java).isNotEmpty())

        val post = body("Sources for the new kernel")
        (post.text as Spanned).getSpans(0, post.text.length, ClickableSpan::class.java).single().onClick(post)
        // The link's click started a view activity that Robolectric recorded, carrying the link as
        // its data.
        val started = shadowOf(ApplicationProvider.getApplicationContext<ReLabsApplication>()).nextStartedActivity
        assertEquals("https://github.com/example/pixel8-kernel", started.dataString)

        compose.onNodeWithContentDescription("Next page").performClick()
        compose.waitForText("2 / 2")
        body("Confirmed, Wi-Fi stays up now.")
    }

    @Test
    fun failedLoadOffersRetryThatLoads() {
        server.failing += "/api/threads/whats-new"
        launchAs("alice")
        compose.waitForText("Retry")
        compose.onNodeWithText("Something went wrong", substring = true).assertExists()
        server.failing.clear()
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Galaxy S24 Ultra root guide")
    }
}
