/*
 * Tests actions in a thread as alice, checking the screen and the test server's data: like and
 * unlike, a reply carrying a quote, a refused reply, the watch toggle and sharing. openThread
 * waits for the page indicator, and reply types into the only text field and taps Reply.
 */
package io.aayush.relabs

import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import io.aayush.relabs.stubs.waitFor
import io.aayush.relabs.stubs.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ThreadActionsTest : AppTest() {

    private fun openThread(title: String) {
        launchAs("alice")
        open(title)
        // The page indicator reads like 1 / 2, so matching its start shows that the first page has
        // loaded.
        compose.waitForText("1 /", substring = true)
    }

    private fun reply(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Reply").performClick()
    }

    @Test
    fun likeFillsAndNamesTheUserThenTakesItBack() {
        openThread("Pixel 8 Pro kernel development")
        compose.waitForText("carol reacted to this")
        // Index 0 is the first post's button; assertIsOff checks its toggle state before the
        // click.
        compose.onAllNodesWithContentDescription("Like")[0].assertIsOff().performClick()
        compose.waitForText("You and carol reacted to this")
        compose.onAllNodesWithContentDescription("Like")[0].assertIsOn()
        // Alice's like is checked as user 1 with reaction id 1, the first reaction title, since
        // reaction ids count from 1.
        assertTrue(server.data.posts[0].reactions.any { it.user_id == 1 && it.reaction_id == 1 })
        compose.onAllNodesWithContentDescription("Like")[0].performClick()
        compose.waitForText("carol reacted to this")
        assertTrue(server.data.posts[0].reactions.none { it.user_id == 1 })
    }

    @Test
    fun replyCarriesQuotedPostAndEmptiesTheQuoteList() {
        openThread("Pixel 8 Pro kernel development")
        // Index 3 quotes the fourth post on the page.
        compose.onAllNodesWithContentDescription("Quote")[3].performClick()
        assertEquals("Added to the quote list", ShadowToast.getTextOfLatestToast())
        reply("Thanks for the answer")
        compose.waitForText("2 / 2")
        compose.waitFor { textViews().any { it.text.contains("Thanks for the answer") } }
        val last = server.data.posts.last()
        assertTrue(last.message, last.message.contains("<blockquote>bob said: Yes, the camera HAL is untouched.</blockquote>"))

        reply("Second")
        // The second reply's message is exactly its text, which holds only if the first reply
        // emptied the quote list.
        compose.waitFor { server.data.posts.last().message == "Second" }
    }

    @Test
    fun refusedReplyKeepsTheFieldAndSaysSo() {
        // The server refuses replies in this thread, so the typed text must survive a failed send.
        openThread("OnePlus 12 custom ROMs")
        reply("Hello")
        compose.waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong. Check your connection." }
        compose.waitForText("Hello")
        assertEquals(10, server.data.posts.size)
    }

    @Test
    fun watchToggleChangesTheServersWatchedState() {
        openThread("Pixel 8 Pro kernel development")
        val watch = compose.onNodeWithContentDescription("Watched")
        watch.assertIsOn().performClick()
        // Waits until the server has dropped user 1 from the thread's watchers and the toggle
        // shows off; runCatching turns a failed assertion into false.
        compose.waitFor { 1 !in server.data.threads[0].watchers && runCatching { watch.assertIsOff() }.isSuccess }
        watch.performClick()
        compose.waitFor { 1 in server.data.threads[0].watchers }
    }

    @Test
    fun shareStartsAChooserWithThePostsLink() {
        openThread("Pixel 8 Pro kernel development")
        compose.onAllNodesWithContentDescription("Share post")[0].performClick()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<ReLabsApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the post's link, ending in its post path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/posts/1/"))
    }
}
