/*
 * Shows the user's goals grouped by calendar day in a list, with a banner ad and a panel shown
 * when there are no goals. initView builds the adapter, whose item tap opens the goal details;
 * edit sends the goal as JSON to CreateGoalActivity and delete goes to the view model.
 * initListener collects the view model's goal stream while the screen is started, groups it by day
 * off the main thread, and hands the sorted day groups to the adapter. The collector uses the
 * lateinit adapter, so initView must run before the first emission reaches the main thread.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityGoalListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithGoal
import calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter.GoalListAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class GoalListActivity : Hilt_GoalListActivity<ActivityGoalListBinding>() {
    val viewModel: CalendarViewModel by viewModels()
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: GoalListAdapter
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGoalListBinding {
        return ActivityGoalListBinding.inflate(layoutInflater)
    }


    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        AdShowHelper.showBannerAd(this,binding.adFrameLayout)
        adapter = GoalListAdapter { goal ->
            EventDetails.showGoalDetails(this, goal) { action ->
                if (action == "callback_edit") {
                    val intent = Intent(this, CreateGoalActivity::class.java)
                    // The goal travels as JSON under the key "goal_data", which the edit screen
                    // has to read back with the same key.
                    intent.putExtra("goal_data", Gson().toJson(goal))
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    AdShowHelper.showInterCountAd(this)
                } else if (action == "callback_delete") {
                    viewModel.deleteGoal(goal)
                }
            }
        }
        binding.rv.adapter = adapter

        binding.rv.addItemDecoration(NoLastDividerDecoration(ContextCompat.getDrawable(this, R.drawable.divider)!!, dpToPx(8)))
    }

    override fun initListener() {
        // The collection runs on the IO dispatcher so that grouping and sorting stay off the main
        // thread. repeatOnLifecycle cancels the collect when the screen drops below STARTED and
        // restarts it when the screen returns.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.goals.collect { goals ->
                    val groupedGoals = goals.groupBy { it.startTime.toLocalDate() }.mapValues { entry ->
                        entry.value
                    }
                    // Groups come out in ascending day order. For example, goals starting on days
                    // D2, D1, D2 give two groups: D1 with one goal, then D2 with two goals.
                    // groupBy keeps the view model's order inside each group.
                    val adapterList = groupedGoals.keys.sorted().map { date ->
                        DateWithGoal(date, (groupedGoals[date] ?: emptyList()).toMutableList())
                    }
                    // Views may only be touched on the main thread, so visibility changes and list
                    // submission switch back to it.
                    withContext(Dispatchers.Main) {
                        // The empty panel follows the raw goal list, which is empty exactly when
                        // there are no groups.
                        if (goals.isNotEmpty()) {
                            binding.noDataLayout.visibility = View.GONE
                        } else {
                            binding.noDataLayout.visibility = View.VISIBLE
                        }

                        // Once the list is shown, jump to today's group if there is one
                        adapter.submitList(adapterList) {
                            // Today is taken when the list is committed; if no group matches it,
                            // the scroll position stays unchanged.
                            val today = System.currentTimeMillis().toLocalDate()
                            val index = adapterList.indexOfFirst { it.date == today }
                            if (index != -1) {
                                binding.rv.scrollToPosition(index)
                            }
                        }

                    }
                }
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnEvent.setOnClickListener {
            startActivity(Intent(this, GoalCategoryActivity::class.java))
        overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left
            )
            // The interstitial helper is called right after the category screen is started, as in
            // the edit path.
            AdShowHelper.showInterCountAd(this)
        }
    }
}
