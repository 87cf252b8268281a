/*
 * Drives an OAuth authorization-code sign-in with AppAuth. The authorize and token endpoints come
 * from RetrofitModule.address. authReqIntent builds a request intent that opens in the injected
 * Custom Tab. The caller is expected to update authState with the token response, and
 * saveAccessToken then stores authState's current access token in SharedPreferences. The
 * AuthorizationService is released when the view model is cleared.
 */
package io.aayush.relabs.ui.screens.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.aayush.relabs.network.RetrofitModule
import io.aayush.relabs.utils.CommonModule
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import javax.inject.Inject

@HiltViewModel
class LoginScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val customTabsIntent: CustomTabsIntent
) : ViewModel() {

    /**
     * Each endpoint URI comes from RetrofitModule.address, which is given a full URL and a
     * relative path.
     */
    private val serviceConfiguration = AuthorizationServiceConfiguration(
        Uri.parse(RetrofitModule.address("https://xdaforums.com/oauth2/authorize", "oauth2/authorize")),
        Uri.parse(RetrofitModule.address("https://xdaforums.com/api/oauth2/token", "oauth2/token"))
    )

    /**
     * This is public so the caller can apply the authorization and token responses.
     * saveAccessToken reads accessToken from here, and before that it can be null.
     */
    val authState = AuthState(serviceConfiguration)

    /**
     * Created lazily from the application context, not an activity, so it does not hold a screen's
     * context.
     */
    val authorizationService by lazy { AuthorizationService(context) }

    /**
     * Opens the forum's sign-in page in a Custom Tab; it answers with the authorization response.
     */
    val authReqIntent: Intent
        get() = authorizationService.getAuthorizationRequestIntent(
            AuthorizationRequest.Builder(
                serviceConfiguration,
                CLIENT_ID,
                ResponseTypeValues.CODE,
                Uri.parse(REDIRECT_URI)
            ).setScope(SCOPE).build(),
            customTabsIntent
        )

    fun saveAccessToken() {
        // apply writes in the background and does not report a failure.
        sharedPreferences.edit().putString(CommonModule.ACCESS_TOKEN, authState.accessToken).apply()
    }

    override fun onCleared() {
        // Releases the AuthorizationService's resources when the view model is cleared.
        authorizationService.dispose()
    }

    /**
     * Every request uses these values: the code response type, this redirect URI and the "read
     * write" scope.
     */
    private companion object {
        const val CLIENT_ID = "relabs"
        const val REDIRECT_URI = "io.aayush.relabs://oauth2redirect"
        const val SCOPE = "read write"
    }
}
