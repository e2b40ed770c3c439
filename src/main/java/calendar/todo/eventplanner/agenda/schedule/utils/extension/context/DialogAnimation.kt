/*
 * Lists the three window animations createCustomDialog maps to dialog styles.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

enum class DialogAnimation {
    FADE_SCALE, SLIDE_UP, SLIDE_DOWN
}
