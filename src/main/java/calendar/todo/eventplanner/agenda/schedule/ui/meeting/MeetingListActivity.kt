/*
 * Shows the user's meetings as a list grouped by calendar day and, once the list is shown, scrolls
 * to today's group if one exists. initView builds the adapter, whose item tap opens a details
 * popup that either opens the edit screen or asks the view model to delete the meeting.
 * initListener collects the view model's meeting stream, groups it off the main thread, then
 * switches to Main to update the empty state and submit the list. The back and add buttons close
 * this screen or open the creation screen.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.meeting

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityMeetingListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithMeeting
import calendar.todo.eventplanner.agenda.schedule.ui.meeting.adapter.MeetingAdapter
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
class MeetingListActivity : Hilt_MeetingListActivity<ActivityMeetingListBinding>() {
    private val viewModel: CalendarViewModel by viewModels()
    lateinit var adapter: MeetingAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMeetingListBinding {
        return ActivityMeetingListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // The details callback reports a string action. Only "callback_edit" and "callback_delete"
        // are handled, and any other action is ignored.
        adapter = MeetingAdapter({
            EventDetails.showMeetingDetails(this@MeetingListActivity, it) { action ->
                if (action == "callback_edit") {
                    val intent = Intent(this, CreateMeetingActivity::class.java).apply {
                        // The meeting is passed as a Gson JSON string under the "data" extra, so
                        // its model must stay Gson-serializable.
                        putExtra("data", Gson().toJson(it))
                    }
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    AdShowHelper.showInterCountAd(this)
                } else if (action == "callback_delete") {
                    viewModel.deleteMeeting(it)
                }
            }
        })
        binding.rv.adapter = adapter

        // The !! throws at startup if the divider drawable cannot be loaded.
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider)!!
        val heightInDp = 8 // tùy bạn muốn cách pixel hay dp bao nhiêu
        // The spacing is given in dp and converted to pixels before the decoration receives it.
        val marginInPx = dpToPx(heightInDp)
        binding.rv.addItemDecoration(
            NoLastDividerDecoration(dividerDrawable, marginInPx)
        )
    }

    override fun initListener() {
        // Collection runs on the IO dispatcher so that grouping stays off the main thread.
        // repeatOnLifecycle cancels the collection when the activity stops and restarts it on each
        // start, so the latest emission is processed again.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.meetings.collect {
                    // groupBy keeps each day's meetings in the order they were emitted, and the
                    // sorted keys put the days in ascending order. For example, meetings on day 5,
                    // day 2 and day 5 become two groups: day 2 with one meeting, then day 5 with
                    // two.
                    val grouped = it.groupBy { it.startTime.toLocalDate() }
                    val meetingOfDayList =
                        grouped.keys.sorted().map { date ->
                            val meetings = grouped[date] ?: emptyList()
                            DateWithMeeting(date = date, events = meetings.toMutableList())
                        }

                    // Views may only be touched on the main thread, so the UI updates switch back
                    // here.
                    withContext(Dispatchers.Main) {
                        binding.noDataLayout.isVisible = it.isEmpty()
                        // The scroll runs in the commit callback so the index refers to the list
                        // that has actually been applied.
                        adapter.submitList(meetingOfDayList) {
                            val today = System.currentTimeMillis().toLocalDate() // Lấy ngày hôm nay
                            // Tìm vị trí của ngày hôm nay trong meetingOfDayList
                            val positionForToday = meetingOfDayList.indexOfFirst { it.date == today }
                            // indexOfFirst returns -1 when today has no meetings, and the list
                            // then keeps its current position.
                            if (positionForToday != -1) {
                                binding.rv.scrollToPosition(positionForToday)
                            }
                        }
                    }
                }
            }
        }

        with(binding) {
            btnBack.setOnClickListener { finish() }
            btnAdd.setOnClickListener {
                startActivity(Intent(this@MeetingListActivity, CreateMeetingActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MeetingListActivity)
            }
        }
    }
}
