package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * When you don't want that ditching line in last in the recycle view
 * */

class NoLastDividerDecoration(
    private val divider: Drawable,
    private val verticalMargin: Int = 16,   // space top + bottom (in px)
    private val horizontalMargin: Int = 0   // left / right margin (in px)
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            // Children being removed can report NO_POSITION (-1). With an empty adapter, itemCount
            // - 1 is also -1, so such children get no divider either.
            if (pos == itemCount - 1) continue // skip divider after last item

            val left = parent.paddingLeft + horizontalMargin
            val right = parent.width - parent.paddingRight - horizontalMargin
            // Places the divider inside the gap reserved by getItemOffsets. With verticalMargin 16
            // and a 2 px divider, the gap is 18 px. The divider spans bottom+8 to bottom+10,
            // leaving 8 px below it.
            val top = child.bottom + (verticalMargin / 2)
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // An empty adapter gives -1. A view with NO_POSITION (-1) is then never below lastPos, so
        // it gets no offset.
        val lastPos = (parent.adapter?.itemCount ?: 0) - 1

        // add spacing only for non-last items (this creates space that includes the divider's height + extra verticalMargin)
        if (position < lastPos) {
            // Must stay in step with onDraw. The divider is drawn starting verticalMargin / 2
            // below the child, so this gap has to cover that half-margin plus the drawable height.
            outRect.bottom = divider.intrinsicHeight + verticalMargin
        }
    }
}
