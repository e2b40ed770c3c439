// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which the registry does not
// serve: the request parameters, built with no options as GdprClass does.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
