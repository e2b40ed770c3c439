/*
 * Holds one horoscope list row: a drawable resource id and a title.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model

data class HoroscopeListRoot(
    var horoscopeImage: Int = 0,
    var horoscopeTitle: String = ""
)
