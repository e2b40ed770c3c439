/*
 * Maps each calendar display mode to a fixed integer code, and the two companion functions convert
 * between codes and modes in both directions.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.utils

sealed class ViewType(
    var viewType: Int
) {
    data object WeekView : ViewType(2)
    data object MonthAgendaView : ViewType(4)

    data object MonthView : ViewType(1)
    data object YearView : ViewType(0)

    data object OneDayView : ViewType(3)

    companion object {

        /**
         * Any unknown code falls back to YearView, so 7 or -1 gives YearView.
         */
        fun fromInt(value: Int): ViewType = when (value) {
            0 -> YearView
            1 -> MonthView
            2 -> WeekView
            3 -> OneDayView
            4 -> MonthAgendaView
            else -> YearView
        }

        /**
         * The when lists every subclass of the sealed class, so it needs no else branch; it
         * returns fixed codes and does not read the mutable viewType property.
         */
        fun getInt(viewType: ViewType): Int {
            return when (viewType) {

                YearView -> 0
                MonthView -> 1
                WeekView -> 2
                OneDayView -> 3
                MonthAgendaView -> 4

            }
        }
    }
}
