package io.aayush.relabs.rss

import android.util.Log
import com.prof.rssparser.Article
import io.aayush.relabs.R
import io.aayush.relabs.network.RetrofitModule
import javax.inject.Inject

/**
 * The feeds' articles for the view model: null when a feed can't be read.
 */
class RSSNewsRepository @Inject constructor(private val rssNewsImpl: RSSNewsImpl) {

    suspend fun getArticles(feed: Int): List<Article>? {
        return try {
            rssNewsImpl.getArticles(FEEDS.getValue(feed).let { (url, name) -> RetrofitModule.address(url, "feeds/$name") })
        } catch (exception: Exception) {
            Log.e(TAG, "Failed to read feed", exception)
            null
        }
    }

    companion object {
        private const val TAG = "RSSNewsRepository"

        /** Each feed's title string, with its address and the name it has on a stand-in server. */
        val FEEDS = linkedMapOf(
            R.string.xda_portal to ("https://www.xda-developers.com/feed/" to "xda_portal"),
            R.string.android_devs to ("https://feeds.feedburner.com/blogspot/hsDu" to "android_devs"),
            R.string.arstech to ("https://feeds.arstechnica.com/arstechnica/index" to "arstech"),
            R.string.google_9to5 to ("https://9to5google.com/feed/" to "google_9to5")
        )
    }
}
