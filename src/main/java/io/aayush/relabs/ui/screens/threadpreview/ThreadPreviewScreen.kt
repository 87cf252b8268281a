/*
 * Lists threads in two tabs, what's new and watched, from ThreadPreviewViewModel, and opens a
 * thread when its row is tapped. A tab's list is fetched each time TabbedPages reports that tab
 * shown, and retry fetches that tab again. Both tabs read the one loading flag.
 */
package io.aayush.relabs.ui.screens.threadpreview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.components.TabbedPages
import io.aayush.relabs.ui.components.ThreadItem
import io.aayush.relabs.ui.navigation.Screen

@Composable
fun ThreadPreviewScreen(
    navHostController: NavHostController,
    viewModel: ThreadPreviewViewModel = hiltViewModel()
) {
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val whatsNew by viewModel.whatsNew.collectAsStateWithLifecycle()
    val watched by viewModel.watched.collectAsStateWithLifecycle()

    // Tab index 0 is what's new and any other index is watched; the same mapping picks the list,
    // the fetch on show and the retry.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MainTopAppBar(screen = Screen.ThreadPreview, navHostController = navHostController) }
    ) { innerPadding ->
        TabbedPages(
            pages = listOf(R.string.whats_new, R.string.watched),
            onPageShown = { if (it == 0) viewModel.fetchWhatsNew() else viewModel.fetchWatched() },
            modifier = Modifier.padding(innerPadding)
        ) { page ->
            LoadedList(
                items = if (page == 0) whatsNew else watched,
                loading = loading,
                onRetry = { if (page == 0) viewModel.fetchWhatsNew() else viewModel.fetchWatched() }
            ) { threads ->
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keyed by thread_id, so two rows with the same id in one list would throw.
                    items(threads, key = { it.thread_id }) { thread ->
                        ThreadItem(thread) {
                            // Navigates to the thread's route built from its id.
                            navHostController.navigate(Screen.Thread.withID(thread.thread_id))
                        }
                    }
                }
            }
        }
    }
}
