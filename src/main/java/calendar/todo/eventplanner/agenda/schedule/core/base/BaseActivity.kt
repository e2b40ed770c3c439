/*
 * Base for ViewBinding screens. attachBaseContext wraps the context with MyLocaleHelper so the
 * stored language applies. onCreate sets the stored theme, inflates the binding, sets it as
 * content, then calls initView and initListener in that order. The companion lists live for the
 * whole process and are shared by every activity.
 */
package calendar.todo.eventplanner.agenda.schedule.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.locale.MyLocaleHelper
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeRoot
import calendar.todo.eventplanner.agenda.schedule.utils.Const

/**
 * Every screen: the stored theme and language are applied before the layout is inflated, then
 * initView and initListener run. Leaving a screen slides back unless setUseSlideTransition(false).
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * This is set only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    val TAG = Const.TAG
    private var useSlideTransition = true

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB
    abstract fun initView()
    abstract fun initListener()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyLocaleHelper.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and before inflating, or the views take the
        // manifest theme. It is read on every creation, so a changed theme shows once the activity
        // is recreated.
        setTheme(SessionManager.getTheme().themeRes)
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    fun setUseSlideTransition(enabled: Boolean) {
        useSlideTransition = enabled
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so this animation replaces the default exit.
        if (useSlideTransition) overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        // Filled by WeatherDataFetcherAsync, one entry per sign in Aries..Pisces order.
        val horoscopeGeneralDataList = mutableListOf<HoroscopeRoot>()
        val horoscopeWellnessDataList = mutableListOf<HoroscopeRoot>()
        val horoscopeLoveDataList = mutableListOf<HoroscopeRoot>()
        val horoscopeCareerDataList = mutableListOf<HoroscopeRoot>()
    }
}
