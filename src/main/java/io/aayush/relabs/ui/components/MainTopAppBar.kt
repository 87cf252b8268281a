/*
 * Builds the shared top bar, showing either the screen's own resource title or a caller-supplied
 * title, a back arrow on screens outside the top-level routes, and any actions the caller passes
 * in.
 */
package io.aayush.relabs.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import io.aayush.relabs.MainActivity
import io.aayush.relabs.R
import io.aayush.relabs.ui.navigation.Screen

/**
 * The empty default title, like any whitespace-only title, counts as blank, so the screen's
 * resource title is shown in the default style; a custom title is clipped to one ellipsized line
 * in titleMedium.
 */
@Composable
fun MainTopAppBar(
    screen: Screen,
    navHostController: NavHostController,
    title: String = "",
    actions: @Composable () -> Unit = {}
) {
    TopAppBar(
        title = {
            if (title.isBlank())
                Text(text = stringResource(id = screen.title))
            else
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
        },
        navigationIcon = {
            // Top-level screens have no back navigation
            if (!MainActivity.topRoutes.contains(screen)) {
                // Pressing the button calls navigateUp on the caller's controller, so the bar
                // needs that screen's own NavHostController.
                IconButton(
                    onClick = { navHostController.navigateUp() }
                ) {
                    // The content description comes from a string resource, so screen readers
                    // announce the button's action.
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription = stringResource(id = R.string.action_back)
                    )
                }
            }
        },
        actions = {
            actions()
        }
    )
}
