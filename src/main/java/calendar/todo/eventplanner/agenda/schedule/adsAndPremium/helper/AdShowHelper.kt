/*
 * Forwards banner, medium banner and native ad loads, and Navigation_Count calls, to the shared
 * adsConstant from SplashActivity's companion. Each call does nothing while adsConstant is null.
 * Every request comes in two forms: a @JvmStatic function taking an Activity, and a
 * FragmentActivity extension. Exceptions from the load calls are rethrown wrapped in
 * RuntimeException.
 */
package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.nativetemplates.TemplateView
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.SplashActivity.Companion.adsConstant

object AdShowHelper {

    @JvmStatic
    fun showBannerAd(activity: Activity,frameLayout: FrameLayout?) {
        try {
            if (adsConstant!=null){
                adsConstant!!.loadBanner(activity,frameLayout)
            }

        } catch (e: Exception) {
            Log.d("TAG", "showBannerAd: getMessage = "+e.message)
            // Wrapping still passes the failure up to the caller. The log only records the message
            // first.
            throw RuntimeException(e)
        }

    }

      /**
       * This extension is a member of the object, so callers need AdShowHelper in scope, for
       * example through an import or with(AdShowHelper). It passes its receiver as the activity.
       */
      fun FragmentActivity.showBannerAd(frameLayout: FrameLayout?) {
        try {
            if (adsConstant!=null){
                adsConstant!!.loadBanner(this,frameLayout)
            }

        } catch (e: Exception) {
            Log.d("TAG", "showBannerAd: getMessage = "+e.message)
            throw RuntimeException(e)
        }
    }
    @JvmStatic
    fun showMediumBannerAd(activity: Activity, frameLayout: FrameLayout?) {
        try {
            if (adsConstant!=null) {
                adsConstant!!.loadMediumBanner(activity, frameLayout)
            }
        } catch (e: Exception) {
            // Unlike the banner variants, nothing is logged before the exception is rethrown.
            throw RuntimeException(e)
        }


    }

       fun FragmentActivity.showMediumBannerAd(frameLayout: FrameLayout?) {
        try {
            if (adsConstant!=null) {
                adsConstant!!.loadMediumBanner(this, frameLayout)
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }


    }
    @JvmStatic
    fun showNativeAd(activity: Activity, frameLayout: TemplateView?) {
        try {
            if (adsConstant!=null) {
                adsConstant!!.loadNative(activity, frameLayout)
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

 fun FragmentActivity.showNativeAd(frameLayout: TemplateView?) {
        try {
            if (adsConstant!=null) {
                adsConstant!!.loadNative(this, frameLayout)
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
    @JvmStatic
    fun showInterCountAd(activity: Activity) {

        // There is no try block here, so an exception from Navigation_Count reaches the caller
        // unwrapped.
        adsConstant?.Navigation_Count(activity)

    }
    /**
     * The FragmentActivity receiver is ignored. Navigation_Count gets the activity argument
     * instead.
     */
    fun FragmentActivity.showInterCountAd(activity: Activity) {
        if (adsConstant!=null) {
            adsConstant!!.Navigation_Count(activity)
        }
    }
}
