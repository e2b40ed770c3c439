/*
 * Exposes calendar events, reminders, goals, meetings and tasks to the UI by passing calls through
 * to CalendarRepository. Reads come back as Flows that the caller collects, except the allFuture
 * properties, which return plain lists. Every write is launched in viewModelScope and returns its
 * Job, so unfinished writes are cancelled when the ViewModel is cleared. Search is driven by a
 * query state: setSearchQuery writes it, and searchResults waits for 300 ms without changes, skips
 * repeated queries and cancels the previous search when a new query arrives.
 */
package calendar.todo.eventplanner.agenda.schedule.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIdState
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.data.repo.CalendarRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and supplies the repository through the injected constructor.
 */
@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val repository: CalendarRepository
) : ViewModel() {

    // Events List (full)
    val allEvents: Flow<List<CalendarEventEntity>> = repository.getEvents()

    // Search Query State
    private val searchQuery = MutableStateFlow("")

    // Reactive Search Results Flow
    val searchResults: Flow<List<CalendarEventEntity>> = searchQuery
        .debounce(300L) // Debounce keyboard input
        .distinctUntilChanged()

        .flatMapLatest { query ->


            // Re-queried only after debounce and on query change
            repository.searchEvents(query)
        }


    /**
     * Returns a new repository flow on each call, and nothing runs until the caller collects it.
     */
    fun getEventsFlow(calendarId: Long): Flow<List<CalendarEventEntity>> {
        return repository.getEventsForCalendar(calendarId)
    }

    /**
     * Both dates are forwarded unchanged, so whether each bound is inclusive is decided by the
     * repository.
     */
    fun getFilteredEventsFlow(start: LocalDate, end: LocalDate): Flow<List<CalendarEventEntity>> {
        return repository.getEventsInTimeRange(start, end)
    }

    /**
     * Suspends instead of launching, so the caller gets the list directly and picks the coroutine
     * it runs in.
     */
    suspend fun getAllCalendarEnabledStates(): List<CalendarIdState> {
        return repository.getAllCalendarEnabledStates()
    }

    /**
     * Returns at once. The returned Job is the only way to wait for the sync or cancel it.
     */
    fun syncCalendar(calendarId: Long) = viewModelScope.launch { repository.syncCalendar(calendarId) }
    
    fun enableCalendar(calendarId: Long, enabled: Boolean) = viewModelScope.launch {
        repository.enableCalendar(calendarId, enabled)
    }

    /**
     * Whether this inserts or replaces is decided by the repository.
     */
    fun upsertEvent(event: CalendarEventEntity) = viewModelScope.launch {
        repository.upsertEvent(event)
    }

    fun deleteEvent(event: CalendarEventEntity) = viewModelScope.launch {
        repository.deleteEvent(event)
    }



    /**
     * Queried again on every read, with no caching, so each result is a snapshot that does not
     * update later.
     */
    val allFutureEvents: List<CalendarEventEntity>
        get() = repository.getAllFutureEvents()

    /**
     * Typing "a", "ab", "abc" with less than 300 ms between keys gives one search, for "abc".
     * Writing the text already held emits nothing.
     */
    fun setSearchQuery(query: String) {

        searchQuery.value = query

    }

    // ----------- Reminders -------------

    val reminders: Flow<List<ReminderEntity>>
        get() = repository.getReminders()

    /**
     * As with allFutureEvents, every access makes a new repository call.
     */
    val allFutureReminders: List<ReminderEntity>
        get() = repository.getAllFutureReminders()

    /**
     * As with the event writes, the repository call runs in viewModelScope and is cancelled if the
     * ViewModel is cleared first.
     */
    fun upsertReminder(reminder: ReminderEntity) = viewModelScope.launch {
        repository.upsertReminder(reminder)
    }

    fun deleteReminder(reminder: ReminderEntity) = viewModelScope.launch {
        repository.deleteReminder(reminder)
    }

    // ----------- Goals -------------

    val goals: Flow<List<GoalEntity>>
        get() = repository.getGoals()

    val allFutureGoals: List<GoalEntity>
        get() = repository.getAllFutureGoals()

    fun upsertGoal(goal: GoalEntity) = viewModelScope.launch {
        repository.upsertGoal(goal)
    }

    fun deleteGoal(goal: GoalEntity) = viewModelScope.launch {
        repository.deleteGoal(goal)
    }

    // ----------- Meetings -------------

    val meetings: Flow<List<MeetingEntity>>
        get() = repository.getMeetings()

    val allFutureMeetings: List<MeetingEntity>
        get() = repository.getAllFutureMeetings()

    fun upsertMeeting(meeting: MeetingEntity) = viewModelScope.launch {
        repository.upsertMeeting(meeting)
    }

    fun deleteMeeting(meeting: MeetingEntity) = viewModelScope.launch {
        repository.deleteMeeting(meeting)
    }

    // ----------- Tasks -------------

    val tasks: Flow<List<TaskEntity>>
        get() = repository.getTasks()

    val allFutureTasks: List<TaskEntity>
        get() = repository.getAllFutureTasks()

    fun upsertTask(task: TaskEntity) = viewModelScope.launch {
        repository.upsertTask(task)
    }

    fun deleteTask(task: TaskEntity) = viewModelScope.launch {
        repository.deleteTask(task)
    }
}
