package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame for a native ad. No layout holds one and AdShowHelper.showNativeAd has no caller, so it
 * carries no template.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
