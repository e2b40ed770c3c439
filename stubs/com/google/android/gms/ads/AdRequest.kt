// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve: a request carries nothing, as the app builds it with no options.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NETWORK_ERROR = 2
    }
}
