/*
 * Keeps each feed's articles in one map keyed by the feed's Int key, plus one loading flag shared
 * by all feeds. fetchArticles replaces that feed's entry in the map with the repository's result,
 * null included. openArticle opens a link in the injected Custom Tab.
 */
package io.aayush.relabs.ui.screens.news

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prof.rssparser.Article
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.rss.RSSNewsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Each feed's articles by its title string; null when its last load failed.
 */
@HiltViewModel
class NewsViewModel @Inject constructor(
    private val rssNewsRepository: RSSNewsRepository,
    private val customTabsIntent: CustomTabsIntent
) : ViewModel() {

    /**
     * The keys of FEEDS in that map's iteration order, which fixes the tab order.
     */
    val feeds = RSSNewsRepository.FEEDS.keys.toList()

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    /**
     * Starts empty, so a feed has no entry until its first fetch.
     */
    private val _articles = MutableStateFlow<Map<Int, List<Article>?>>(emptyMap())
    val articles: StateFlow<Map<Int, List<Article>?>> get() = _articles.asStateFlow()

    fun fetchArticles(feed: Int) {
        viewModelScope.launch {
            _loading.value = true
            // Assigning a new map with this feed's entry added or replaced makes the StateFlow
            // emit. For example, a failed fetch of feed A sets A to null and leaves other feeds as
            // they were.
            _articles.value += feed to rssNewsRepository.getArticles(feed)
            _loading.value = false
        }
    }

    fun openArticle(context: Context, link: String) {
        // Uses the context supplied by the caller, because launchUrl needs a context to start the
        // tab.
        customTabsIntent.launchUrl(context, Uri.parse(link))
    }
}
