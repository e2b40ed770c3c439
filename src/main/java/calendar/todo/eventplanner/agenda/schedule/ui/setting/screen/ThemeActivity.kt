/*
 * Shows eight fixed colour themes, previews the one the user taps and saves it as the app theme.
 * initView builds the ThemeRoot list, reads the stored theme from SessionManager and passes both
 * to ColorAdapter. The adapter's callback updates the save button's text and tint and the preview
 * image through changeColorImage. The save handler in initListener reads the adapter's current
 * selection, stores it, and restarts the task through DummyActivity so the new theme takes effect.
 * Because the handler reads the lateinit adapter, initView must run before any save click.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityThemeBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter.ColorAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot

class ThemeActivity : BaseActivity<ActivityThemeBinding>() {

    /**
     * Holds the current selection that the save button reads; it is only assigned in initView, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ColorAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityThemeBinding =
        ActivityThemeBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        // The entries differ only in their main colour, light colour and style resource; the
        // transparent, black and grid grey arguments are the same in each. The order here is the
        // order in which the adapter receives them.
        val allColors = listOf(
            ThemeRoot(
                getColor(R.color.lightBlueMain),
                getColor(android.R.color.transparent),
                getColor(R.color.lightBlueMain),
                getColor(R.color.lightBlueTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_One,
            ),
            ThemeRoot(
                getColor(R.color.redTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.redTheme),
                getColor(R.color.lightRedTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Two,
            ),
            ThemeRoot(
                getColor(R.color.yellowTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.yellowTheme),
                getColor(R.color.lightYellowTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Three,
            ),
            ThemeRoot(
                getColor(R.color.greenTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.greenTheme),
                getColor(R.color.lightGreenTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Four,
            ),
            ThemeRoot(
                getColor(R.color.skyBlueTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.skyBlueTheme),
                getColor(R.color.lightSkyBlueTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Five,
            ),
            ThemeRoot(
                getColor(R.color.orangeTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.orangeTheme),
                getColor(R.color.lightOrangeTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Six,
            ),
            ThemeRoot(
                getColor(R.color.purpleTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.purpleTheme),
                getColor(R.color.lightPurpleTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Seven,
            ),
            ThemeRoot(
                getColor(R.color.pinkTheme),
                getColor(android.R.color.transparent),
                getColor(R.color.pinkTheme),
                getColor(R.color.lightPinkTheme),
                getColor(R.color.black),
                getColor(R.color.gridGreyColor),
                themeRes = R.style.Theme_Calendar_Eight,
            )
        )

        // Read once as a snapshot, so the callback below always compares taps against the theme
        // that was stored when this screen opened, not the latest tap.
        val selectedTheme = SessionManager.getTheme()
        // Sets the preview before any tap so it matches the stored theme.
        changeColorImage(selectedTheme.baseColor)
        binding.apply {
            btnSave.backgroundTintList = ColorStateList.valueOf(selectedTheme.baseColor)
            // For each theme the adapter passes back, the button reads in_use only if its
            // baseColor equals the snapshot's, and apply otherwise. For example, with red stored,
            // tapping green shows apply with a green tint, and tapping red again shows in_use.
            adapter = ColorAdapter(allColors, true, SessionManager.getTheme()) { theme ->
                btnSave.text =
                    if (theme.baseColor == selectedTheme.baseColor) getString(R.string.in_use) else getString(
                        R.string.apply
                    )
                btnSave.backgroundTintList = ColorStateList.valueOf(theme.baseColor)
                changeColorImage(theme.baseColor)
            }
            rvColorsList.adapter = adapter
        }
    }

    /**
     * Maps a resolved colour int to a preview drawable. Each branch calls getColor at run time, so
     * matching is by ARGB value, and two resources with the same value would both take the earlier
     * branch.
     */
    private fun changeColorImage(colorValue: Int) {
        when (colorValue) {
            getColor(R.color.lightBlueMain) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_light_blue)
            }

            getColor(R.color.redTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_red)
            }

            getColor(R.color.yellowTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_yellow)
            }

            getColor(R.color.greenTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_green)
            }

            getColor(R.color.skyBlueTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_sky_blu)
            }

            getColor(R.color.orangeTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_orange)
            }

            getColor(R.color.purpleTheme) -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_purple)
            }

            else -> {
                binding.defaultViewImage.setImageResource(R.drawable.image_color_theme_light_purple)
            }
        }
    }

    override fun initListener() {
        binding.apply {
            btnBack.setOnClickListener { finish() }
            btnSave.setOnClickListener {
                // Stores whatever the adapter currently holds, even if it is the theme already in
                // use.
                val selectedColor = adapter.selectedColor
                SessionManager.putTheme(selectedColor)
                // Applies the newly stored style to this activity. The fresh task started below is
                // created after the theme has been stored.
                setTheme(SessionManager.getTheme().themeRes)
                showToast(getString(R.string.theme_has_been_changed))
                startActivity(Intent(this@ThemeActivity, DummyActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK discards every activity in the current task, so
                    // none survive with the old theme; DummyActivity starts the new task with
                    // isThemeChanged set to true.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("isThemeChanged", true)
                })
                // Runs after the restart intent is sent, so the ad is requested from an activity
                // that is already being cleared.
                AdShowHelper.showInterCountAd(this@ThemeActivity)
            }
        }
    }
}
