/*
 * Checks login: the login screen without a token, sign-in through the browser's answer leading to
 * the thread list, the token kept for the next start, and a cancelled or refused answer leaving
 * the button usable. These tests launch MainActivity directly, without launchAs, so no one is
 * signed in at the start.
 */
package io.aayush.relabs

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.aayush.relabs.stubs.BrowserStandIn
import io.aayush.relabs.stubs.startApp
import io.aayush.relabs.stubs.waitForText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics, so the screenshot holds real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : AppTest() {

    @Test
    fun startShowsLoginScreenWithoutToken() {
        // Deleted first, so a non-empty file proves this run wrote it.
        val screenshot = File("target/test-start.png").apply { delete() }
        val texts = startApp(compose, screenshot)
        assertTrue(texts.toString(), "Continue with XDA" in texts && "ReLabs" in texts)
        assertTrue(screenshot.length() > 0)
    }

    @Test
    fun signInSavesTokenAndOpensThreadListThenAndOnNextStart() {
        // No user is signed in, so the login button shows.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Continue with XDA").performClick()
        compose.onNodeWithText("Logging in…").assertExists()
        // Delivers the browser's answer for the given user to the activity.
        scenario.onActivity { BrowserStandIn.answer(it, "alice") }
        compose.waitForText("Pixel 8 Pro kernel development")
        scenario.close()

        // A second launch with no sign-in reaches the list only if the token was saved.
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Pixel 8 Pro kernel development")
        assertTrue(compose.onAllNodesWithText("Continue with XDA").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun cancelledSignInLeavesLoginWithButtonEnabled() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Continue with XDA").performClick()
        // A null answer is a cancelled sign-in.
        scenario.onActivity { BrowserStandIn.answer(it, null) }
        compose.onNodeWithText("Continue with XDA").assertIsEnabled()
    }

    @Test
    fun refusedCodeLeavesLoginWithButtonEnabled() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Continue with XDA").performClick()
        // no such forum user: the token endpoint refuses the code
        scenario.onActivity { BrowserStandIn.answer(it, "mallory") }
        compose.waitForText("Continue with XDA")
        compose.onNodeWithText("Continue with XDA").assertIsEnabled()
    }
}
