/*
 * The host side of test and start runs under Robolectric: StandInRule installs the device and
 * browser stand-ins and starts the forum stand-in, pointing the app at it (relabs.server);
 * startApp() is the start run itself, shared by StartApp and the tests.
 */
package io.aayush.relabs.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import io.aayush.relabs.MainActivity
import io.aayush.relabs.network.RetrofitModule
import io.aayush.relabs.utils.CommonModule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File

class StandInRule : ExternalResource() {
    lateinit var server: ForumServer

    override fun before() {
        AndroidKeyStoreStandIn.install()
        server = ForumServer()
        System.setProperty(RetrofitModule.SERVER_PROPERTY, server.start())
        BrowserStandIn.install(ApplicationProvider.getApplicationContext())
        // a phone is used by touch: no view takes focus when a screen opens
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    override fun after() {
        // Robolectric clears the main looper's queue after a test; what is left there runs first,
        // or a static dispatcher (Compose's AndroidUiDispatcher.Main, which paging uses) that
        // posted to it would wait forever in the next test
        shadowOf(Looper.getMainLooper()).idle()
        // the app's clients may still hold connections: the server stops all the same
        runCatching { server.shutdown() }
        System.clearProperty(RetrofitModule.SERVER_PROPERTY)
    }

    /** Saves a token of [username]'s in the app's preferences, as a finished sign-in does. */
    fun signIn(username: String) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        CommonModule.provideSharedPrefInstance(context, CommonModule.provideMasterKey(context))
            .edit().putString(CommonModule.ACCESS_TOKEN, server.signIn(username)).commit()
    }
}

/** Waits, letting the main looper run, until [condition] holds. */
fun ComposeTestRule.waitFor(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        Thread.sleep(20)
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitFor { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Launches MainActivity, waits for its first screen to finish loading, saves a screenshot of it
 * to [screenshot] and returns the texts it shows.
 */
fun startApp(compose: ComposeTestRule, screenshot: File): List<String> {
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    compose.waitFor {
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
            .fetchSemanticsNodes().isEmpty()
    }
    screenshot.parentFile?.mkdirs()
    scenario.onActivity { activity ->
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::collect)
    }
    collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return texts
}
