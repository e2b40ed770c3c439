package calendar.todo.eventplanner.agenda.schedule.utils.helper

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot

/**
 * Builds a new list on every call. Each getColor call resolves against this activity, so colours
 * follow its current resources. List order is the order callers receive, so an index into this
 * list maps to the entry at that position.
 */
fun FragmentActivity.getImageThemeList(): List<ThemeRoot> {
    // Every entry below uses black month text and the shared grid grey. Only the background,
    // preview, base and light colours, and the style change per entry.
    return mutableListOf<ThemeRoot>().apply {
        // Each entry pairs a background drawable, a preview drawable, two theme colours and a
        // style that share one suffix. These must be changed together so the preview matches the
        // applied style.
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_1,
                themeDrawableRes = R.drawable.image_theme_preview_1,
                themeBaseColor = getColor(R.color.imageBaseTheme1),
                themeLightColor = getColor(R.color.imageLightTheme1),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro1
            )
        )
        // Marked as a pro feature like every other entry in this list.
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_2,
                themeDrawableRes = R.drawable.image_theme_preview_2,
                themeBaseColor = getColor(R.color.imageBaseTheme2),
                themeLightColor = getColor(R.color.imageLightTheme2),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro2
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_3,
                themeDrawableRes = R.drawable.image_theme_preview_3,
                themeBaseColor = getColor(R.color.imageBaseTheme3),
                themeLightColor = getColor(R.color.imageLightTheme3),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro3
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_4,
                themeDrawableRes = R.drawable.image_theme_preview_4,
                themeBaseColor = getColor(R.color.imageBaseTheme4),
                themeLightColor = getColor(R.color.imageLightTheme4),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro4
            )
        )
        // The suffix used here is 6, and each resource in this entry must use that same suffix.
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_6,
                themeDrawableRes = R.drawable.image_theme_preview_6,
                themeBaseColor = getColor(R.color.imageBaseTheme6),
                themeLightColor = getColor(R.color.imageLightTheme6),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro6
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_7,
                themeDrawableRes = R.drawable.image_theme_preview_7,
                themeBaseColor = getColor(R.color.imageBaseTheme7),
                themeLightColor = getColor(R.color.imageLightTheme7),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro7
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_8,
                themeDrawableRes = R.drawable.image_theme_preview_8,
                themeBaseColor = getColor(R.color.imageBaseTheme8),
                themeLightColor = getColor(R.color.imageLightTheme8),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro8
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_9,
                themeDrawableRes = R.drawable.image_theme_preview_9,
                themeBaseColor = getColor(R.color.imageBaseTheme9),
                themeLightColor = getColor(R.color.imageLightTheme9),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro9
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_10,
                themeDrawableRes = R.drawable.image_theme_preview_10,
                themeBaseColor = getColor(R.color.imageBaseTheme10),
                themeLightColor = getColor(R.color.imageLightTheme10),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro10
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_11,
                themeDrawableRes = R.drawable.image_theme_preview_11,
                themeBaseColor = getColor(R.color.imageBaseTheme11),
                themeLightColor = getColor(R.color.imageLightTheme11),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro11
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_12,
                themeDrawableRes = R.drawable.image_theme_preview_12,
                themeBaseColor = getColor(R.color.imageBaseTheme12),
                themeLightColor = getColor(R.color.imageLightTheme12),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro12
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_13,
                themeDrawableRes = R.drawable.image_theme_preview_13,
                themeBaseColor = getColor(R.color.imageBaseTheme13),
                themeLightColor = getColor(R.color.imageLightTheme13),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro13
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_14,
                themeDrawableRes = R.drawable.image_theme_preview_14,
                themeBaseColor = getColor(R.color.imageBaseTheme14),
                themeLightColor = getColor(R.color.imageLightTheme14),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro14
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_15,
                themeDrawableRes = R.drawable.image_theme_preview_15,
                themeBaseColor = getColor(R.color.imageBaseTheme15),
                themeLightColor = getColor(R.color.imageLightTheme15),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro15
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_16,
                themeDrawableRes = R.drawable.image_theme_preview_16,
                themeBaseColor = getColor(R.color.imageBaseTheme16),
                themeLightColor = getColor(R.color.imageLightTheme16),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro16
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_17,
                themeDrawableRes = R.drawable.image_theme_preview_17,
                themeBaseColor = getColor(R.color.imageBaseTheme17),
                themeLightColor = getColor(R.color.imageLightTheme17),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro17
            )
        )
        // The suffix used here is 19, and each resource in this entry must use that same suffix.
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_19,
                themeDrawableRes = R.drawable.image_theme_preview_19,
                themeBaseColor = getColor(R.color.imageBaseTheme19),
                themeLightColor = getColor(R.color.imageLightTheme19),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro19
            )
        )
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_20,
                themeDrawableRes = R.drawable.image_theme_preview_20,
                themeBaseColor = getColor(R.color.imageBaseTheme20),
                themeLightColor = getColor(R.color.imageLightTheme20),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro20
            )
        )
        // Last entry, so adding a theme here appends it to the end of the returned list.
        add(
            ThemeRoot(
                imagePhotoUrl = R.drawable.image_theme_main_bg_22,
                themeDrawableRes = R.drawable.image_theme_preview_22,
                themeBaseColor = getColor(R.color.imageBaseTheme22),
                themeLightColor = getColor(R.color.imageLightTheme22),
                themeMonthTextColor = getColor(R.color.black),
                gridLineColor = getColor(R.color.gridGreyColor),
                isProFeatured = true,
                appRealTheme = R.style.Theme_Calendar_Pro22
            )
        )

    }
}

/**
 * The list above names the fields by what they show; this maps those names onto ThemeRoot's.
 */
private fun ThemeRoot(
    imagePhotoUrl: Int, themeDrawableRes: Int, themeBaseColor: Int, themeLightColor: Int,
    themeMonthTextColor: Int, gridLineColor: Int, isProFeatured: Boolean, appRealTheme: Int
): ThemeRoot = ThemeRoot(
    themeImage = imagePhotoUrl, previewImage = themeDrawableRes, baseColor = themeBaseColor,
    lightColor = themeLightColor, fontColor = themeMonthTextColor, gridColor = gridLineColor,
    isImageTheme = isProFeatured, themeRes = appRealTheme
)
