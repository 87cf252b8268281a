package io.aayush.relabs.network

import android.util.Log
import io.aayush.relabs.network.data.alert.Alert
import io.aayush.relabs.network.data.expo.ExpoPushTokenRequest
import io.aayush.relabs.network.data.node.Node
import io.aayush.relabs.network.data.node.NodeInfo
import io.aayush.relabs.network.data.node.Nodes
import io.aayush.relabs.network.data.post.PostReply
import io.aayush.relabs.network.data.react.PostReact
import io.aayush.relabs.network.data.react.React
import io.aayush.relabs.network.data.thread.Thread
import io.aayush.relabs.network.data.thread.ThreadInfo
import io.aayush.relabs.network.data.user.User
import javax.inject.Inject

/**
 * Wraps the forum API and the push-token service for the view models: a call that fails returns
 * null (or false) instead of throwing.
 */
class XDARepository @Inject constructor(
    private val expoInterface: ExpoInterface,
    private val xdaInterface: XDAInterface
) {

    suspend fun getMe(): User? = safeExecute { xdaInterface.getMe().me }

    suspend fun getWhatsNew(): List<Thread>? = safeExecute { xdaInterface.getWhatsNew().threads }

    suspend fun getWatchedThreads(): List<Thread>? =
        safeExecute { xdaInterface.getWatchedThreads().threads }

    suspend fun getThreadInfo(id: Int, page: Int = 1): ThreadInfo? =
        safeExecute { xdaInterface.getThreadInfo(id, page) }

    suspend fun watchThread(id: Int, watch: Boolean): Boolean =
        safeExecute { xdaInterface.watchThread(id, !watch).success } ?: false

    suspend fun postReply(threadID: Int, message: String): PostReply? =
        safeExecute { xdaInterface.postReply(threadID, message) }

    /**
     * The API numbers reactions from 1 in the order of [React].
     */
    suspend fun reactToPost(postID: Int, react: React): PostReact? =
        safeExecute { xdaInterface.reactToPost(postID, react.ordinal + 1) }

    suspend fun getAlerts(): List<Alert>? = safeExecute { xdaInterface.getAlerts().alerts }

    suspend fun markAlertRead(id: Int): Boolean =
        safeExecute { xdaInterface.markAlert(id, true).success } ?: false

    suspend fun markAllAlertsRead(): Boolean =
        safeExecute { xdaInterface.markAllAlerts(true).success } ?: false

    suspend fun getInventory(): List<Node>? = safeExecute { xdaInterface.getInventory().nodes }

    suspend fun getWatchedNodes(): List<Node>? =
        safeExecute { xdaInterface.getWatchedNodes().nodes }

    suspend fun searchNodes(query: String, page: Int): Nodes? =
        safeExecute { xdaInterface.searchNodes(query, page) }

    suspend fun getNode(handle: String): NodeInfo? = safeExecute { xdaInterface.getNode(handle) }

    suspend fun getExpoPushToken(deviceToken: String): String? = safeExecute {
        expoInterface.getExpoPushToken(ExpoPushTokenRequest(deviceToken)).data.expoPushToken
    }

    suspend fun registerPushToken(token: String): Boolean =
        safeExecute { xdaInterface.registerPushToken(token).success } ?: false

    private suspend fun <T> safeExecute(call: suspend () -> T): T? {
        return try {
            call()
        } catch (exception: Exception) {
            Log.e(TAG, "Request failed", exception)
            null
        }
    }

    private companion object {
        const val TAG = "XDARepository"
    }
}
