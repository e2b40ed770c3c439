/*
 * Shows the image themes from getImageThemeList in a grid and opens ChooseImageThemeActivity for
 * the one the user taps. The adapter gets the stored theme's baseColor, and onResume passes it
 * again so the grid follows later changes. A tap sends the position and a Gson JSON copy of the
 * item, then closes this screen.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.view.LayoutInflater
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityThemeImageBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter.ThemeImageGridAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.helper.getImageThemeList
import com.google.gson.Gson

class ThemeImageActivity : BaseActivity<ActivityThemeImageBinding>() {

    /**
     * onResume reads this, so initView must have assigned it before the first resume.
     */
    private lateinit var adapter: ThemeImageGridAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityThemeImageBinding =
        ActivityThemeImageBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        val allImageList = getImageThemeList()
        binding.apply {
            adapter = ThemeImageGridAdapter(
                allImageList,
                SessionManager.getTheme().baseColor
            ) { item, position ->
                startActivity(Intent(this@ThemeImageActivity, ChooseImageThemeActivity::class.java).apply {
                    putExtra("position", position)
                    // Sent as a JSON string, so the receiver must parse it back into the same item
                    // type.
                    putExtra("data", Gson().toJson(item))
                })
                // Called right after startActivity, so the slide animation applies to this switch.
                overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left
                )
                // Closes this screen, so going back from the chooser does not return here.
                finish()
            }
            rvThemeList.adapter = adapter
        }
    }

    override fun initListener() {
        binding.apply {
            btnBack.setOnClickListener { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the stored baseColor again, so a theme change made while this screen was hidden
        // shows up when it returns.
        adapter.setSelectedTheme(SessionManager.getTheme().baseColor)
    }
}
