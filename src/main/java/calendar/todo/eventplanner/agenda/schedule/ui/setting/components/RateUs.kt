/*
 * Shows a five-star rating dialog. Tapping a star fills it and every star before it and records
 * the count. Rate sends a count of 5 to this package's store page, trying the market link first
 * and the web link if no app handles it. Any lower count, including none, opens a feedback mail
 * chooser instead. Any dismissal sets the rateShowFirstTime flag in SessionManager. selectedStar
 * lives in the object, so a later dialog starts with the count left by the previous one.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogRateUsBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object RateUs {
    
    /**
     * Held across dialogs; 0 means no star has been chosen.
     */
    private var selectedStar = 0
    /**
     * Each %s is filled with the app's package name.
     */
    private const val MARKET_APP_URL = "market://details?id=%s"
    private const val MARKET_WEB_URL = "https://play.google.com/store/apps/details?id=%s"
    
    fun showRateUs(activity:Activity){
        val rateDialog = activity.createCustomDialog(DialogRateUsBinding::inflate){dialog,binding->
            binding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
    
            val stars = arrayOf(binding.star1,binding.star2,binding.star3,binding.star4,binding.star5)
    
            val marketApp = String.format(MARKET_APP_URL,activity.packageName)
            val marketWeb = String.format(MARKET_WEB_URL,activity.packageName)
    
            val starClickListener = View.OnClickListener { view ->
                val index = stars.indexOfFirst { it.id==view.id }
                if (index!=-1) {
                    for (i in 0..index) stars[i].setImageResource(R.drawable.ic_star_enable)
                    for (i in index + 1 until stars.size) stars[i].setImageResource(R.drawable.ic_star_disable)
                }
                // Set even when index is -1, which yields 0; tapping star3 gives index 2 and
                // selectedStar 3.
                selectedStar = index + 1
            }
    
            binding.star1.setOnClickListener(starClickListener)
            binding.star2.setOnClickListener(starClickListener)
            binding.star3.setOnClickListener(starClickListener)
            binding.star4.setOnClickListener(starClickListener)
            binding.star5.setOnClickListener(starClickListener)
    
            binding.btnRate.setOnClickListener {
                // Only a count of 5 passes the >4 test, so a count of 4 still goes to mail.
                if (selectedStar>4) openPlayStore(activity,marketApp,marketWeb)
                else openFeedbackMail(activity)
                dialog.dismiss()
            }
            
            dialog.setOnDismissListener{
                // Once the flag is true, the check skips the write.
                if (!SessionManager.getBoolean("rateShowFirstTime", false)) SessionManager.putBoolean("rateShowFirstTime",true)
            }
        }
    
        rateDialog.show()
    }
    
    private fun openFeedbackMail(activity: Activity) {
        val feedbackEmail = "feedback@support.example"
        val appName = activity.getString(R.string.app_name)
        val subject = "$appName Feedback"
        // The subject is encoded so spaces become %20 inside the mailto URI.
        val uri = "mailto:$feedbackEmail?subject=${Uri.encode(subject)}".toUri()
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO,uri),"Send email..."),)
    }
    
    private fun openPlayStore(activity: Activity,marketApp: String,marketWeb: String) {
        try {
            // If no activity handles the market scheme, the catch opens the web page instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW,marketApp.toUri()))
        } catch (_: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,marketWeb.toUri()))
        }
    }
}
