/*
 * Base for the UI tests: rules set up the server and a Compose rule without an activity, and
 * helpers launch MainActivity as a user, click by text and collect TextViews. Subclasses start the
 * activity themselves, through launchAs or ActivityScenario.
 */
package io.aayush.relabs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.aayush.relabs.stubs.StandInRule
import io.aayush.relabs.stubs.waitForText
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app against the stand-ins, on a tall screen that shows a page of posts whole; launchAs
 * starts MainActivity with a user signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
abstract class AppTest {
    /**
     * Order 0 is the outer rule, so the server and its data are set up before the Compose rule and
     * torn down after it.
     */
    @get:Rule(order = 0)
    val standIns = StandInRule()

    /**
     * Empty rule: it attaches to whatever activity the test launches.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    val server get() = standIns.server
    /**
     * Set only by launchAs, so textViews works only after it.
     */
    lateinit var scenario: ActivityScenario<MainActivity>

    fun launchAs(username: String) {
        standIns.signIn(username)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Waits for the clickable [text] and clicks it. */
    fun open(text: String) {
        compose.waitForText(text)
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    /** The TextViews on screen: the posts' bodies. */
    fun textViews(): List<TextView> {
        val found = mutableListOf<TextView>()
        // Depth-first walk from the window's decor view, collecting TextViews in layout order.
        fun walk(view: View) {
            if (view is TextView) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        // onActivity runs the walk on the main thread, where views may be read.
        scenario.onActivity { walk(it.window.decorView) }
        return found
    }
}
