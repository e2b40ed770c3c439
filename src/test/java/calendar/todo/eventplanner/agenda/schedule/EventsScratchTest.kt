package calendar.todo.eventplanner.agenda.schedule

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import calendar.todo.eventplanner.agenda.schedule.data.local.db.AppDatabase
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.component.EventDetails
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.events.EventListActivity
import calendar.todo.eventplanner.agenda.schedule.ui.event.CreateUpdateEventActivity
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.ui.home.search.SearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EventsScratchTest {
    private fun idle(cond: () -> Boolean): Boolean {
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); if (cond()) return true; Thread.sleep(50) }
        return false
    }

    @Test
    fun createSearchDetailsDelete() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        HostParts.installCalendarProvider()
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "calendar-db").build()
        val dao = db.calendarEventDao()

        val a = Robolectric.buildActivity(CreateUpdateEventActivity::class.java).setup().get()
        // empty title
        a.findViewById<TextView>(R.id.btnSave).performClick(); idle { true }
        println("TOAST1 " + ShadowToast.getTextOfLatestToast())
        // account dialog, Done without tap
        println("LABEL0 " + a.findViewById<TextView>(R.id.selectedCalendarTv).text)
        a.findViewById<android.view.View>(R.id.calendarLayout).performClick(); idle { true }
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<android.view.View>(R.id.btnDone).performClick(); idle { true }
        println("LABEL1 " + a.findViewById<TextView>(R.id.selectedCalendarTv).text)
        // add tag
        a.findViewById<android.view.View>(R.id.addTageBtn).performClick(); idle { true }
        val t = ShadowDialog.getLatestDialog()
        t.findViewById<android.widget.EditText>(R.id.descEt).setText("Work")
        t.findViewById<android.view.View>(R.id.btnDone).performClick(); idle { true }
        println("TAGS " + SessionManager.getStringList("tagListEvent"))
        // reminder sheet
        a.findViewById<android.view.View>(R.id.reminderLayout).performClick(); idle { true }
        val rs = ShadowDialog.getLatestDialog()
        val rv = rs.findViewById<RecyclerView>(R.id.rv)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        println("REMINDER items " + rv.adapter!!.itemCount + " child " + rv.childCount)
        rv.findViewHolderForAdapterPosition(2)?.itemView?.performClick(); idle { true }
        println("REMINDER " + a.findViewById<TextView>(R.id.selectedReminderTv).text)

        a.findViewById<android.widget.EditText>(R.id.etEvent).setText("Zebra picnic")
        a.findViewById<TextView>(R.id.btnSave).performClick()
        var saved: List<CalendarEventEntity> = emptyList()
        idle { saved = runBlocking { dao.getEvents().first() }.filter { it.title == "Zebra picnic" }; saved.isNotEmpty() }
        println("SAVED " + saved + " finishing=" + a.isFinishing)
        assertEquals(1, saved.size)
        assertTrue(saved[0].isCustom)

        val s = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        s.findViewById<android.widget.EditText>(R.id.etSearch).setText("picnic")
        val srv = s.findViewById<RecyclerView>(R.id.rv)
        idle { Thread.sleep(100); srv.adapter!!.itemCount == 1 }
        println("SEARCH count " + srv.adapter!!.itemCount)

        EventDetails.showEventDetails(s, saved[0]) { cb -> println("CB $cb") }
        idle { true }
        val dd = ShadowDialog.getLatestDialog()
        println("DETAILS edit vis=" + dd.findViewById<android.view.View>(R.id.btnEdit).visibility + " tag=" + dd.findViewById<TextView>(R.id.tvTag).text)

        try { val js = com.google.gson.Gson().toJson(saved[0]); println("GSON ok " + js)
            val e = Robolectric.buildActivity(CreateUpdateEventActivity::class.java, Intent(app, CreateUpdateEventActivity::class.java).putExtra("data", js)).setup().get()
            println("EDIT title=" + e.findViewById<TextView>(R.id.tvTitle).text + " et=" + e.findViewById<TextView>(R.id.etEvent).text + " cal=" + e.findViewById<TextView>(R.id.selectedCalendarTv).text)
        } catch (x: Throwable) { println("GSON fail " + x) }
        val l = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        val lrv = l.findViewById<RecyclerView>(R.id.rv)
        idle { (lrv.adapter?.itemCount ?: 0) > 0 }
        println("EVENTLIST days " + lrv.adapter!!.itemCount)

        // delete through dialog from search
        EventDetails.showEventDetails(s, saved[0]) { cb -> if (cb == "callback_delete") s.calendarViewModel.deleteEvent(saved[0]) }
        idle { true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnDelete).performClick()
        idle { runBlocking { dao.getEvents().first() }.none { it.title == "Zebra picnic" } }
        println("AFTER DELETE " + runBlocking { dao.getEvents().first() }.count { it.title == "Zebra picnic" })
    }
}
