/*
 * Opens other apps for a web URL or a feedback email. openChrome builds a Custom Tab intent with
 * the theme toolbar color, a share item and the page title. It pins the intent to the package
 * named in the code only when that package can handle the URL; otherwise the system chooses the
 * handler. openFeedbackMail sends a mailto intent through a chooser.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R

fun FragmentActivity.openChrome(url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(getColor(R.color.theme))
    builder.addDefaultShareMenuItem()
    builder.setShowTitle(true)
    val customTabsIntent = builder.build()
    val intent = customTabsIntent.intent
    intent.data = Uri.parse(url)

    // The URL is set on the intent before this query, so only activities that handle that URL are
    // listed.
    val resolvedInfo = packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    for (app in resolvedInfo) {
        if (TextUtils.equals(app.activityInfo.packageName, "com.android.chrome")) {
            intent.setPackage("com.android.chrome")
        }
    }

    customTabsIntent.launchUrl(this, intent.data!!)
}

fun FragmentActivity.openFeedbackMail() {
    val appName = getString(R.string.app_name)
    val subject = "$appName Feedback"
    // Uri.encode percent-encodes the subject, so an app name such as My App becomes
    // My%20App%20Feedback in the query.
    val uri = "mailto:feedback@mail.example?subject=${Uri.encode(subject)}".toUri()

    val intent = Intent(Intent.ACTION_SENDTO, uri)
    startActivity(Intent.createChooser(intent, "Send email..."))
}
