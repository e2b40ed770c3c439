/*
 * Shows the goal categories in a list under a banner ad. Tapping a category turns it into JSON,
 * opens ChooseGoalActivity with it under the "data" extra, calls the interstitial count helper and
 * closes this screen. The BaseActivity overrides supply the binding, the list setup and the back
 * button.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen

import android.content.Intent
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityGoalCategoryBinding
import calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter.GoalCategoryAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.GoalHelper
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration

import com.google.gson.Gson

class GoalCategoryActivity : BaseActivity<ActivityGoalCategoryBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGoalCategoryBinding {
        return ActivityGoalCategoryBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart, so the value is applied again each time the
        // screen becomes visible.
        setUseSlideTransition(false)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        binding.apply {
            AdShowHelper.showBannerAd(this@GoalCategoryActivity, adFrameLayout)
            val list = GoalHelper.getGoalListData(this@GoalCategoryActivity)
            // The !! throws if the divider drawable cannot be loaded.
            val divider = ContextCompat.getDrawable(this@GoalCategoryActivity, R.drawable.divider)!!
            // The same 8 dp, converted to pixels for the device density, is used for both padding
            // arguments.
            val paddingPx = this@GoalCategoryActivity.dpToPx(8)
            rv.addItemDecoration(NoLastDividerDecoration(divider, paddingPx, paddingPx))
            rv.adapter = GoalCategoryAdapter(list) {
                startActivity(Intent(this@GoalCategoryActivity, ChooseGoalActivity::class.java).apply {
                    // Gson turns the tapped item into a JSON string so it can travel as a string
                    // extra.
                    putExtra("data", Gson().toJson(it))
                })
                AdShowHelper.showInterCountAd(this@GoalCategoryActivity)
                // Finishing here takes this screen off the back stack, so going back from
                // ChooseGoalActivity does not return to it.
                finish()
            }
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { finish() }
    }

}
