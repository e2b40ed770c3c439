/*
 * Extension functions that start an Activity of the reified type T from another Activity. Each
 * builds an explicit Intent for T, lets the optional intentBuilder lambda fill in extras or flags,
 * and then launches it. Variants add a slide transition, a call to AdShowHelper.showInterCountAd,
 * or both, always after the launch has been requested.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.activity

import android.app.Activity
import android.content.Intent

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper

/**
 * The functions are inline so that T stays reified and T::class.java can be read at runtime. The
 * lambda is noinline because it is nullable and is called with ?.invoke.
 */
inline fun <reified T : Activity> Activity.startActivityWithAd(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, T::class.java)
    intentBuilder?.invoke(intent)
    startActivity(intent)
    // Runs only after startActivity has queued the launch, so the new screen is requested whatever
    // the helper does.
    AdShowHelper.showInterCountAd(this)
}

inline fun <reified T : Activity> Activity.startActivityWithAdTransitions(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, T::class.java)
    intentBuilder?.invoke(intent)
    startActivity(intent)
    // Must follow startActivity directly so that the new screen enters from the right while this
    // one leaves to the left.
    overridePendingTransition(
        R.anim.slide_in_right, R.anim.slide_out_left
    )
    AdShowHelper.showInterCountAd(this)
}

inline fun <reified T : Activity> Activity.startActivityTransitions(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, T::class.java)
    intentBuilder?.invoke(intent)
    startActivity(intent)

    overridePendingTransition(
        R.anim.slide_in_right, R.anim.slide_out_left
    )
}

inline fun <reified T : Activity> Activity.startActivity(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, T::class.java)
    intentBuilder?.invoke(intent)
    startActivity(intent)
}

inline fun <reified T : Activity> Activity.startActivityForResultWithAd(
    noinline intentBuilder: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, T::class.java)
    intentBuilder?.invoke(intent)
    // Results come back to onActivityResult with the fixed request code 1001, so any handler has
    // to check for that value.
    startActivityForResult(intent, 1001)
    AdShowHelper.showInterCountAd(this)
}
