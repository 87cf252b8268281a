package io.aayush.relabs

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.toRoute
import dagger.hilt.android.AndroidEntryPoint
import io.aayush.relabs.ui.navigation.Screen
import io.aayush.relabs.ui.screens.alerts.AlertsScreen
import io.aayush.relabs.ui.screens.login.LoginScreen
import io.aayush.relabs.ui.screens.more.MoreScreen
import io.aayush.relabs.ui.screens.news.NewsScreen
import io.aayush.relabs.ui.screens.node.NodeScreen
import io.aayush.relabs.ui.screens.nodepreview.NodePreviewScreen
import io.aayush.relabs.ui.screens.thread.ThreadScreen
import io.aayush.relabs.ui.screens.threadpreview.ThreadPreviewScreen
import io.aayush.relabs.utils.CommonModule
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startDestination =
            if (sharedPreferences.getString(CommonModule.ACCESS_TOKEN, null).isNullOrBlank()) {
                Screen.Login.route
            } else {
                Screen.ThreadPreview.route
            }
        setContent {
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                Main(startDestination)
            }
        }
    }

    companion object {
        /** The screens of the bottom navigation bar, with their icons. */
        val topRoutes = listOf(
            Screen.ThreadPreview,
            Screen.NodePreview,
            Screen.News,
            Screen.Alerts,
            Screen.More
        )
        private val icons = listOf(
            R.drawable.ic_forum,
            R.drawable.ic_phone,
            R.drawable.ic_news,
            R.drawable.ic_notifications,
            R.drawable.ic_more
        )
    }

    @Composable
    private fun Main(startDestination: String) {
        val navController = rememberNavController()
        val backStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination?.route

        Scaffold(
            bottomBar = {
                if (topRoutes.any { it.route == currentRoute }) {
                    NavigationBar {
                        topRoutes.forEachIndexed { index, screen ->
                            NavigationBarItem(
                                selected = currentRoute == screen.route,
                                onClick = {
                                    navController.navigate(screen.route) {
                                        popUpTo(navController.graph.id) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                },
                                icon = { Icon(painterResource(icons[index]), contentDescription = null) },
                                label = { Text(stringResource(screen.title)) }
                            )
                        }
                    }
                }
            }
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(innerPadding)
            ) {
                composable(Screen.Login.route) { LoginScreen(navController) }
                composable(Screen.ThreadPreview.route) { ThreadPreviewScreen(navController) }
                composable(
                    Screen.Thread.route,
                    arguments = listOf(
                        navArgument("threadID") { type = NavType.IntType },
                        navArgument("page") { type = NavType.IntType; defaultValue = 1 }
                    )
                ) {
                    ThreadScreen(
                        navController,
                        it.arguments!!.getInt("threadID"),
                        it.arguments!!.getInt("page")
                    )
                }
                composable(Screen.Alerts.route) { AlertsScreen(navController) }
                composable(Screen.NodePreview.route) { NodePreviewScreen(navController) }
                composable<Screen.NodeDetail> {
                    NodeScreen(navController, it.toRoute<Screen.NodeDetail>().handle)
                }
                composable(Screen.News.route) { NewsScreen(navController) }
                composable(Screen.More.route) { MoreScreen(navController) }
            }
        }
    }
}
