/*
 * Tests the Devices screen as alice: its inventory and watched tabs, search that pages through
 * results and reports none, a result avatar's width, and a device page whose threads open;
 * searchAsAlice returns the field so a test can clear it and search again.
 */
package io.aayush.relabs

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import io.aayush.relabs.stubs.waitFor
import io.aayush.relabs.stubs.waitForText
import kotlin.math.abs
import org.junit.Test

class NodesTest : AppTest() {

    @Test
    fun inventoryAndWatchedTabsListTheServersNodes() {
        launchAs("alice")
        open("Devices")
        compose.waitForText("Google Pixel 8 Pro")
        compose.onNodeWithText("Watched").performClick()
        compose.waitForText("Samsung Galaxy S24 Ultra")
        compose.onNodeWithText("OnePlus 12").assertExists()
    }

    @Test
    fun searchPagesThroughMatchesAndSaysWhenNoneMatch() {
        val field = searchAsAlice("pixel")
        compose.waitForText("Google Pixel 3")
        // the 12th match is on the server's second page
        compose.waitForText("Google Pixel 7 Pro")

        field.performTextClearance()
        field.performTextInput("nokia")
        field.performImeAction()
        compose.waitForText("No results found")
    }

    @Test
    fun searchResultAvatarTakesATenthOfItsRow() {
        searchAsAlice("pixel 3")
        // Matches an image with an empty content description whose parent also holds the result's
        // title, that is, the avatar in that result's row.
        val avatar = hasContentDescription("") and hasParent(hasAnyDescendant(hasText("Google Pixel 3")))
        compose.waitFor {
            val image = compose.onAllNodes(avatar, true).fetchSemanticsNodes().firstOrNull() ?: return@waitFor false
            val row = image.parent!!
            // The row's width less 32 dp, in pixels at the row's own density, is the width the
            // avatar must take a tenth of.
            val inner = row.size.width - with(row.layoutInfo.density) { 32.dp.roundToPx() }
            // A one-pixel tolerance absorbs rounding: with a 1080 px row at density 2.625, 32 dp
            // is 84 px, leaving 996, so widths from 98.6 to 100.6 px pass.
            abs(image.size.width - inner / 10f) <= 1
        }
    }

    /** Opens the device search as alice and submits [query]; returns the search field. */
    private fun searchAsAlice(query: String): SemanticsNodeInteraction {
        launchAs("alice")
        open("Devices")
        compose.onNodeWithText("Search devices").performClick()
        // onNode fails unless exactly one node accepts text input, so the search field must be the
        // only editable node shown.
        return compose.onNode(hasSetTextAction()).apply {
            performTextInput(query)
            performImeAction()
        }
    }

    @Test
    fun nodePageListsItsThreadsWhichOpen() {
        launchAs("alice")
        open("Devices")
        open("Google Pixel 8 Pro")
        compose.waitForText("Google • 1 threads", substring = true)
        open("Pixel 8 Pro kernel development")
        compose.waitForText("1 / 2")
    }
}
