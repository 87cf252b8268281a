/*
 * Builds the node browsing screen: a top search bar whose expanded area shows paged search
 * results, above a two-tab pager listing the user's inventory and watched nodes. Every value shown
 * comes from view model flows collected into Compose state, and every user action goes back to the
 * view model as a call: query edits, submit, expand or collapse, clear, and a fetch for each page.
 * The pager's current page decides which list is fetched, and the tabs only scroll the pager, so
 * tab and page stay in step. Tapping a row, whether in search results or either list, navigates to
 * the node detail route for that node's handle. NodeItems renders a LazyPagingItems stream
 * according to its refresh load state.
 */
package io.aayush.relabs.ui.screens.nodepreview

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import io.aayush.relabs.R
import io.aayush.relabs.network.data.node.Node
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.navigation.Screen
import kotlinx.coroutines.launch

/**
 * Screen with two pages showing the user's inventory and the nodes they're watching,
 * plus a search bar to search through all available nodes.
 */
@Composable
fun NodePreviewScreen(
    navHostController: NavHostController,
    viewModel: NodePreviewViewModel = hiltViewModel()
) {
    // Collected as LazyPagingItems so pages are pulled on demand as rows are read; itemCount,
    // loadState and retry below all come from this one object.
    val searchResults: LazyPagingItems<Node> = viewModel.searchResults.collectAsLazyPagingItems()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started, so these
    // values only update while the screen is visible.
    val shouldShowSearchResults by viewModel.shouldShowSearchResults.collectAsStateWithLifecycle()
    val isSearching by viewModel.isSearching.collectAsStateWithLifecycle()
    // The explicit String type makes the delegated state read as a plain string, as needed by the
    // query parameter and the isNotEmpty check below.
    val searchText: String by viewModel.searchQuery.collectAsStateWithLifecycle()

    // Scaffold measures the top bar first and hands its height to content as innerPadding, which
    // the column applies so the tabs start below the search bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The bar is driven entirely by view model state: the shown text is searchText,
                // and typing goes through updateSearchQuery, so a keystroke appears only once the
                // view model's flow emits it back. active mirrors isSearching, and onActiveChange
                // forwards the bar's own expand and collapse requests.
                SearchBar(
                    modifier = Modifier.align(Alignment.Center),
                    query = searchText,
                    onQueryChange = viewModel::updateSearchQuery,
                    onSearch = { viewModel.submitSearch(searchText) },
                    active = isSearching,
                    onActiveChange = { viewModel.setSearching(it) },
                    placeholder = { Text(text = stringResource(R.string.search_bar_placeholder_text)) },
                    leadingIcon = {
                        if (isSearching) {
                            // While the bar is expanded, the leading icon becomes a back button
                            // that collapses the bar through setSearching(false); it does not pop
                            // the navigation stack.
                            IconButton(onClick = { viewModel.setSearching(false) }) {
                                Icon(
                                    Icons.AutoMirrored.Rounded.ArrowBack,
                                    contentDescription = "Back"
                                )
                            }
                        } else {
                            Icon(Icons.Rounded.Search, contentDescription = "Search")
                        }
                    },
                    trailingIcon = {
                        if (searchText.isNotEmpty()) {
                            // The clear button sits inside AnimatedContent keyed on isSearching,
                            // so it animates in and out as the bar expands or collapses; with
                            // empty text the trailing slot holds nothing.
                            AnimatedContent(
                                targetState = isSearching
                            ) { searching ->
                                if (searching) {
                                    // Passed as a method reference, so the click calls
                                    // clearSearchText with no arguments.
                                    IconButton(
                                        onClick = viewModel::clearSearchText,
                                    ) {
                                        Icon(
                                            imageVector = Icons.Rounded.Close,
                                            contentDescription = ""
                                        )
                                    }
                                }
                            }
                        }
                    },
                ) {
                    // This is the content of the expanded bar; toggling shouldShowSearchResults
                    // animates between the results area and an empty one.
                    AnimatedContent(targetState = shouldShowSearchResults) { shouldShow ->
                        when (shouldShow) {
                            true -> {
                                // The checks run in order: a refresh error wins, then a zero item
                                // count shows the no-results text, and only a non-empty result set
                                // reaches NodeItems.
                                if (searchResults.loadState.refresh is LoadState.Error) {
                                    // a failed first page says so and offers a retry
                                    LoadedList<Node>(null, false, searchResults::retry) {}
                                } else if (searchResults.itemCount == 0) {
                                    // empty search results placeholder
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(text = stringResource(R.string.no_search_results))
                                    }
                                } else {
                                    // Result rows get the same navHostController as the lists
                                    // below, so a tapped result opens the same detail route.
                                    NodeItems(
                                        nodes = searchResults,
                                        navHostController = navHostController
                                    )
                                }
                            }

                            false -> {
                                //empty placeholder
                            }
                        }
                    }
                }
            }
        },
        content = { innerPadding ->
            val pages = listOf(R.string.inventory, R.string.watched)
            val pagerState = rememberPagerState { pages.size }
            val page = pagerState.currentPage
            val scope = rememberCoroutineScope()
            val loading by viewModel.loading.collectAsStateWithLifecycle()
            val inventory by viewModel.inventory.collectAsStateWithLifecycle()
            val watchedNodes by viewModel.watchedNodes.collectAsStateWithLifecycle()
            // Load the data for whichever page is currently shown
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the current page once when the effect starts and again each
                // time currentPage changes. Keyed on pagerState, the effect restarts only if that
                // state object is replaced.
                snapshotFlow { pagerState.currentPage }.collect { currentPage ->
                    when (currentPage) {
                        // The branch indices match the order of pages. For example, opening the
                        // screen emits 0 and fetches the inventory, moving to the second tab emits
                        // 1 and fetches watched nodes, and going back emits 0 and fetches the
                        // inventory again.
                        0 -> viewModel.fetchInventory()
                        1 -> viewModel.fetchWatchedNodes()
                    }
                }
            }

            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The selected tab is read from pagerState.currentPage, so swiping the pager also
                // moves the tab indicator.
                TabRow(
                    selectedTabIndex = page
                ) {
                    // Each entry of pages is a string resource id, and its index doubles as the
                    // pager page it scrolls to.
                    pages.forEachIndexed { index, it ->
                        Tab(
                            modifier = Modifier.fillMaxWidth(0.5f),
                            selected = (page == index),
                            onClick = {
                                scope.launch {
                                    // animateScrollToPage suspends, hence the launch in the
                                    // remembered scope. The data fetch is not started here; it
                                    // follows from the page change seen by the snapshotFlow above.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                Text(
                                    text = stringResource(id = it),
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        )
                    }
                }

                // The lambda parameter is the page index. One shared loading flag gates both pages
                // at once.
                HorizontalPager(state = pagerState) {
                    when {
                        loading -> {
                            //TODO: Show placeholder shimmering grid
                        }

                        else -> {

                            // Page 0 shows the inventory and page 1 the watched nodes, in the same
                            // order as pages.
                            when (it) {
                                0 -> {
                                    if (inventory.isEmpty()) {
                                        //TODO: Show empty inventory
                                        Text(text = "Show empty inventory here")
                                    } else {
                                        // Each inventory node becomes a full-width text row
                                        // showing its handle.
                                        LazyColumn(
                                            modifier = Modifier.fillMaxHeight(),
                                        ) {
                                            // Items from a plain list get no keys, so rows are
                                            // identified by their position.
                                            items(inventory) { node ->
                                                Text(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .clickable {
                                                            // The detail route is built from the node's handle,
                                                            // the same value shown as the row text.
                                                            navHostController.navigate(Screen.NodeDetail(node.handle))
                                                        }
                                                        .padding(16.dp),
                                                    text = node.handle
                                                )
                                            }
                                        }
                                    }
                                }

                                1 -> {
                                    if (watchedNodes.isEmpty()) {
                                        //TODO: Show empty wishlist
                                        Text("Show empty wishlist here")
                                    } else {
                                        // The watched list is laid out the same way as the
                                        // inventory: one text row per node, showing its handle.
                                        LazyColumn(
                                            modifier = Modifier.fillMaxHeight(),
                                        ) {
                                            items(watchedNodes) { node ->
                                                Text(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .clickable {
                                                            // As with inventory rows, a tap opens the detail
                                                            // route for this node's handle.
                                                            navHostController.navigate(Screen.NodeDetail(node.handle))
                                                        }
                                                        .padding(16.dp),
                                                    text = node.handle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

// TODO: Add refresh trigger
@Composable
fun NodeItems(
    nodes: LazyPagingItems<Node>,
    navHostController: NavHostController
) {
    // The list's contents depend only on nodes.loadState.refresh: twenty empty rows while the
    // first load runs, and one row per item once it is no longer loading.
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
    ) {
        when (nodes.loadState.refresh) {
            is LoadState.Loading -> {
                // Twenty is a fixed count of empty full-width rows composed while refresh is
                // loading, independent of how many results will arrive.
                items(20) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        //TODO: Add shimmer
                    }
                }
            }

            is LoadState.Error -> {

            }

            is LoadState.NotLoading -> {
                // count is the paging itemCount. Reading nodes[index] below tells the paging
                // library which position is being shown, which can trigger loading the next page.
                items(
                    count = nodes.itemCount,
                    key = nodes.itemKey(Node::handle),
                    contentType = nodes.itemContentType {
                        it
                    }
                ) { index ->
                    nodes[index]?.let { node ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Same navigation as the inventory and watched rows: the
                                    // detail route for this node's handle.
                                    navHostController.navigate(Screen.NodeDetail(node.handle))
                                }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The avatar slot is shown only when the node has an avatar link. The
                            // fade plays if that link appears or disappears for the same keyed
                            // row.
                            // The weight goes on the row's own child; the image fills the
                            // slot it gets.
                            AnimatedVisibility(
                                modifier = Modifier.weight(0.1f),
                                visible = node.avatarLink != null,
                                enter = fadeIn(),
                                exit = fadeOut()
                            ) {
                                // Coil loads the avatar link asynchronously. Crop scales the image
                                // to fill its slot and trims what overflows.
                                AsyncImage(
                                    model = node.avatarLink,
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // The weights split the row's width 1 to 9 between the avatar slot and
                            // the card; for example, a 400dp row after padding gives about 40dp
                            // and 360dp. fillMaxWidth here is bounded by the width the weight
                            // assigns.
                            ElevatedCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.9f)
                            ) {
                                // The 12dp inner padding keeps the text off the card's edges; the
                                // column stacks the handle above the link.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(12.dp)
                                ) {
                                    // The handle is the title line, cut to one line with an
                                    // ellipsis so long handles do not grow the card.
                                    Text(
                                        text = node.handle,
                                        style = MaterialTheme.typography.titleLarge,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    // The website link sits under the title in a smaller label
                                    // style and is also limited to one ellipsized line.
                                    Text(
                                        text = node.websiteLink,
                                        style = MaterialTheme.typography.labelSmall,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
