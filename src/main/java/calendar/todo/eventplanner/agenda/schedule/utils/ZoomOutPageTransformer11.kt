package calendar.todo.eventplanner.agenda.schedule.utils

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class ZoomOutPageTransformer11 : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Unlike the other transformer, off-screen pages are not hidden and no translation is
        // applied; scale only.
        val scale: Float = Math.max(0.85f, 1 - Math.abs(position))
        with(view) {
            scaleX = scale
            scaleY = scale
            // Fade from 0.5 at the smallest scale up to 1 at full size
            alpha = (0.5f + (((scale - 0.85f) / (1 - 0.85f)) * (1 - 0.5f)))
        }
    }
}
