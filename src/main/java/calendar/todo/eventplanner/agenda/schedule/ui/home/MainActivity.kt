/*
 * Hosts the calendar home screen: a navigation host that switches between year, month,
 * month-agenda, week and single-day views, plus a top bar, a side drawer and an expandable add
 * button. On setup it reads the stored default view and navigates to it. Once permissions are
 * granted, it either syncs every device calendar source one time (recorded with the isSynced flag)
 * or goes straight to observing events. sharedViewModel carries data both ways: fragments post
 * titles and year or month taps here, and this activity posts events, today, go-to and title
 * requests back. Most buttons open another screen with a slide transition and a counted
 * interstitial ad.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import calendar.todo.eventplanner.agenda.schedule.NavGraphDirections
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityMainBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.MonthYearPicker
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.ViewChange
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.events.EventListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment.MonthViewFragment
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment.MonthAgendaFragment
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.utils.ViewType
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.fragment.YearViewFragment
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.GoalCategoryActivity
import calendar.todo.eventplanner.agenda.schedule.ui.goal.screen.GoalListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.home.search.SearchActivity
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen.HoroscopeActivity
import calendar.todo.eventplanner.agenda.schedule.ui.meeting.CreateMeetingActivity
import calendar.todo.eventplanner.agenda.schedule.ui.meeting.MeetingListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.CreateReminderActivity
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ReminderListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.components.ExitApp
import calendar.todo.eventplanner.agenda.schedule.ui.setting.components.RateUs
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.PremiumActivity
import calendar.todo.eventplanner.agenda.schedule.ui.setting.screen.SettingActivity
import calendar.todo.eventplanner.agenda.schedule.ui.task.screen.CreateTaskActivity
import calendar.todo.eventplanner.agenda.schedule.ui.task.screen.TaskListActivity
import calendar.todo.eventplanner.agenda.schedule.utils.customviews.MultiOptionFloatingActionButton
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.ensurePermissions
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toMonthYearStringShort
import calendar.todo.eventplanner.agenda.schedule.utils.helper.CalendarHelper
import calendar.todo.eventplanner.agenda.schedule.utils.helper.WeatherDataFetcherAsync
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Calendar
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

/**
 * Hilt's form with an explicit base: the annotation names BaseActivity, and the Hilt_MainActivity
 * superclass extends it and adds injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Set only in setupEnvironment. Every navigate call uses ?., so a view switch is skipped while
     * this is still null.
     */
    private var navController: NavController? = null
    /**
     * Kept so setupGoto can inspect the child fragment that is currently shown.
     */
    private var navHostFragment: NavHostFragment? = null
    /**
     * Starts from the stored setting, and the drawer view buttons overwrite it. Nothing in this
     * class writes it back to SessionManager, so a drawer choice lasts only for this activity
     * instance.
     */
    private var defaultView: ViewType = ViewType.OneDayView

    /**
     * Activity-scoped: the same instance lives through configuration changes and is the channel
     * this screen shares with its hosted view fragments.
     */
    internal val sharedViewModel: SharedViewModel by viewModels()
    internal val calendarViewModel: CalendarViewModel by viewModels()

    // Settings reports a language change; the home is then rebuilt in the new language.
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // If the result carries no intent, data?. gives null and null == true is false, so the
        // screen is not recreated.
        if (it.data?.getBooleanExtra("isLanguageChanged", false) == true) recreate()
    }


    /**
     * Builds the view binding that binding refers to throughout this class.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        // The logged event name is the class's simple name, so here it is "MainActivity".
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        setupEnvironment()
    }

    private fun setupEnvironment() {
        // The banner is placed in adFrameLayout before any navigation happens.
        AdShowHelper.showBannerAd(this@MainActivity, binding.adFrameLayout)

        // The cast is unchecked: if the layout lacks a NavHostFragment with this id, the cast
        // throws instead of yielding null.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment?.navController

        //default view
        defaultView = ViewType.fromInt(SessionManager.getInt("selectedDefaultView"))
        // The date parameter is omitted, so the first view opens on LocalDate.now().
        setupViewTypeData(defaultView)

        // The day of month is computed once here, so the today button shows for example "7" on the
        // seventh and is not updated again by this code.
        binding.tvToday.text = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        setupExpandableFAB()

        WeatherDataFetcherAsync().execute()

        // The callback receives whether permissions were granted. Events are only synced and
        // observed on the granted path; a denial closes the home screen.
        ensurePermissions {
            if (it) {
                //sync all device calendars
                lifecycleScope.launch {
                    // The flag is written only after syncCalendars returns, and that happens only
                    // when every per-calendar sync has finished. If a sync throws, the exception
                    // leaves the coroutineScope before putBoolean runs, so the next start syncs
                    // again.
                    if (SessionManager.getBoolean("isSynced")) {
                        observeCalendarsAndEvents()
                    } else {
                        syncCalendars(calendarViewModel)
                        SessionManager.putBoolean("isSynced", true)
                        observeCalendarsAndEvents()
                    }
                }
            } else {
                showToast(getString(R.string.permission_is_required_to_schedule_events))
                finish()
            }
        }
    }

    /**
     * Runs one child coroutine per calendar source, so the syncs run concurrently. coroutineScope
     * suspends until all children finish and cancels the rest if one fails. With no sources it
     * returns at once.
     */
    private suspend fun syncCalendars(calendarViewModel: CalendarViewModel) {
        coroutineScope {
            CalendarHelper.fetchCalendarSources(this@MainActivity, contentResolver)
                .forEach { calendar ->
                    launch {
                        calendarViewModel.syncCalendar(calendar.calendarId)
                    }
                }
        }
    }

    override fun initListener() {
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // replaces the default back behaviour while the activity is alive.
        onBackPressedDispatcher.addCallback(this@MainActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Until rateShowFirstTime is set, the back press shows the rate dialog and
                    // does not exit.
                    if (!SessionManager.getBoolean("rateShowFirstTime")) {
                        RateUs.showRateUs(this@MainActivity)
                    } else {
                        ExitApp.showExitApp(this@MainActivity) {
                            // The exit path ends the task's activities and then exitProcess(0)
                            // stops the whole process, so no code after it runs.
                            finishAffinity()
                            finish()
                            exitProcess(0)
                        }
                    }
                }
            })

        // Fragments publish their own titles through sharedViewModel. This observer mirrors the
        // latest one into the top bar.
        sharedViewModel.titleFromView.observe(this@MainActivity) {
            binding.tvTitle.text = it
        }

        // The pair holds a zero-based Calendar month first and the year second; for example, first
        // = 1 means February. toLocalDate turns it into a date, and setupViewTypeData subtracts
        // one from monthValue again, so the month view receives 1.
        sharedViewModel.clickFromYear.observe(this@MainActivity) {
            val calendar = Calendar.getInstance().apply {
                // first day keeps the month from rolling over on short months
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, it.first)
                set(Calendar.YEAR, it.second)
            }
            binding.tvTitle.text = calendar.timeInMillis.toMonthYearStringShort()
            // Opens the month view on the tapped month, not on the current month, and the title
            // set just above shows that month.
            setupViewTypeData(ViewType.MonthView, calendar.toLocalDate())
        }

        sharedViewModel.clickFromMonth.observe(this@MainActivity) {
            // A day tapped in a month view opens the single-day layout at that date.
            setupViewTypeData(ViewType.OneDayView, it)
        }

        binding.apply {
            btnMenu.setOnClickListener {
                drawer.openDrawer(navigationView)
            }

            btnViewChange.setOnClickListener {
                ViewChange.showViewChange(this@MainActivity) {
                    // Reads the setting again after the dialog's callback and passes it straight
                    // to navigation. The defaultView field is left as it was.
                    setupViewTypeData(ViewType.fromInt(SessionManager.getInt("selectedDefaultView")))
                }
            }

            btnToday.setOnClickListener {
                // Only signals the request. The hosted fragment that observes sharedViewModel does
                // the scrolling.
                sharedViewModel.sendClickToday()
            }

            tvTitle.setOnClickListener {
                // Tapping the title and tapping btnGoto both open the same month and year picker.
                setupGoto()
            }

            btnGoto.setOnClickListener {
                setupGoto()
            }


            btnSearch.setOnClickListener {
                startActivity(Intent(this@MainActivity, SearchActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // The interstitial request follows startActivity, so the new screen has already
                // been requested when the counted ad logic runs.
                AdShowHelper.showInterCountAd(this@MainActivity)
            }

            btnPremium.setOnClickListener {
                // Unlike the other screen launches here, Premium opens without an interstitial
                // request.
                startActivity(Intent(this@MainActivity, PremiumActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            navigation.btnEvents.setOnClickListener {
                startActivity(Intent(this@MainActivity, EventListActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnReminder.setOnClickListener {
                startActivity(Intent(this@MainActivity, ReminderListActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnTask.setOnClickListener {
                startActivity(Intent(this@MainActivity, TaskListActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnMeeting.setOnClickListener {
                startActivity(Intent(this@MainActivity, MeetingListActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnGoal.setOnClickListener {
                startActivity(Intent(this@MainActivity, GoalListActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnYear.setOnClickListener {
                // Each drawer view button sets defaultView, navigates with today's date, and
                // closes the drawer.
                defaultView = ViewType.YearView
                setupViewTypeData(defaultView)
                drawer.closeDrawers()
            }

            navigation.btnMonth.setOnClickListener {
                defaultView = ViewType.MonthView
                setupViewTypeData(defaultView)
                drawer.closeDrawers()
            }

            navigation.btnWeek.setOnClickListener {
                defaultView = ViewType.WeekView
                setupViewTypeData(defaultView)
                drawer.closeDrawers()
            }

            navigation.btnDay.setOnClickListener {
                defaultView = ViewType.OneDayView
                setupViewTypeData(defaultView)
                drawer.closeDrawers()
            }

            navigation.btnMonthDayView.setOnClickListener {
                defaultView = ViewType.MonthAgendaView
                setupViewTypeData(defaultView)
                drawer.closeDrawers()
            }

            navigation.btnHoroscope.setOnClickListener {
                startActivity(Intent(this@MainActivity, HoroscopeActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                AdShowHelper.showInterCountAd(this@MainActivity)
                drawer.closeDrawers()
            }

            navigation.btnRefresh.setOnClickListener {
                // Resyncs every source in the background, and the drawer closes right away without
                // waiting. The isSynced flag is not changed. Because the coroutine lives in
                // lifecycleScope, destroying the activity cancels the sync.
                lifecycleScope.launch {
                    syncCalendars(calendarViewModel)
                }
                drawer.closeDrawers()
            }

            navigation.btnSettings.setOnClickListener {
                // Goes through settingLauncher, not startActivity, so the language-change result
                // reaches the callback registered above.
                settingLauncher.launch(Intent(this@MainActivity, SettingActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                drawer.closeDrawers()
            }

        }
    }

    private fun setupGoto() {
        // Returns early before setupEnvironment has found the host; the later ?. chain only guards
        // the fragment lookup.
        if (navHostFragment == null) return

        // The first child of the host's fragment manager is taken as the current view. Year view
        // hides the month spinner. Month, month-agenda, and any other fragment such as week or day
        // view show it. With no child fragment the default pair is used.
        val (viewType, gotoEnable) = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
            ?.let {
                when (it) {
                    is YearViewFragment -> Pair(ViewType.YearView, false)
                    is MonthViewFragment -> Pair(ViewType.MonthView, true)
                    is MonthAgendaFragment -> Pair(ViewType.MonthAgendaView, true)
                    else -> Pair(ViewType.WeekView, true)
                }
            } ?: Pair(ViewType.WeekView, true)

        // The picker's text uses the same medium font that is loaded for the add-button labels.
        val fontType = resources.getFont(R.font.poppins_medium)

        // The picker changes neither the destination nor defaultView. The chosen month is set as
        // the title and sent through sharedViewModel as the first day of that month, and the
        // current view reacts to it there.
        MonthYearPicker.showMonthYearPicker(
            this@MainActivity,
            isShowMonthSpinner = gotoEnable,
            typeFace = fontType,
            onSelected = { year, month ->
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, month)
                    set(Calendar.YEAR, year)
                }
                binding.tvTitle.text = calendar.timeInMillis.toMonthYearStringShort()
                sharedViewModel.sendGotoSpecified(calendar)
            })
    }

    /**
     * Maps a view type to a global navigation action with the given date. For example, a date in
     * March gives monthValue 3, so month = 2, which matches the zero-based month that Calendar
     * uses. Only the two month-based views post a title here; the others rely on titleFromView.
     */
    private fun setupViewTypeData(viewType: ViewType, date: LocalDate = LocalDate.now()) {
        // INVISIBLE hides the button but keeps its space, so the top bar layout does not shift for
        // the single-day view.
        binding.btnGoto.visibility =
            if (viewType == ViewType.OneDayView) View.INVISIBLE else View.VISIBLE
        when (viewType) {
            ViewType.YearView -> {
                val action = NavGraphDirections.actionGlobalYearViewFragment()
                navController?.navigate(action)
            }

            ViewType.MonthView -> {
                val action = NavGraphDirections.actionGlobalMonthViewFragment(
                    year = date.year,
                    month = date.monthValue - 1
                )
                navController?.navigate(action)
                sharedViewModel.sendDateTitle(date.toMonthYearStringShort())
            }

            ViewType.MonthAgendaView -> {
                val action = NavGraphDirections.actionGlobalMonthAgendaViewFragment(
                    year = date.year,
                    month = date.monthValue - 1
                )
                navController?.navigate(action)
                sharedViewModel.sendDateTitle(date.toMonthYearStringShort())
            }

            // The week and single-day layouts use the same destination and differ only in
            // daysCount. The date is passed as LocalDate.toString, the ISO form such as 2-digit
            // month and day separated by dashes.
            ViewType.WeekView -> {
                val action = NavGraphDirections.actionGlobalWeekViewFragment(
                    daysCount = 7, date = date.toString()
                )
                navController?.navigate(action)
            }

            ViewType.OneDayView -> {
                val action = NavGraphDirections.actionGlobalWeekViewFragment(
                    daysCount = 1, date = date.toString()
                )
                navController?.navigate(action)
            }
        }
    }

    /**
     * Builds the add button's option list once. Each option opens a creation screen with the slide
     * transition and an interstitial request.
     */
    private fun setupExpandableFAB() {

        val fontType = resources.getFont(R.font.poppins_medium)

        binding.multiFab.setOnMainButtonClickListener {
            // Permissions are checked again on every tap of the main button, and the menu expands
            // only when they are granted.
            ensurePermissions {
                if (it) {
                    binding.multiFab.toggleExpansion()
                }
            }
        }

        // The !! on each drawable throws at setup if one of the icons cannot be loaded.
        binding.multiFab.setOptions(
            listOf(
                MultiOptionFloatingActionButton.FABOption(
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_add_event)!!,
                    title = getString(R.string.add_event),
                    titleFontType = fontType,
                    titleTextSize = 14f,
                    onClick = {
                        startActivity(Intent(this, CreateUpdateEventActivity::class.java))
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        AdShowHelper.showInterCountAd(this)
                    }
                ),

                MultiOptionFloatingActionButton.FABOption(
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_add_reminder)!!,
                    title = getString(R.string.reminder),
                    titleFontType = fontType,
                    titleTextSize = 14f,
                    onClick = {
                        startActivity(Intent(this, CreateReminderActivity::class.java))
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        AdShowHelper.showInterCountAd(this)
                    }
                ),

                MultiOptionFloatingActionButton.FABOption(
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_add_task)!!,
                    title = getString(R.string.task),
                    titleFontType = fontType,
                    titleTextSize = 14f,
                    onClick = {
                        startActivity(Intent(this, CreateTaskActivity::class.java))
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        AdShowHelper.showInterCountAd(this)
                    }
                ),
                MultiOptionFloatingActionButton.FABOption(
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_add_meeting)!!,
                    title = getString(R.string.meeting),
                    titleFontType = fontType,
                    titleTextSize = 14f,
                    onClick = {
                        startActivity(Intent(this, CreateMeetingActivity::class.java))
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        AdShowHelper.showInterCountAd(this)
                    }
                ),
                MultiOptionFloatingActionButton.FABOption(
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_add_goal)!!,
                    title = getString(R.string.set_goal),
                    titleFontType = fontType,
                    titleTextSize = 14f,
                    onClick = {
                        startActivity(Intent(this, GoalCategoryActivity::class.java))
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        AdShowHelper.showInterCountAd(this)
                    }
                )
            )
        )
    }

    /**
     * Called only after permissions are granted, on either the first-sync path or the
     * already-synced path. Collection runs on Dispatchers.IO. repeatOnLifecycle stops it when the
     * activity drops below STARTED and starts a new collection on each return. Every emitted event
     * list replaces what sharedViewModel receives through updateEvents.
     */
    private fun observeCalendarsAndEvents() {
        //events
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel.allEvents.collect { events ->
                    sharedViewModel.updateEvents(events)
                }
            }
        }
    }

}
