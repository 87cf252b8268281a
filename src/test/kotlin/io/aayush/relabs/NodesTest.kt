package io.aayush.relabs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import io.aayush.relabs.stubs.waitForText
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
        launchAs("alice")
        open("Devices")
        compose.onNodeWithText("Search devices").performClick()
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("pixel")
        field.performImeAction()
        compose.waitForText("Google Pixel 3")
        // the 12th match is on the server's second page
        compose.waitForText("Google Pixel 7 Pro")

        field.performTextClearance()
        field.performTextInput("nokia")
        field.performImeAction()
        compose.waitForText("No results found")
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
