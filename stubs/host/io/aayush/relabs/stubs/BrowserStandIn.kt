/*
 * Stand-in for the browser that AppAuth's sign-in opens, for test and start runs under
 * Robolectric, where no browser exists: install() registers a browser package that AppAuth
 * selects; answer() plays the user signing in on the forum's page and the redirect back through
 * AppAuth's own AuthorizationManagementActivity, whose result goes to the activity that asked.
 */
package io.aayush.relabs.stubs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object BrowserStandIn {
    private const val PACKAGE = "org.example.browser"

    fun install(context: Context) {
        val packageManager = shadowOf(context.packageManager)
        val browser = ComponentName(PACKAGE, "$PACKAGE.Browser")
        packageManager.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Answers the authorization request that [activity] launched last: [username] signs in, and
     * the forum redirects with a code made for that user; a null username cancels (no data).
     */
    fun answer(activity: Activity, username: String?) {
        val request = shadowOf(activity).nextStartedActivityForResult
        if (username == null) {
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            return
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent)
            .create().start().resume()
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        // Unlike a real sign-in page, nothing is shown or checked: the redirect carries a code
        // built from the username and a nanosecond clock, with the request's state passed back.
        val redirect = Uri.parse(page.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", "$username.${System.nanoTime()}")
            .appendQueryParameter("state", page.getQueryParameter("state"))
            .build()
        management.pause()
            .newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, redirect))
            .resume()
        val result = shadowOf(management.get())
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
    }
}
