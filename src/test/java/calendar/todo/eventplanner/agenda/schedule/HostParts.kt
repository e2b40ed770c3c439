package calendar.todo.eventplanner.agenda.schedule

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.CalendarContract
import calendar.todo.eventplanner.agenda.schedule.stubs.FakeCalendarProvider
import calendar.todo.eventplanner.agenda.schedule.stubs.HoroscopeServer
import calendar.todo.eventplanner.agenda.schedule.utils.retrofit.RetrofitBuilder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/** Registers the host's stand-ins (stubs/) the way a device would provide the real parts. */
object HostParts {

    /**
     * Registers the calendar provider for com.android.calendar and fills it with three calendars
     * (Personal, Work, Holidays) holding a few events around today.
     */
    fun installCalendarProvider(): FakeCalendarProvider {
        // Registered under CalendarContract.AUTHORITY, so CalendarContract URIs resolve to this
        // provider.
        val provider = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        val today = LocalDate.now()
        val hour = 60 * 60 * 1000L
        // Hours are added to local midnight as elapsed time. For example, at(today, 19) is 19:00,
        // though on a daylight-saving day the clock reads one hour off.
        fun at(day: LocalDate, hours: Int) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + hours * hour

        val personal = provider.addCalendar("Personal")
        provider.addEvent(personal, "Birthday dinner", "Table booked for four", at(today, 19), at(today, 21))
        // null gives an event with no description.
        provider.addEvent(personal, "Dentist", null, at(today.plusDays(1), 10), at(today.plusDays(1), 11))

        val work = provider.addCalendar("Work")
        provider.addEvent(work, "Team meeting", "Weekly status", at(today, 9), at(today, 10))
        provider.addEvent(work, "Project review", null, at(today.plusDays(3), 14), at(today.plusDays(3), 15))

        // All-day events are stored from UTC midnight to the next UTC midnight, as on a device.
        val holidays = provider.addCalendar("Holidays")
        val holiday = today.plusDays(5).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // 24 * hour spans exactly one UTC day.
        provider.addEvent(holidays, "Public holiday", null, holiday, holiday + 24 * hour, allDay = true)
        return provider
    }

    /** Starts the horoscope server and points RetrofitBuilder at it; stop() it when done. */
    fun startHoroscopeServer(): HoroscopeServer {
        val server = HoroscopeServer()
        // horoscopeBuilder reads baseUrl on every call, so this must be set before the app first
        // builds the service.
        RetrofitBuilder.baseUrl = server.start()
        return server
    }

    /**
     * What a user and the device give the app: Allow on the calendar and notification permissions and
     * on exact alarms, and a network with internet access.
     */
    fun allowAsUser() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        // The app's callers check that exact alarms are allowed before scheduling.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are tied to the active network, so its queries report internet access.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
