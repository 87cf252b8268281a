/*
 * Lists the app's navigation destinations, each with a route string and a title string resource.
 * Thread takes arguments and builds its own concrete route, and node pages use a serializable
 * type-safe route.
 */
package io.aayush.relabs.ui.navigation

import androidx.annotation.StringRes
import io.aayush.relabs.R
import kotlinx.serialization.Serializable

sealed class Screen(val route: String, @StringRes val title: Int) {
    data object Login : Screen("login_screen", R.string.login)
    data object ThreadPreview : Screen("thread_preview_screen", R.string.thread_preview)
    /**
     * The route template has a required path argument, threadID, and a query argument, page.
     */
    data object Thread : Screen("thread_screen/{threadID}?page={page}", R.string.thread) {
        /**
         * Fills in the template, for example withID(42) gives "thread_screen/42?page=1".
         */
        fun withID(threadID: Int, page: Int = 1) = "thread_screen/$threadID?page=$page"
    }
    data object Alerts : Screen("alerts_screen", R.string.alerts)
    data object NodePreview : Screen("node_preview_screen", R.string.forum_preview)
    data object Node : Screen("node_screen", R.string.node)
    data object News : Screen("news_screen", R.string.news)
    data object More : Screen("more_screen", R.string.more)

    /**
     * The route of one node's page, named by its handle; it shows as [Node].
     */
    @Serializable
    data class NodeDetail(val handle: String)
}
