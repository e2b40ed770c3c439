/*
 * Starts an activity of the reified type T from a fragment, and the caller can configure the
 * intent in a receiver lambda first. Some variants also apply a slide transition, call
 * AdShowHelper.showInterCountAd after the launch, or do both. One variant starts the activity for
 * a result with request code 1001.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.fragment

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper

/**
 * The builder is noinline because it is nullable, and a nullable function parameter cannot be
 * inlined.
 */
inline fun <reified T : Activity> Fragment.startActivityWithAd(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(requireActivity(), T::class.java).apply {
        // A null builder leaves an intent that carries only the target class.
        intentBuilder?.invoke(this)
    }
    startActivity(intent)
    // The ad call comes after startActivity, so the new activity has already been requested.
    AdShowHelper.showInterCountAd(requireActivity())
}

inline fun <reified T : Activity> Fragment.startActivityWithAdTransitions(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(requireActivity(), T::class.java).apply {
        intentBuilder?.invoke(this)
    }
    startActivity(intent)
    // overridePendingTransition has to follow startActivity to affect this launch.
    requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    AdShowHelper.showInterCountAd(requireActivity())

}

inline fun <reified T : Activity> Fragment.startActivityTransitions(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(requireActivity(), T::class.java).apply {
        intentBuilder?.invoke(this)
    }
    startActivity(intent)
    requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

inline fun <reified T : Activity> Fragment.startActivity(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(requireActivity(), T::class.java).apply {
        intentBuilder?.invoke(this)
    }
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startActivityForResultWithAd(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(requireActivity(), T::class.java).apply {
        intentBuilder?.invoke(this)
    }
    // The result comes back to this fragment's onActivityResult under request code 1001.
    startActivityForResult(intent, 1001)

    AdShowHelper.showInterCountAd(requireActivity())
}
