/*
 * Makes a context whose configuration carries a given font scale. wrap copies the current
 * configuration, sets the scale, writes it into the original resources as well, and wraps a
 * context derived from it.
 */
package calendar.todo.eventplanner.agenda.schedule.core.font

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

class FontScaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, fontScale: Float): ContextWrapper {
            val newConfig = Configuration(context.resources.configuration)
            newConfig.fontScale = fontScale
            val metrics = context.resources.displayMetrics
            context.resources.updateConfiguration(newConfig, metrics)
            val newContext = context.createConfigurationContext(newConfig)
            return FontScaleContextWrapper(newContext)
        }
    }
}
