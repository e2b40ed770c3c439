/*
 * Lets the user preview an image theme and apply it. initView decodes the current ThemeRoot from
 * the "data" JSON extra and builds a ColorAdapter over getImageThemeList(). Each pick in the
 * adapter replaces selectedTheme and re-tints the preview. Save stores selectedTheme in
 * SessionManager, restarts the app's task through DummyActivity, and then asks AdShowHelper to
 * show an ad. If the "data" extra is missing or empty, nothing is set up and selectedTheme is
 * never assigned, so the screen depends on callers passing it.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityChooseImageThemeBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter.ColorAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot
import calendar.todo.eventplanner.agenda.schedule.utils.helper.getImageThemeList
import com.google.gson.Gson

class ChooseImageThemeActivity : BaseActivity<ActivityChooseImageThemeBinding>() {
    /**
     * The local val in initView shares this name, so the code refers to this field as
     * this.selectedTheme.
     */
    private lateinit var selectedTheme: ThemeRoot
    private lateinit var adapter: ColorAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityChooseImageThemeBinding {
        return ActivityChooseImageThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        val selectedTheme: String? = intent.getStringExtra("data")

        val notNullOrEmpty: Boolean = !selectedTheme.isNullOrEmpty()
        if (notNullOrEmpty) {

            this.selectedTheme = Gson().fromJson(
                selectedTheme, ThemeRoot::class.java
            )

            adapter = ColorAdapter(getImageThemeList(), false, this.selectedTheme) {
                this.selectedTheme = it
                // The button reads "in use" when the picked theme's baseColor matches the saved
                // theme's baseColor, and "apply" otherwise. Only baseColor is compared.
                binding.btnSave.text =
                    if (it.baseColor == SessionManager.getTheme().baseColor) getString(R.string.in_use) else getString(
                        R.string.apply
                    )

                binding.btnAdd.backgroundTintList = ColorStateList.valueOf(it.baseColor)
                binding.btnSave.backgroundTintList = ColorStateList.valueOf(it.baseColor)
                binding.defaultImage.setBackgroundResource(it.themeImage)
                binding.calendarImage.imageTintList = ColorStateList.valueOf(it.fontColor)
            }

            binding.rvColorsList.adapter = adapter

            // The caller passes the index of the current theme. Position 5 scrolls to 3, so the
            // selected item sits two slots in from the start. Positions 0 to 2 scroll to 0.
            val position = intent.getIntExtra("position", 0)
            Log.d(TAG, "initViews: position = $position")
            binding.rvColorsList.scrollToPosition(if (position > 2) (position - 2) else 0)

            // These lines set the first preview from the passed-in theme before any pick is made.
            // The button label and the calendar image tint are changed only in the adapter
            // callback.
            binding.btnAdd.backgroundTintList =
                ColorStateList.valueOf(this.selectedTheme.baseColor)

            binding.btnSave.backgroundTintList =
                ColorStateList.valueOf(this.selectedTheme.baseColor)


            binding.defaultImage.setBackgroundResource(
                this.selectedTheme.themeImage
            )
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            // The theme is saved before the restart, so the recreated screens read the new theme
            // from SessionManager.
            SessionManager.putTheme(selectedTheme)
            showToast(this.getString(R.string.theme_has_been_changed))
            startActivity(Intent(this, DummyActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes all existing activities, so none of
                // them keeps the old theme. DummyActivity receives isThemeChanged=true.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("isThemeChanged", true)
            })

            AdShowHelper.showInterCountAd(this)
        }
    }
}
