/*
 * Checks that the More screen, opened as alice, shows her name and the message, reaction and
 * trophy counts the test server holds for her.
 */
package io.aayush.relabs

import androidx.compose.ui.test.onNodeWithText
import io.aayush.relabs.stubs.waitForText
import org.junit.Test

class MoreTest : AppTest() {

    @Test
    fun showsTheSignedInUsersNameAndCounts() {
        launchAs("alice")
        open("More")
        compose.waitForText("alice")
        compose.onNodeWithText("Messages: 152").assertExists()
        compose.onNodeWithText("Reaction score: 87").assertExists()
        compose.onNodeWithText("Trophy points: 23").assertExists()
    }
}
