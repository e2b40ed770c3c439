/*
 * Runs the launch screen: a 3-second progress bar, then a branch on first launch, connectivity and
 * ad settings that may show a full-screen interstitial before opening the next screen. initView
 * starts creating the shared AdsConstant and the timed bar, and the bar's completion calls
 * initiateAds. initiateAds hands off to GdprClass, initIntent or startMainActivity.
 * loadSplashInterAd runs its own progress bar with an 8-second timeout, and each of its outcomes
 * ends in startMainActivity. That method picks IntroActivity or MainActivity from the onboarding
 * flag and then finishes this activity.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.launcher

import android.content.Intent
import android.preference.PreferenceManager
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope

import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsConstant.AdsConstant
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsUtils.AppPref
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.AdsUtils.ConnectivityReceiver
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Ads.Consent.GdprClass
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivitySplashBinding
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.utils.customviews.progressbar.LinearProgressBar

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private var adsClose = false
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Set true by either load callback. The 8-second timeout opens the next screen only while this
     * is still false.
     */
    private var isAdLoaded: Boolean = false
    private var isShowSplashInter = false
    /**
     * Step of the ad-wait bar from 0 to 100, shared by loadSplashInterAd and the coroutine in
     * startProgressAnimation.
     */
    private var progress = 0
    private var progressJob: Job? = null
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private var splashTimer: CountDownTimer? = null


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        setUseSlideTransition(false)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)

        // Runs as a dispatched coroutine, so adsConstant is assigned after initView returns rather
        // than inline. Readers use safe calls on it.
        lifecycleScope.launch(Dispatchers.Main) {
            adsConstant = AdsConstant(this@SplashActivity)
        }
            // After 3000 ms the bar completes and initiateAds chooses the next step.
            animateProgress(binding.progress, onComplete = {
                initiateAds()
            })

    }

    private fun initiateAds() {
        // On a first launch with a connection, this method starts no navigation itself and leaves
        // the next step to GdprClass. A first launch while offline goes straight to the next
        // screen.
        if (AppPref.IsFirstTime(this)) {
            if (ConnectivityReceiver.isConnected()) {
                GdprClass(this)
            } else {
                startMainActivity()
            }
        } else {
            Log.d(TAG, "initiateAds: ")
            initIntent()
        }
    }

    override fun initListener() {

    }

    fun startMainActivity() {
        Log.d(TAG, "startMainActivity: 111 ")
        // A missing or false isOnBoardingShown flag routes to IntroActivity, which sets the flag.
        // Later launches go to MainActivity.
        val nextActivity = if (!SessionManager.getBoolean(
                "isOnBoardingShown")
        ) {
            IntroActivity::class.java
        } else {
            MainActivity::class.java
        }
        Log.d(TAG, "startMainActivity: nextActivity = ${nextActivity.simpleName}")
        startActivity(Intent(this, nextActivity))
        // Finishing keeps Back from returning to the splash.
        finish()
    }

    fun initIntent() {
        // The ad is requested only when isShowSplashInter is set, the device is online,
        // adsShowType equals "1", and neither a lifetime purchase nor a subscription is active. A
        // null adsConstant fails the "1" check, and every other case opens the next screen at
        // once.
        if (!isShowSplashInter) {
            startMainActivity()
            return
        } else if (!ConnectivityReceiver.isConnected()) {
            startMainActivity()
            return
        } else if (adsConstant?.adsShowType == "1" && !Constant.isLifeTimePurchase && !Constant.isSubScribe) {
            loadSplashInterAd()
        } else {
            startMainActivity()
        }
    }

    private fun loadSplashInterAd() {
        // A stored IABTCF_PurposeConsents value of exactly "0" skips the ad. A null value or any
        // other string lets the request go ahead.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("IABTCF_PurposeConsents", null) == "0"
        ) {
            startMainActivity()
            return
        }

        binding.progress.visibility = View.VISIBLE
        // Reset before each load, so the bar restarts at 0 and the timeout sees a fresh not-loaded
        // state.
        progress = 0
        isAdLoaded = false
        startProgressAnimation()
        val adRequest = AdRequest.Builder().build()
        adsConstant?.splashInterAdId?.let {
            InterstitialAd.load(this,
                it, adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // Marking loaded first keeps the 8-second timeout from opening the next
                        // screen while the ad is showing.
                        isAdLoaded = true
                        stopProgressAnimation()
                        mInterstitialAd = ad
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                startMainActivity()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                startMainActivity()
                            }
                        }
                        // Navigation waits for the ad to be dismissed or to fail to show; both
                        // callbacks call startMainActivity.
                        ad.show(this@SplashActivity)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // A failed load also counts as loaded, so the timeout does not navigate a
                        // second time.
                        isAdLoaded = true
                        stopProgressAnimation()
                        startMainActivity()
                    }
                })
        } ?: run {
            startMainActivity()
        }
        // 8000 ms after the request, if neither load callback has run, the bar stops and the next
        // screen opens. The coroutine belongs to lifecycleScope, so it is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(8000)
            if (!isAdLoaded) {
                stopProgressAnimation()
                startMainActivity()
            }
        }
    }

    private fun startProgressAnimation() {
        progress = 0

        progressJob = lifecycleScope.launch {
            // Counts 0 through 100 inclusive, 101 steps 80 ms apart, so the bar fills in about
            // 8080 ms, close to the 8000 ms timeout.
            while (progress <= 100) {
                binding.progress.setProgress(progress)
                progress++
                delay(80)
            }
        }
    }

    private fun stopProgressAnimation() {
        // Cancelling freezes the bar at its last value. Clearing the field means a later start
        // begins a fresh job.
        progressJob?.cancel()
        progressJob = null
    }

    private fun animateProgress(
        progressBar: LinearProgressBar,
        durationMillis: Long = 3000,
        onComplete: (() -> Unit)? = null
    ) {
        progressBar.setProgress(0)

        // Ticks every 10 ms and shows elapsed time as a percentage of durationMillis. With 3000 ms
        // and 1800 ms left, 1200 / 3000 * 100 gives 40.
        splashTimer = object : CountDownTimer(durationMillis, 10) {
            override fun onTick(millisUntilFinished: Long) {
                val progress =
                    ((durationMillis - millisUntilFinished).toFloat() / durationMillis * 100).toInt()
                progressBar.setProgress(progress)
            }

            override fun onFinish() {
                // Ticks can stop short of 100, so the final value is set explicitly before the
                // callback runs.
                progressBar.setProgress(100)
                onComplete?.invoke()
            }
        }

        splashTimer?.start()
    }

    // A splash left before its bar fills opens nothing.
    override fun onDestroy() {
        splashTimer?.cancel()
        super.onDestroy()
    }


    companion object {
        /**
         * Lives in the companion, so it is shared across instances and kept after this activity
         * finishes. Set in initView and read by initIntent and loadSplashInterAd.
         */
        var adsConstant: AdsConstant? = null
    }

}
