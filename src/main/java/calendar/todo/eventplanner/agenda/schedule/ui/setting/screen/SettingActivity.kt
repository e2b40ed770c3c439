/*
 * Acts as the settings hub: each row opens another screen with a slide-in transition, or shares
 * the app, shows rating, opens a web page or starts a feedback mail. A language change travels as
 * a boolean. LanguageActivity returns it, and this screen stores it in its own intent and
 * recreates itself. initView reads it back after recreation, and finish() hands it to the caller
 * as a RESULT_OK extra. All other child screens are started without waiting for a result.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivitySettingBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.components.RateUs
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.openChrome
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.openFeedbackMail

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Becomes true once the language changed while this screen was open. It survives recreate()
     * through the intent extra and is returned from every finish().
     */
    private var isLanguageChanged = false
    /**
     * Blocks a second shareApp call while one share attempt is still running.
     */
    private var isOpened = false
    /**
     * Created as a property initializer so the launcher is registered before the activity starts,
     * as the Activity Result API requires. Only RESULT_OK with a true extra triggers a reload. A
     * cancelled result or a missing extra leaves the screen unchanged.
     */
    private val languageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val isChanged = it.data?.getBooleanExtra("isLanguageChanged", false) ?: false
                if (isChanged) {
                    // Recreating reloads the screen in the new language. The flag is also put in
                    // the intent, which the recreated screen reads back for finish() to report.
                    intent.putExtra("isLanguageChanged", true)
                    recreate()
                    isLanguageChanged = true
                }
            }
        }
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(SettingActivity::class.java.simpleName)
        // Picks up the flag stored in the intent before recreate(), so a change made before
        // recreation is still reported. A fresh launch without the extra yields false.
        isLanguageChanged = intent.getBooleanExtra("isLanguageChanged", false)
        binding.tvVersion.text = "${getString(R.string.version)}1.1.19"
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Language is the only row opened through the result launcher, because it is the only
        // child whose outcome can require reloading this screen.
        binding.btnLanguage.setOnClickListener {
            val i = Intent(this@SettingActivity, LanguageActivity::class.java)
            languageActivityLauncher.launch(i)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        binding.btnDateTime.setOnClickListener {
            startActivity(Intent(this@SettingActivity, DateTimeActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        binding.btnTheme.setOnClickListener {
            startActivity(Intent(this@SettingActivity, ThemeActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        binding.btnProTheme.setOnClickListener {
            startActivity(Intent(this@SettingActivity, ThemeImageActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        binding.btnNotification.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingActivity,
                    NotificationActivity::class.java
                )
            )
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        binding.btnAccountSettings.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingActivity,
                    AccountSettingActivity::class.java
                )
            )
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }


        binding.btnShareApp.setOnClickListener {
            shareApp()
        }
        binding.btnRateUs.setOnClickListener {
            RateUs.showRateUs(this@SettingActivity)
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            openChrome("https://privacy-policy.example/privacy-policy.html")
        }

        binding.btnMoreApp.setOnClickListener {
            openChrome(
                "https://play.google.com/store/apps/developer?id=Sample+Studio"
            )
        }

        binding.btnFeedback.setOnClickListener {
            this.openFeedbackMail()
        }

        binding.btnPurchase.setOnClickListener {
            startActivity(Intent(this@SettingActivity, PremiumActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }




    }

    /**
     * Every call to finish, including the one from btnBack, sets the result before closing. The
     * result code is always RESULT_OK, so the caller tells the cases apart by the boolean extra
     * alone. The reverse slide mirrors the transition used to open child screens.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra("isLanguageChanged", isLanguageChanged)
        setResult(RESULT_OK, data)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        super.finish()
    }

    /**
     * Builds a plain-text ACTION_SEND with the app name as subject and the recommendation string
     * followed by the store link as body, then offers it through a chooser. Any exception is
     * swallowed, so a failure shows nothing to the user.
     */
    private fun shareApp() {
        if (!isOpened) {
            isOpened = true
            try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                val shareMessage =
                    getString(R.string.let_me_recommend_you_this_application) + "https://play.google.com/store/apps/details?id=calendar.todo.eventplanner.agenda.schedule\n\n"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(sharingIntent, "choose one"))
            } catch (e: Exception) {
                // Sharing is best effort; failures are ignored
            }
            // Runs after the try block on both success and failure, so a failed share never blocks
            // later taps.
            isOpened = false
        }
    }

}
