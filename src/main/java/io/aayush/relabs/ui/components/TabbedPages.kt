/*
 * Shows a row of tabs above a horizontal pager, and both are driven by one PagerState. Tapping a
 * tab animates the pager to that page. Swiping moves the tab indicator, because the row reads the
 * same currentPage. A collector on currentPage reports every page change to the caller, including
 * the first page when the composable enters composition.
 */
package io.aayush.relabs.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.launch

/**
 * Tabs over a pager, as on the node preview screen: [onPageShown] runs each time a page comes
 * into view, so it loads (or reloads) that page's data.
 */
@Composable
fun TabbedPages(
    pages: List<Int>,
    onPageShown: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit
) {
    // The page count lambda reads pages.size. An empty list gives a pager with no pages.
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    // Keyed on pagerState, so a single collector runs for the life of the state. snapshotFlow
    // emits the starting page at once and after that only changed values, so going from page 0 to
    // 1 and back to 0 calls onPageShown three times.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onPageShown(it) }
    }
    Column(modifier = modifier) {
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // Each title is a string resource id, and its index in the list is the page index.
            pages.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(text = stringResource(title), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                )
            }
        }
        // content receives the page index, not the title resource.
        HorizontalPager(state = pagerState) { content(it) }
    }
}
