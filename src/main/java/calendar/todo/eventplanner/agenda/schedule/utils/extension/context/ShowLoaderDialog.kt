/*
 * Builds a non-cancelable loader dialog at a fifth of the screen width through createCustomDialog.
 * showLoaderDialog shows it at once, while getLoaderDialog returns it unshown so the caller
 * decides when to show it.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.app.Dialog
import android.content.Context

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogLoaderBinding

/**
 * Displays a loader/progress dialog.
 *
 * @return The dialog instance being shown.
 */
fun Context.showLoaderDialog(): Dialog {
    return createCustomDialog(
        DialogLoaderBinding::inflate,
        isCancelable = false,
        widthPercentage = 0.2f,
        setup = { dialog, binding ->

            dialog.window?.attributes?.apply {
                // This setup runs after createCustomDialog has set the fade-scale animation, so
                // this value overwrites it in the window attributes.
                windowAnimations = R.style.PopupAnimation
            }

        }
    ).also { it.show() }
}

/**
 * Creates a loader/progress dialog.
 *
 * @return The prepared - Dialog instance.
 */
fun Context.getLoaderDialog(): Dialog {
    return createCustomDialog(
        DialogLoaderBinding::inflate,
        isCancelable = false,
        widthPercentage = 0.2f,
        setup = { dialog, binding ->

            dialog.window?.attributes?.apply {
                windowAnimations = R.style.PopupAnimation
            }

        }
    )
}
