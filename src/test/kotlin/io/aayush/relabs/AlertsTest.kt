/*
 * Checks the alerts screen for a signed-in user: unread marks, opening an alert's thread, marking
 * all read, and the empty message. Each test drives the UI and then checks the server's alert
 * data.
 */
package io.aayush.relabs

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import io.aayush.relabs.stubs.waitFor
import io.aayush.relabs.stubs.waitForText
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AlertsTest : AppTest() {

    /**
     * Tags are searched in the unmerged tree, since merging a clickable row hides its children's
     * tags.
     */
    private val unread get() = compose.onAllNodesWithTag("unread", useUnmergedTree = true)

    @Test
    fun listsAlertsWithUnreadMarkedAndOpensTheirThread() {
        launchAs("alice")
        open("Alerts")
        compose.waitForText("bob reacted to your post in Pixel 8 Pro kernel development")
        unread.assertCountEquals(2)
        open("carol replied to the thread Pixel 8 Pro kernel development")
        // "2 / 2" is the pager text, so the alert opened the thread on its second and last page.
        compose.waitForText("2 / 2")
        // Opening the alert must also mark it read on the server.
        compose.waitFor { server.data.alerts[0].read_date != 0L }
    }

    @Test
    fun markAllReadLeavesNoneUnread() {
        launchAs("alice")
        open("Alerts")
        compose.waitForText("bob reacted to your post in Pixel 8 Pro kernel development")
        compose.onNodeWithContentDescription("Mark all read").performClick()
        // Waits until no unread mark is left on screen, then checks every alert on the server.
        compose.waitFor { unread.fetchSemanticsNodes().isEmpty() }
        server.data.alerts.forEach { assertNotEquals(0L, it.read_date) }
    }

    @Test
    fun userWithoutAlertsSeesEmptyMessage() {
        launchAs("dave")
        open("Alerts")
        compose.waitForText("Nothing here yet")
    }
}
