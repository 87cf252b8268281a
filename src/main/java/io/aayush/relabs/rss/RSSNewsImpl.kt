package io.aayush.relabs.rss

import com.prof.rssparser.Article
import com.prof18.rssparser.RssParser
import javax.inject.Inject

/**
 * Reads a feed through the RssParser.
 */
class RSSNewsImpl @Inject constructor(private val parser: RssParser) {

    suspend fun getArticles(url: String): List<Article> = parser.getRssChannel(url).articles
}
