// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve: the error types its callbacks report.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
