/*
 * Message bus for screens that share this view model: each send method writes into a private
 * mutable holder, and observers read the matching read-only view. The two StateFlows always hold a
 * value, starting at 0 and an empty list; the LiveData holders start unset, so observers get
 * nothing until the first send. Each LiveData send uses setValue, so it must run on the main
 * thread.
 */
package calendar.todo.eventplanner.agenda.schedule.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.Pair
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SharedViewModel @Inject constructor() : ViewModel() {
    /**
     * Public and mutable, so any holder can write it; StateFlow skips a value equal to the current
     * one.
     */
    val selectedCategory = MutableStateFlow<Int>(0)

    private val _events = MutableStateFlow<List<CalendarEventEntity>>(emptyList())
    val events: StateFlow<List<CalendarEventEntity>> = _events.asStateFlow()

    /**
     * Replaces the whole list, and an equal list emits nothing.
     */
    fun updateEvents(newEvents: List<CalendarEventEntity>) {
        _events.value = newEvents
    }

    /**
     * LiveData keeps the last value, so an observer that attaches later, for example after
     * rotation, receives the latest title again.
     */
    private val _titleFromView: MutableLiveData<String> = MutableLiveData()
    val titleFromView: LiveData<String> = _titleFromView
    fun sendDateTitle(data:String){
        _titleFromView.value = data
    }

    private val _clickFromYear: MutableLiveData<Pair<Int,Int>> = MutableLiveData()
    val clickFromYear: LiveData<Pair<Int,Int>> = _clickFromYear
    fun sendClickFromYear(data: Pair<Int,Int>){
        _clickFromYear.value = data
    }

    private val _clickFromMonth: MutableLiveData<LocalDate> = MutableLiveData()
    val clickFromMonth: LiveData<LocalDate> = _clickFromMonth
    fun sendClickFromMonth(data: LocalDate){
        _clickFromMonth.value = data
    }

    private val _clickToday: MutableLiveData<LocalDate> = MutableLiveData()
    val clickToday: LiveData<LocalDate> = _clickToday
    /**
     * The default is evaluated on each call, so every call without an argument sends that day's
     * date.
     */
    fun sendClickToday(data: LocalDate = LocalDate.now()){
        _clickToday.value = data
    }

    private val _gotoSpecified: MutableLiveData<Calendar> = MutableLiveData()
    val gotoSpecified: LiveData<Calendar> = _gotoSpecified
    fun sendGotoSpecified(data: Calendar = Calendar.getInstance()){
        _gotoSpecified.value = data
    }

    private val _taskList: MutableLiveData<List<TaskEntity>> = MutableLiveData()
    val taskList: LiveData<List<TaskEntity>> = _taskList
    /**
     * A call with no argument sends an empty list, which observers do receive, unlike the unset
     * initial state.
     */
    fun sendTaskList(data: List<TaskEntity> = emptyList()){
        _taskList.value = data
    }
}
