package calendar.todo.eventplanner.agenda.schedule.ui.setting.model

import calendar.todo.eventplanner.agenda.schedule.R

/**
 * Image and style fields hold resource IDs; colour fields hold colours that the theme lists have
 * already resolved with getColor, and are used as they are.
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
