/*
 * Shows one node, named by its handle. The top bar carries the handle and, when the node has a
 * website link, a button that opens the link in a Custom Tab. Below the bar sits a header with the
 * node's avatar, company, thread count, newest post date and latest thread title. A lazy list of
 * its threads follows, and tapping a thread opens it at page 1. Data comes from
 * NodeViewModel.fetchNode and is fetched again whenever the handle changes or a retry is
 * requested.
 */
package io.aayush.relabs.ui.screens.node

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.Avatar
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.components.ThreadItem
import io.aayush.relabs.ui.navigation.Screen
import io.aayush.relabs.utils.toDateString

@Composable
fun NodeScreen(
    navHostController: NavHostController,
    handle: String,
    viewModel: NodeViewModel = hiltViewModel()
) {
    // Starts true, which keeps the header hidden until the first load finishes.
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val nodeInfo by viewModel.nodeInfo.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on handle, so moving to another node's page fetches that node.
    LaunchedEffect(handle) { viewModel.fetchNode(handle) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MainTopAppBar(screen = Screen.Node, navHostController = navHostController, title = handle) {
                // The open button appears only when the node exists and its websiteLink is not
                // blank. Each tap builds a fresh default CustomTabsIntent.
                nodeInfo?.node?.websiteLink?.takeIf { it.isNotBlank() }?.let { link ->
                    IconButton(onClick = {
                        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(link))
                    }) {
                        Icon(painter = painterResource(R.drawable.ic_open), contentDescription = link)
                    }
                }
            }
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // A local copy, because a delegated state property cannot be smart-cast after the null
            // check.
            val info = nodeInfo
            // The header needs a loaded node and no load in progress. It disappears during a
            // reload and after a failed load.
            if (info != null && !loading) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The arguments are positional: the image model, the placeholder drawable,
                    // then the modifier.
                    Avatar(info.node.avatarLink, R.drawable.ic_phone, Modifier.size(64.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text(text = info.node.handle, style = MaterialTheme.typography.titleLarge)
                        // The format arguments are company, thread count and the newest
                        // last_post_date. With no threads the date falls back to 0L before
                        // toDateString.
                        Text(
                            text = stringResource(
                                R.string.company_threads_lastPostDate,
                                info.node.company,
                                info.threads.size,
                                (info.threads.maxOfOrNull { it.last_post_date } ?: 0L).toDateString()
                            ),
                            style = MaterialTheme.typography.bodySmall
                        )
                        // This line is left out when the node has no threads.
                        info.threads.maxByOrNull { it.last_post_date }?.let {
                            Text(
                                text = stringResource(R.string.last_thread, it.title),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
            // threads is null when the last load failed, so LoadedList gets null and its retry
            // calls fetchNode again.
            LoadedList(items = info?.threads, loading = loading, onRetry = { viewModel.fetchNode(handle) }) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying by thread_id keeps row identity across reloads.
                    items(it, key = { thread -> thread.thread_id }) { thread ->
                        ThreadItem(thread) {
                            // Uses withID's default page, so a thread opens at page 1.
                            navHostController.navigate(Screen.Thread.withID(thread.thread_id))
                        }
                    }
                }
            }
        }
    }
}
