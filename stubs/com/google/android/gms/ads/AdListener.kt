// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve: the listener of a banner.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
