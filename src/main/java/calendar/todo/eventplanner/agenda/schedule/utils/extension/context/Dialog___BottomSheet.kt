package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import calendar.todo.eventplanner.agenda.schedule.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Creates a custom Dialog with configurable properties.
 *
 * @param bindingInflater Lambda to inflate the dialog's ViewBinding.
 * @param isCancelable Whether the dialog can be dismissed by outside touch or back press.
 * @param widthPercentage Fraction of screen width to occupy (0.0 to 1.0).
 * @param animationType The type of animation to use when showing and dismissing the dialog.
 * @param setup Lambda to configure dialog views and logic, provided with the Dialog and its binding.
 * @return The created Dialog instance.
 */
fun <T : ViewBinding> Context.createCustomDialog(
    bindingInflater: (LayoutInflater) -> T,
    isCancelable: Boolean = true,
    widthPercentage: Float = 0.9f,
    animationType: DialogAnimation = DialogAnimation.FADE_SCALE,
    setup: (Dialog, T) -> Unit
): Dialog {
    val inflater = LayoutInflater.from(this)
    val binding = bindingInflater(inflater)
    val dialog = Dialog(this, R.style.MaterialAlertDialog_rounded)

    // Must run before setContentView, since window features cannot be requested after content is
    // added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(isCancelable)
    dialog.setCanceledOnTouchOutside(isCancelable)
    dialog.setContentView(binding.root)

    dialog.window?.apply {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent decor lets the rounded corners of the theme and layout show instead of a
        // square window background.
        decorView.setBackgroundResource(android.R.color.transparent)

        when (animationType) {
            // Attributes are reassigned rather than only mutated so the window applies the changed
            // windowAnimations.
            DialogAnimation.FADE_SCALE -> { attributes = attributes?.apply { windowAnimations = R.style.DialogFadeScaleAnimation } }
            DialogAnimation.SLIDE_UP -> { attributes = attributes?.apply { windowAnimations = R.style.DialogSlideUpAnimation } }
            DialogAnimation.SLIDE_DOWN -> { attributes = attributes?.apply { windowAnimations = R.style.DialogSlideDownAnimation } }
        }

        // Width comes from the screen, not the parent: 1080 px at 0.9 gives 972 px, and this
        // overrides the MATCH_PARENT set above.
        val width = (resources.displayMetrics.widthPixels * widthPercentage).toInt()
        attributes = attributes?.apply { this.width = width }
    }


    // Runs after the window is configured, so setup may override animation or size; the dialog is
    // returned unshown.
    setup(dialog, binding)
    return dialog
}

/**
 * Creates a custom BottomSheetDialog.
 *
 * @param bindingInflater Lambda to inflate ViewBinding for the sheet.
 * @param isCancelable Whether the sheet can be dismissed by touch or back press.
 * @param widthPercentage Percentage of screen width to occupy.
 * @param fullHeight Whether the sheet should occupy the full screen height.
 * @param setup Lambda for setting up listeners or visibility inside the sheet.
 * @return Configured BottomSheetDialog.
 */
fun <T : ViewBinding> Context.createCustomBottomSheetDialog(
    bindingInflater: (LayoutInflater) -> T,
    isCancelable: Boolean = true,
    widthPercentage: Float = 1f,
    fullHeight: Boolean = false,
    setup: (BottomSheetDialog, T) -> Unit
): BottomSheetDialog {
    val inflater = LayoutInflater.from(this)
    val binding = bindingInflater(inflater)
    val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

    dialog.setCancelable(isCancelable)
    dialog.setCanceledOnTouchOutside(isCancelable)
    dialog.setContentView(binding.root)

    // Opens fully expanded, and skipCollapsed makes a downward drag dismiss instead of stopping at
    // the collapsed height.
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    dialog.behavior.skipCollapsed = true

    // Deferred until after layout, because the design_bottom_sheet container and its layoutParams
    // may not be ready immediately.
    binding.root.post {
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            val displayMetrics = resources.displayMetrics

            if (fullHeight) {
                // Full height uses the raw display height in pixels, not the space left after
                // system bars.
                layoutParams.height = displayMetrics.heightPixels
            } else {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            it.layoutParams = layoutParams
        }

        // The window width is also set in the post, so it is applied after setup has already run.
        dialog.window?.apply {
            val width = (resources.displayMetrics.widthPixels * widthPercentage).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    setup(dialog, binding)
    return dialog
}
