/*
 * Sets up the process at launch: analytics, activity tracking, process lifecycle observation,
 * session and preference stores, billing, push messaging and session recording. The activity
 * tracker and the lifecycle observer work together for app-open ads. When the app comes to the
 * foreground, the observer asks the tracker for the current activity and passes it to the ad
 * manager. The manager keeps at most one loaded ad, shows it unless the user has lifetime access
 * or a subscription, and requests a new one after each show or whenever none is ready.
 */
package calendar.todo.eventplanner.agenda.schedule.core.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Purchase.BillingInitializeClass
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.SpUtil
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.SplashActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

import dagger.hilt.android.HiltAndroidApp

import java.util.Date

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {
    /**
     * These values are set in onCreate, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: MainApplication
            private set
        lateinit var billingInitializeClass: BillingInitializeClass
        lateinit var context: Context
        val appContext: Context
            get() = context
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private val appLifecycleObserver = AppLifecycleObserver()
    private val activityTracker = ActivityTracker()
    private val appOpenAdManager = AppOpenAdManager()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // appContext reads this field, so it is usable only once this line has run.
        context= applicationContext
        FirebaseApp.initializeApp(this)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The tracker is registered before any activity exists, so it sees the very first activity
        // start.
        registerActivityLifecycleCallbacks(activityTracker)

        ProcessLifecycleOwner.get().lifecycle.apply {
            // Removing the observer first means it is never registered twice, even if this block
            // runs again.
            removeObserver(appLifecycleObserver)
            addObserver(appLifecycleObserver)
        }

        SessionManager.init(this)

        SpUtil.getInstance().init(this)
        billingInitializeClass = BillingInitializeClass(this)

        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
    }

    fun logFirebaseEvent(eventName: String) {
        // Calls made before onCreate sets up analytics are silently dropped.
        if (::mFirebaseAnalytics.isInitialized) {
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, eventName)
                putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
            }
            Log.e("===========","LogFirebaseEvent: $eventName")
            mFirebaseAnalytics.logEvent(eventName, params)
        }
    }

    /**
     * The event name is clickEvent, and the id and name are attached as parameters; either may be
     * null.
     */
    fun clickLogFirebaseEvent(eventId: String?, eventName: String?, clickEvent : String) {
        if (::mFirebaseAnalytics.isInitialized) {
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, eventId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
            }
            mFirebaseAnalytics.logEvent(clickEvent, params)
        }
    }

    fun getCurrentActivity(): Activity? = activityTracker.getCurrentActivity()

     fun loadAd(activity: Activity) {

         appOpenAdManager.loadAd(activity)
    }

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    inner class AppLifecycleObserver : DefaultLifecycleObserver {
        /**
         * This runs when the process as a whole reaches the started state, not on every activity
         * switch. If no activity is tracked at that moment, nothing is shown or loaded.
         */
        override fun onStart(owner: LifecycleOwner) {
            getCurrentActivity()?.let { activity ->
                showAdIfAvailable(activity, object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                    }
                })
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            // App is paused (background)
        }

        override fun onResume(owner: LifecycleOwner) {
            // App is resumed (foreground)
        }
    }

    /**
     * Holds one ad plus two flags that stop loads and shows from overlapping; all of it is reached
     * through the owning application object.
     */
    private class AppOpenAdManager {
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        private var isShowingAd = false
        /**
         * Wall-clock milliseconds of the last successful load; isAdAvailable measures the ad's age
         * from it.
         */
        private var loadTime: Long = 0

        fun loadAd(context: Context) {
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            // A request is made only when SplashActivity supplies an open-ad id; without one the
            // manager is not marked loading, so a later call tries again.
            isLoadingAd = SplashActivity.adsConstant?.openAdId != null
            val request = AdRequest.Builder().build()
            SplashActivity.adsConstant?.openAdId?.let {
                AppOpenAd.load(
                    context,
                    it,
                    request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            appOpenAd = ad
                            // The flag is cleared on both success and failure, so a later call can
                            // request again.
                            isLoadingAd = false
                            loadTime = Date().time
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            isLoadingAd = false
                        }
                    }
                )
            }
        }

        private fun isAdAvailable(): Boolean {
            // An ad is ready only within four hours (4 × 60 × 60 × 1000 = 14,400,000 ms) of
            // loading. For example, an ad loaded at time T and checked at T + 5 h fails this test,
            // so the next show request starts a fresh load instead.
            return appOpenAd != null && (Date().time - loadTime) < (4 * 60 * 60 * 1000)
        }

        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
            // For lifetime or subscribed users, this returns without showing, loading or calling
            // the listener.
            if (Constant.isLifeTimePurchase || Constant.isSubScribe) { return }
            // If an ad is already on screen or none is ready, the caller continues at once, and a
            // load starts for the next foreground.
            if (isShowingAd || !isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            // The flag is set before show, so a second foreground while the ad is up takes the
            // early path above.
            isShowingAd = true
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Each ad is shown only once. Clearing it makes isAdAvailable false, so the
                    // loadAd call below fetches a replacement.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                // A failed show is handled as a dismissal, so later foregrounds can show an ad.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                    onAdDismissedFullScreenContent()
            }
            appOpenAd?.show(activity)
        }
    }
}
