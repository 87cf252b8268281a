/*
 * The start run (see the README): starts the app under Robolectric against the stand-ins, prints
 * the texts of its first screen and saves a screenshot to target/start.png. With
 * -Drelabs.start.user=NAME a user of the forum stand-in is signed in first.
 */
package io.aayush.relabs.stubs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule(order = 0)
    val standIns = StandInRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        System.getProperty("relabs.start.user")?.let(standIns::signIn)
        val screenshot = File("target/start.png")
        val texts = startApp(compose, screenshot)
        println("First screen shows:")
        texts.forEach { println("  $it") }
        println("Screenshot: ${screenshot.absolutePath}")
    }
}
