/*
 * Runs PushNotificationService directly under Robolectric with only StandInRule, not the app's UI.
 * A new FCM token for a signed-in user must lead to a push token registered on the test server and
 * saved in the encrypted preferences; an incoming data message must post one notification with its
 * title and body whose tap intent targets MainActivity.
 */
package io.aayush.relabs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import io.aayush.relabs.service.PushNotificationService
import io.aayush.relabs.stubs.StandInRule
import io.aayush.relabs.utils.CommonModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @get:Rule
    val standIns = StandInRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use builds and creates a new service instance.
     */
    private val service get() = Robolectric.buildService(PushNotificationService::class.java).create().get()

    @Test
    fun newTokenRegistersAPushTokenForTheSignedInUser() {
        standIns.signIn("alice")
        service.onNewToken("device-token-1")
        val preferences = CommonModule.provideSharedPrefInstance(context, CommonModule.provideMasterKey(context))
        // The token may be saved after onNewToken returns, so the test polls the preferences for
        // up to ten seconds before asserting.
        val end = System.currentTimeMillis() + 10_000
        while (preferences.getString(CommonModule.PUSH_TOKEN, null) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        val pushToken = standIns.server.pushTokens[1]!!
        assertTrue(pushToken.startsWith("ExponentPushToken["))
        assertEquals(pushToken, preferences.getString(CommonModule.PUSH_TOKEN, null))
    }

    @Test
    fun messageShowsANotificationThatOpensTheApp() {
        service.onMessageReceived(
            RemoteMessage.Builder("relabs@fcm").addData("title", "New reply").addData("body", "carol replied").build()
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("carol replied", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
