/*
 * Shows the goal options of one category and hands the tapped option on to CreateGoalActivity.
 * initView decodes the "data" extra into a GoalRoot, sets the header texts from its category and
 * fills the list with its goalInnerData. A tap serializes that one item as the new screen's "data"
 * extra, counts an interstitial ad and closes this screen. Without the extra, the titles keep
 * their layout text and the list gets no adapter.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalRoot
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityChooseGoalBinding
import calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter.GoalAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import com.google.gson.Gson

class ChooseGoalActivity : BaseActivity<ActivityChooseGoalBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityChooseGoalBinding =
        ActivityChooseGoalBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        setUseSlideTransition(false)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        val jsonData = intent.getStringExtra("data")
        jsonData?.let { data ->
            val itemData = Gson().fromJson(data, GoalRoot::class.java)

            binding.tvTitle.text = itemData.category
            // The category is compared with the localized string, so only a category spelled as in
            // the current locale gets the exercise texts; the else branch leaves tvGoalDesc with
            // its layout text.
            if (itemData.category == getString(R.string.exercise)) {
                binding.tvGoalName.setText(R.string.which_exercise)
                binding.tvGoalDesc.setText(R.string.select_an_exercise_that_you)
            } else {
                binding.tvGoalName.setText(R.string.which_activity)
            }

            // The non-null assertion throws if the divider drawable cannot be loaded, before the
            // adapter is set.
            ContextCompat.getDrawable(this, R.drawable.divider)!!.let { dividerDrawable ->
                binding.rv.addItemDecoration(
                    NoLastDividerDecoration(
                        dividerDrawable,
                        dpToPx(8)
                    )
                )
            }
            // The adapter gets the category's goalInnerData list; the lambda receives the single
            // tapped item.
            binding.rv.adapter = GoalAdapter(itemData.goalInnerData) { dataItem ->
                startActivity(Intent(this, CreateGoalActivity::class.java).apply {
                    // The same "data" key is read by CreateGoalActivity as a GoalInnerData.
                    putExtra("data", Gson().toJson(dataItem))
                })
                AdShowHelper.showInterCountAd(this)
                // Finishing here means backing out of the create screen skips this list.
                finish()
            }
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { finish() }
    }
}
