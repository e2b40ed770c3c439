package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.Consent

import android.util.Log

import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsUtils.AppPref
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.SplashActivity

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent step of the first run: updates the consent state, shows the consent form when it is
 * required, then hands back to the splash's initIntent(). If the consent service can't be reached
 * the splash goes on all the same and the step is tried again on the next start.
 */
class GdprClass(private val activity: SplashActivity) {

    init {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().build()
        // initIntent runs on every path (form done, form error, failed update), so the splash
        // always moves on.
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError == null) {
                    // Only a form that finishes without error marks the step done. After an error
                    // the step runs again on the next start.
                    AppPref.setFirstTime(activity, false)
                } else {
                    Log.d(TAG, "consent form: ${formError.message}")
                }
                activity.initIntent()
            }
        }, { requestConsentError ->
            Log.d(TAG, "consent update: ${requestConsentError.message}")
            // The first-time flag stays true here, so the next start tries the consent step again.
            activity.initIntent()
        })
    }

    companion object {
        private const val TAG = "GdprClass"
    }
}
