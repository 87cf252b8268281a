/*
 * Stand-in for com.prof18.rssparser.RssParser, which no registry here serves: only rssparser 5.0.2
 * is served, whose parser is com.prof.rssparser.Parser. This class hands on to it, with only the
 * member that the app's RSS code calls.
 */
package com.prof18.rssparser

import com.prof.rssparser.Channel
import com.prof.rssparser.Parser

/**
 * Its getRssChannel returns the older Channel type, not RssChannel.
 */
class RssParser(private val parser: Parser = Parser.Builder().build()) {

    /** Fetches and parses the feed at [url]. */
    suspend fun getRssChannel(url: String): Channel = parser.getChannel(url)
}
