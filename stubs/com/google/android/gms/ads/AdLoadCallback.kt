// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve. There is no ad network here, so every load ends as it would offline: the failure is posted to the main
// thread, after the load call has returned.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

internal fun postNetworkError(report: (LoadAdError) -> Unit) {
    val error = LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error.", "com.google.android.gms.ads")
    Handler(Looper.getMainLooper()).post { report(error) }
}
