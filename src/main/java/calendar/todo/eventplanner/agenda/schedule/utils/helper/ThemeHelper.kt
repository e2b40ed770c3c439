/*
 * Builds the list of picture-backed themes the activity can offer. Each ThemeRoot pairs a
 * background drawable, a preview drawable, a style resource and a set of colors. Colors are
 * resolved through the activity's getColor while the function runs, so each record holds plain
 * color ints rather than color resource ids. Entries are appended in a fixed order, and callers
 * see that same order. Suffixes 5, 18 and 21 never appear, so a list position and a resource
 * suffix match only for the first four entries.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.ThemeRoot

/**
 * Each call creates a new list and reads every color again, so a caller that needs colors matching
 * the current configuration should call this again rather than reuse an older result. The list has
 * 19 entries. All of them use black text, the shared grid grey and isImageTheme = true. They
 * differ only in their drawables, their base and light colors and their style.
 */
fun FragmentActivity.getImageThemeList(): List<ThemeRoot> {
    // apply returns the receiver after all the adds have run, so the filled MutableList becomes
    // the result without a separate return. The declared List type gives callers a read-only view
    // of it.
    return mutableListOf<ThemeRoot>().apply {
        // Index 0 uses suffix 1. Its drawables, colors and themeRes all share that suffix, and
        // every later entry follows the same pattern, so adding a theme means supplying all five
        // resources with one matching suffix.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_1,
                previewImage = R.drawable.image_theme_preview_1,
                baseColor = getColor(R.color.imageBaseTheme1),
                lightColor = getColor(R.color.imageLightTheme1),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro1
            )
        )
        // Marked as an image theme like every other entry in this list.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_2,
                previewImage = R.drawable.image_theme_preview_2,
                baseColor = getColor(R.color.imageBaseTheme2),
                lightColor = getColor(R.color.imageLightTheme2),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro2
            )
        )
        // Index 2 uses suffix 3, so up to this entry the suffix is still index plus one.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_3,
                previewImage = R.drawable.image_theme_preview_3,
                baseColor = getColor(R.color.imageBaseTheme3),
                lightColor = getColor(R.color.imageLightTheme3),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro3
            )
        )
        // Index 3 uses suffix 4. This is the last entry where index plus one equals the suffix, so
        // any lookup that turns a position into a resource number stops working after it.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_4,
                previewImage = R.drawable.image_theme_preview_4,
                baseColor = getColor(R.color.imageBaseTheme4),
                lightColor = getColor(R.color.imageLightTheme4),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro4
            )
        )
        // Index 4 uses suffix 6 because suffix 5 is skipped. From here through suffix 17 the
        // suffix is index plus two; for example, index 4 gives 6.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_6,
                previewImage = R.drawable.image_theme_preview_6,
                baseColor = getColor(R.color.imageBaseTheme6),
                lightColor = getColor(R.color.imageLightTheme6),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro6
            )
        )
        // Index 5 uses suffix 7, following the index-plus-two rule.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_7,
                previewImage = R.drawable.image_theme_preview_7,
                baseColor = getColor(R.color.imageBaseTheme7),
                lightColor = getColor(R.color.imageLightTheme7),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro7
            )
        )
        // Index 6 uses suffix 8. Reordering or removing any earlier add shifts this entry's
        // position, so code that stores a chosen position would then point at a different theme.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_8,
                previewImage = R.drawable.image_theme_preview_8,
                baseColor = getColor(R.color.imageBaseTheme8),
                lightColor = getColor(R.color.imageLightTheme8),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro8
            )
        )
        // Index 7 uses suffix 9.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_9,
                previewImage = R.drawable.image_theme_preview_9,
                baseColor = getColor(R.color.imageBaseTheme9),
                lightColor = getColor(R.color.imageLightTheme9),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro9
            )
        )
        // Index 8 uses suffix 10; the two-digit suffixes follow the same naming as the
        // single-digit ones.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_10,
                previewImage = R.drawable.image_theme_preview_10,
                baseColor = getColor(R.color.imageBaseTheme10),
                lightColor = getColor(R.color.imageLightTheme10),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro10
            )
        )
        // Index 9 uses suffix 11.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_11,
                previewImage = R.drawable.image_theme_preview_11,
                baseColor = getColor(R.color.imageBaseTheme11),
                lightColor = getColor(R.color.imageLightTheme11),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro11
            )
        )
        // Index 10 uses suffix 12.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_12,
                previewImage = R.drawable.image_theme_preview_12,
                baseColor = getColor(R.color.imageBaseTheme12),
                lightColor = getColor(R.color.imageLightTheme12),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro12
            )
        )
        // Index 11 uses suffix 13.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_13,
                previewImage = R.drawable.image_theme_preview_13,
                baseColor = getColor(R.color.imageBaseTheme13),
                lightColor = getColor(R.color.imageLightTheme13),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro13
            )
        )
        // Index 12 uses suffix 14.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_14,
                previewImage = R.drawable.image_theme_preview_14,
                baseColor = getColor(R.color.imageBaseTheme14),
                lightColor = getColor(R.color.imageLightTheme14),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro14
            )
        )
        // Index 13 uses suffix 15.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_15,
                previewImage = R.drawable.image_theme_preview_15,
                baseColor = getColor(R.color.imageBaseTheme15),
                lightColor = getColor(R.color.imageLightTheme15),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro15
            )
        )
        // Index 14 uses suffix 16.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_16,
                previewImage = R.drawable.image_theme_preview_16,
                baseColor = getColor(R.color.imageBaseTheme16),
                lightColor = getColor(R.color.imageLightTheme16),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro16
            )
        )
        // Index 15 uses suffix 17, the last entry covered by the index-plus-two rule.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_17,
                previewImage = R.drawable.image_theme_preview_17,
                baseColor = getColor(R.color.imageBaseTheme17),
                lightColor = getColor(R.color.imageLightTheme17),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro17
            )
        )
        // Index 16 uses suffix 19 because suffix 18 is skipped, so from here the suffix is index
        // plus three.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_19,
                previewImage = R.drawable.image_theme_preview_19,
                baseColor = getColor(R.color.imageBaseTheme19),
                lightColor = getColor(R.color.imageLightTheme19),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro19
            )
        )
        // Index 17 uses suffix 20, still index plus three.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_20,
                previewImage = R.drawable.image_theme_preview_20,
                baseColor = getColor(R.color.imageBaseTheme20),
                lightColor = getColor(R.color.imageLightTheme20),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro20
            )
        )
        // Index 18 uses suffix 22 because suffix 21 is skipped, so this final entry is index plus
        // four and the list size is 19. A theme appended after it would take index 19.
        add(
            ThemeRoot(
                themeImage = R.drawable.image_theme_main_bg_22,
                previewImage = R.drawable.image_theme_preview_22,
                baseColor = getColor(R.color.imageBaseTheme22),
                lightColor = getColor(R.color.imageLightTheme22),
                fontColor = getColor(R.color.black),
                gridColor = getColor(R.color.gridGreyColor),
                isImageTheme = true,
                themeRes = R.style.Theme_Calendar_Pro22
            )
        )

    }
}
