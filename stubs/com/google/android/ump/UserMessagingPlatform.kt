// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which the registry does not
// serve. The consent service can't be reached here, so each request reports an internet error, posted to the main
// thread after the call has returned, as the SDK does offline.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private fun postInternetError(report: (FormError) -> Unit) {
        val error = FormError(FormError.ErrorCode.INTERNET_ERROR, "Error making request.")
        Handler(Looper.getMainLooper()).post { report(error) }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) = postInternetError { onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(it) }
    }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) =
        postInternetError { onConsentFormDismissedListener.onConsentFormDismissed(it) }
}
