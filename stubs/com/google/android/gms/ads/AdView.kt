// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve: a banner view whose load fails as it would offline (no ad network here), so it stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null

    /**
     * Ignores adSize and adUnitId, unlike the SDK, which throws IllegalStateException when they
     * are unset.
     */
    fun loadAd(adRequest: AdRequest) {
        postNetworkError { adListener?.onAdFailedToLoad(it) }
    }
}
