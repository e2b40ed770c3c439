// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which the registry does not
// serve: the error its consent calls report.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNET_ERROR = 2
    }
}
