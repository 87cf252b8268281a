/*
 * Shows news feeds as tabbed pages, one page per feed in the view model's feeds list. Each time a
 * page comes into view, its feed's articles are fetched again. The page shows that feed's entry
 * from the shared articles map through LoadedList. Each article becomes a NewsItem whose
 * thumbnail, text and date fall back to a local drawable or empty strings when missing. Tapping an
 * article with a link opens the link through the view model.
 */
package io.aayush.relabs.ui.screens.news

import android.text.Html
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import io.aayush.relabs.R
import io.aayush.relabs.newsitem.NewsItem
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.components.TabbedPages
import io.aayush.relabs.ui.navigation.Screen

@Composable
fun NewsScreen(
    navHostController: NavHostController,
    viewModel: NewsViewModel = hiltViewModel()
) {
    // There is one loading flag for all feeds, so a load on any page affects what every page
    // shows.
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val articles by viewModel.articles.collectAsStateWithLifecycle()
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MainTopAppBar(screen = Screen.News, navHostController = navHostController) }
    ) { innerPadding ->
        TabbedPages(
            pages = viewModel.feeds,
            onPageShown = { viewModel.fetchArticles(viewModel.feeds[it]) },
            modifier = Modifier.padding(innerPadding)
        ) { page ->
            val feed = viewModel.feeds[page]
            LoadedList(
                items = articles[feed],
                loading = loading,
                onRetry = { viewModel.fetchArticles(feed) }
            ) { list ->
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // There is no item key, so rows are identified by their position in the list.
                    items(list) { article ->
                        val landscape = painterResource(R.drawable.ic_landscape)
                        NewsItem(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            backgroundColor = Color(0xFF263238),
                            thumbnail = if (article.image.isNullOrBlank()) landscape else rememberAsyncImagePainter(
                                model = article.image,
                                placeholder = landscape,
                                error = landscape
                            ),
                            headline = article.title ?: "",
                            description = Html.fromHtml(article.description ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim(),
                            author = article.author ?: "",
                            date = article.pubDate ?: "",
                            onClicked = { article.link?.let { viewModel.openArticle(context, it) } }
                        )
                    }
                }
            }
        }
    }
}
