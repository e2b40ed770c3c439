/*
 * Reports whether the active network offers internet, asking ConnectivityManager through the
 * application context on each call; no active network or no capabilities gives false.
 */
package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsUtils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication

object ConnectivityReceiver {

    /** True when the active network offers internet access. */
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This checks only that the network claims internet access, not that it is validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
