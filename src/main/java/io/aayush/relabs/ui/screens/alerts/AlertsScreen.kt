/*
 * Shows the signed-in user's alerts as cards in a lazy list, with state taken from
 * AlertsViewModel. Alerts load when the screen enters composition, and a retry reloads them. An
 * unread alert, one with a zero read_date, gets a badge and bold text. Tapping a card marks that
 * alert read and goes to the alert's thread at the alert's page. A top-bar action marks every
 * alert read through the view model, which then reloads the list.
 */
package io.aayush.relabs.ui.screens.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.ElevatedCard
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.navigation.Screen
import io.aayush.relabs.utils.toDateString

@Composable
fun AlertsScreen(
    navHostController: NavHostController,
    viewModel: AlertsViewModel = hiltViewModel()
) {
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val alerts by viewModel.alerts.collectAsStateWithLifecycle()

    // Keyed on Unit, so alerts load once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchAlerts() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MainTopAppBar(screen = Screen.Alerts, navHostController = navHostController) {
                // markAllRead reloads the list only when the repository reports success, so the
                // badges clear after that reload.
                IconButton(onClick = viewModel::markAllRead) {
                    Icon(painter = painterResource(R.drawable.ic_done_all), contentDescription = "Mark all read")
                }
            }
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // Both the initial load and a retry go through fetchAlerts. The list is null when the
            // last load failed.
            LoadedList(items = alerts, loading = loading, onRetry = viewModel::fetchAlerts) { list ->
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying by alert_id keeps each row's identity when a reload reorders the
                    // list.
                    items(list, key = { it.alert_id }) { alert ->
                        val unread = alert.read_date == 0L
                        // markRead runs in the view model's scope, so it goes on after navigation
                        // leaves this screen. It does not change the list, so this row keeps its
                        // unread styling until the next fetchAlerts.
                        ElevatedCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            onClick = {
                                viewModel.markRead(alert)
                                navHostController.navigate(Screen.Thread.withID(alert.thread_id, alert.page))
                            }
                        ) {
                            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                if (unread) {
                                    // The test tag lets UI tests find and count the unread badges.
                                    Badge(modifier = Modifier.testTag("unread"))
                                    Spacer(modifier = Modifier.width(10.dp))
                                }
                                Column {
                                    // The line reads username, action and thread title, separated
                                    // by spaces.
                                    Text(
                                        text = "${alert.username} ${alert.action} ${alert.thread_title}",
                                        fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal
                                    )
                                    Text(
                                        text = alert.event_date.toDateString(),
                                        style = MaterialTheme.typography.bodySmall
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
