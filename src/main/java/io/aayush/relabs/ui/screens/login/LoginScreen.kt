/*
 * Signs the user in with an OpenID authorization flow and then leaves for the thread preview
 * screen. Pressing the login button sets the loading flag and launches the view model's
 * authorization intent. The result callback reads the authorization response and feeds it into the
 * view model's authState. It then asks the authorization service to swap the code for tokens. On
 * success the access token is saved and the app navigates away, and on any failure the loading
 * flag is cleared.
 */
package io.aayush.relabs.ui.screens.login

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.LoginButton
import io.aayush.relabs.ui.navigation.Screen
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

@Composable
fun LoginScreen(
    navHostController: NavHostController,
    viewModel: LoginScreenViewModel = hiltViewModel()
) {
    // Shared between the button and the result callback. A successful exchange never clears it, so
    // the button stays busy until navigation leaves the screen.
    var loginInProgress by remember { mutableStateOf(false) }

    val startActivityForResult =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                // A result without data, or a null resp when authorization fails, makes a !!
                // throw. The catch below turns that into a reset of the loading flag.
                val resp = AuthorizationResponse.fromIntent(result.data!!)
                val ex = AuthorizationException.fromIntent(result.data!!)

                // The authorization step is recorded in authState before the exchange starts, so
                // it is kept even if the exchange fails.
                viewModel.authState.update(resp, ex)
                viewModel.authorizationService
                    .performTokenRequest(
                        resp!!.createTokenExchangeRequest()
                    ) { response, exception ->
                        // A failed exchange (a network error, a refused code) has no response:
                        // nothing is saved and the button is ready for another try.
                        if (response == null) {
                            loginInProgress = false
                            Log.e(TAG, "Failed to log in", exception)
                            return@performTokenRequest
                        }
                        Log.i(TAG, "Logged in!")

                        // The token response is merged into the same authState before the access
                        // token is saved.
                        viewModel.authState.update(response, exception)
                        viewModel.saveAccessToken()
                        navHostController.navigate(Screen.ThreadPreview.route) {
                            // Popping up to and including the start destination clears the back
                            // stack, so Back from thread preview does not return to login.
                            popUpTo(navHostController.graph.findStartDestination().id) {
                                inclusive = true
                            }
                            // Keeps a single copy of thread preview when it is already on top.
                            launchSingleTop = true
                        }
                    }
            } catch (e: Exception) {
                loginInProgress = false
                Log.e(TAG, "Failed to log in", e)
            }
        }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 80.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.app_name),
                    fontSize = 45.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.login_info),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            LoginButton(isLoading = loginInProgress) {
                // Raised before launching, so the button shows loading while the authorization
                // activity is open.
                loginInProgress = true
                startActivityForResult.launch(viewModel.authReqIntent)
            }
        }
    }
}

/**
 * Tag for the log lines written by the result callback.
 */
private const val TAG = "LoginScreen"
