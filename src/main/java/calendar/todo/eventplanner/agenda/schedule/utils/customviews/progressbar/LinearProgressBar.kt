package calendar.todo.eventplanner.agenda.schedule.utils.customviews.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.themeColor

/**
 * A horizontal bar filled to progress / max. The splash screen sets a percentage with setProgress
 * (max 100); the task row sets max to the subtask count and progress to the checked ones. A max
 * of 0 draws an empty bar.
 */
class LinearProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var mProgress = 0f
    private var mMaxProgress = 100
    /**
     * -1 means unset. Any value of 0 or more is used as given, so 0 draws square ends.
     */
    private var radius = -1f

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val baseColor = context.themeColor(R.attr.baseColor)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseProgressBar)
        try {
            progressPaint.color = a.getColor(R.styleable.BaseProgressBar_progressColor, baseColor)
            backgroundPaint.color =
                a.getColor(R.styleable.BaseProgressBar_progressBackgroundColor, context.getColor(R.color.gridGreyColor))
            // Without a radius the ends are fully rounded (half the height).
            radius = a.getDimension(R.styleable.BaseProgressBar_radius, -1f)
            // The XML progressValue is read in the same units as max, which defaults to 100.
            mProgress = a.getFloat(R.styleable.BaseProgressBar_progressValue, 0f)
        } finally {
            a.recycle()
        }
    }

    /**
     * Progress in percent, 0 to 100, against the default max of 100.
     */
    fun setProgress(progress: Int) = updateProgress(progress)

    /**
     * max is not checked here. A value of 0 or below makes onDraw draw only the background.
     */
    fun setMaxProgress(max: Int) {
        mMaxProgress = max
        invalidate()
    }

    fun updateProgress(progress: Int) {
        mProgress = progress.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val r = if (radius >= 0f) radius else h / 2f
        // rect is reused on every draw, so onDraw allocates nothing.
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        canvas.drawRoundRect(rect, r, r, backgroundPaint)
        // Max 5 and progress 3 give 0.6, so the fill covers 60% of w. Progress above max clamps to
        // a full bar.
        val fraction = if (mMaxProgress > 0) (mProgress / mMaxProgress).coerceIn(0f, 1f) else 0f
        // At zero progress only the background is drawn.
        if (fraction > 0f) {
            rect.right = rect.left + w * fraction
            canvas.drawRoundRect(rect, r, r, progressPaint)
        }
    }
}
