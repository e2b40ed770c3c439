package calendar.todo.eventplanner.agenda.schedule.ui.setting.model

import calendar.todo.eventplanner.agenda.schedule.R

/**
 * Colour and style fields hold resource IDs, not resolved colours, and must be resolved against a
 * context before use.
 */
data class ThemeRoot(
    var themeImage: Int = R.color.lightBlueMain,
    var previewImage: Int = R.color.lightBlueMain,
    var baseColor: Int = R.color.lightBlueMain,
    var lightColor: Int = R.color.lightBlueTheme,
    var fontColor: Int = R.color.black,
    var gridColor:Int = R.color.gridGreyColor ,
    var isImageTheme: Boolean = false,
    var themeRes: Int = R.style.Theme_Calendar_One

)
