/*
 * Shows the signed-in user's profile in a centered column. A user fetch starts when the screen
 * enters composition. Until a user arrives, and again if the fetch yields null, the screen shows a
 * placeholder avatar and the guest label. Message count, reaction score, trophy points and join
 * date appear only once a user is present.
 */
package io.aayush.relabs.ui.screens.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.Avatar
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.navigation.Screen
import io.aayush.relabs.utils.toDateString

@Composable
fun MoreScreen(
    navHostController: NavHostController,
    viewModel: MoreViewModel = hiltViewModel()
) {
    // Null until fetchUser produces a user.
    val user by viewModel.user.collectAsStateWithLifecycle()

    // Fetches once each time this screen enters composition.
    LaunchedEffect(Unit) { viewModel.fetchUser() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MainTopAppBar(screen = Screen.More, navHostController = navHostController) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The model is null when there is no user. The image is sized before it is clipped to
            // a circle.
            Avatar(
                model = user?.avatar_url,
                placeholder = R.drawable.ic_account,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape)
            )
            // The label falls back to the guest string both before the load and after a failed
            // one.
            Text(
                text = user?.username ?: stringResource(R.string.guest),
                style = MaterialTheme.typography.headlineSmall
            )
            // The stats block is left out entirely while user is null.
            user?.let {
                Text(text = "Messages: ${it.message_count}")
                Text(text = "Reaction score: ${it.reaction_score}")
                Text(text = "Trophy points: ${it.trophy_points}")
                // register_date is shown after conversion by toDateString.
                Text(text = "Joined: ${it.register_date.toDateString()}")
            }
        }
    }
}
