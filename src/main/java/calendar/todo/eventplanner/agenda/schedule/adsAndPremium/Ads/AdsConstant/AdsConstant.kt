/*
 * Loads banner and interstitial ads for users with no stored purchase. Creating the class reads
 * the ad unit ids from string resources and starts loading an interstitial at once. The banner
 * methods put a fresh AdView into the given frame, which is shown when the ad loads and hidden if
 * it fails. Navigation_Count counts calls and, on every third, shows the preloaded interstitial
 * and then starts loading the next. The premium check reads Constant on each call, so a purchase
 * stored later takes effect from the next call.
 */
package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsConstant

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.nativetemplates.TemplateView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The ad unit ids (string resources) and the loading of each ad. Lifetime buyers and subscribers
 * get no ads; a frame whose banner does not load is hidden.
 */
class AdsConstant(activity: Activity) {
    /** "1": the splash shows an interstitial. */
    val adsShowType: String? = "1"
    /**
     * Read by callers; this class loads only the banner, medium rectangle and interstitial units.
     */
    val splashInterAdId: String? = activity.getString(R.string.SPLASH_INTER_ID)
    val openAdId: String? = activity.getString(R.string.OPEN_AD_ID)
    private val bannerId = activity.getString(R.string.BANNER_ID)
    private val rectBannerId = activity.getString(R.string.RECT_BANNER_ID)
    private val interId = activity.getString(R.string.INTER_ID)

    /**
     * Set by loadInterAd's callback and cleared just before showing, so one loaded ad is shown at
     * most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Only non-premium calls raise it, and it is never reset, so shows fall on 3, 6, 9 and so on.
     */
    private var navigationCount = 0

    /**
     * Preloads so that an ad can already be ready at the third navigation.
     */
    init {
        loadInterAd(activity)
    }

    private fun isPremium() = Constant.isLifeTimePurchase || Constant.isSubScribe

    fun loadBanner(activity: Activity, frameLayout: FrameLayout?) =
        loadAdView(activity, frameLayout, bannerId, AdSize.BANNER)

    fun loadMediumBanner(activity: Activity, frameLayout: FrameLayout?) =
        loadAdView(activity, frameLayout, rectBannerId, AdSize.MEDIUM_RECTANGLE)

    /** No screen holds a native template (see TemplateView), so a given one is only hidden. */
    fun loadNative(activity: Activity, templateView: TemplateView?) {
        templateView?.visibility = View.GONE
    }

    private fun loadAdView(activity: Activity, frameLayout: FrameLayout?, adUnitId: String, size: AdSize) {
        // With no frame there is nothing to fill, so no request is made.
        if (frameLayout == null) return
        // Premium users get the frame hidden and no AdView is created.
        if (isPremium()) {
            frameLayout.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = adUnitId
        adView.adSize = size
        // The frame's visibility is left as the layout set it until one of these callbacks runs.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                frameLayout.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "banner: ${loadAdError.message}")
                frameLayout.visibility = View.GONE
            }
        }
        // Clearing first stops a second call on the same frame from stacking a second AdView.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Counts the user's navigations; every NAVIGATION_COUNT-th shows the interstitial loaded ahead
     * (or, if none is loaded, asks for one for the next time).
     */
    fun Navigation_Count(activity: Activity) {
        if (isPremium()) return
        // With NAVIGATION_COUNT 3, calls 1 and 2 return at the next check, and call 3 goes on to
        // show.
        navigationCount++
        if (navigationCount % NAVIGATION_COUNT != 0) return
        // If no ad is ready, this turn only requests one, so the next chance comes three calls
        // later.
        val ad = interstitialAd ?: return loadInterAd(activity)
        // Cleared before showing, so a call made while the ad is on screen cannot show it again.
        interstitialAd = null
        // A dismissed ad and an ad that failed to show both lead to loading the next one.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = loadInterAd(activity)

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = loadInterAd(activity)
        }
        ad.show(activity)
    }

    private fun loadInterAd(context: Context) {
        if (isPremium()) return
        InterstitialAd.load(context.applicationContext, interId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                // A failed load is only logged; the next try comes at a later third call that
                // finds no ad ready.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "interstitial: ${loadAdError.message}")
                }
            })
    }

    companion object {
        private const val TAG = "AdsConstant"
        /**
         * The interstitial is shown on every call whose count is a multiple of this value.
         */
        private const val NAVIGATION_COUNT = 3
    }
}
