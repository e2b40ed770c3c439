// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which the registry does not
// serve: the listener told when the consent form is gone.
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
