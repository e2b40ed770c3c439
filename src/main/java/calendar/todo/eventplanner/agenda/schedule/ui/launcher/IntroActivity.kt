/*
 * Shows a three-page onboarding pager and, when the continue button is tapped, records that
 * onboarding was seen and opens the main screen. initView builds the page list, hands it to the
 * pager adapter, then draws one dot per page. The page-change callback repaints the dots so that
 * only the selected page's dot uses the enabled drawable. initListener stores the
 * isOnBoardingShown flag in SessionManager before starting MainActivity, and SplashActivity reads
 * that same flag to decide whether to route here again. attachBaseContext wraps the context with a
 * fixed font scale.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.launcher

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.core.font.FontScaleContextWrapper
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityIntroBinding
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.adapter.OnBoardingViewPagerAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.data.OnBoardingRoot

class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    /**
     * Pages in display order. The pager adapter and the dot count both come from this list, so
     * adding an entry adds both a page and a dot.
     */
    private var boardingRootList: MutableList<OnBoardingRoot> = mutableListOf()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityIntroBinding =
        ActivityIntroBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)

        // Each entry pairs a drawable with a title and a description string. Pages appear in the
        // order they are added.
        boardingRootList.add(
            OnBoardingRoot(
                R.drawable.o1,
                getString(R.string.introTitle1),
                getString(R.string.introDescription1)
            )
        )
        boardingRootList.add(
            OnBoardingRoot(
                R.drawable.o2,
                getString(R.string.introTitle2),
                getString(R.string.introDescription2)
            )
        )

        boardingRootList.add(
            OnBoardingRoot(
                R.drawable.o3,
                getString(R.string.introTitle3),
                getString(R.string.introDescription3)
            )
        )

        // ViewPager setup
        binding.viewPager2.adapter = OnBoardingViewPagerAdapter(boardingRootList)
        // Keeps the dots in step with the visible page whenever the selected page changes.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndicator(position)
            }
        })

        // Dots must exist before setCurrentIndicator runs, because it only repaints existing
        // children. The explicit call for index 0 marks the first dot, which otherwise starts with
        // the disabled drawable.
        setupIndicators(boardingRootList.size)
        setCurrentIndicator(0)

    }

    private fun setupIndicators(size: Int) {
        val indicators = arrayOfNulls<ImageView>(size)
        // Clearing first makes a repeated call rebuild the dots rather than append to them.
        binding.indicatorLayout.removeAllViews()
        for (i in indicators.indices) {
            val layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Margins are in pixels, 5 on each side, so two adjacent dots sit 10 pixels apart.
            layoutParams.setMargins(5, 0, 5, 0)
            indicators[i] = ImageView(this).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@IntroActivity,
                        R.drawable.ic_intro_indicator_disable
                    )
                )
                this.layoutParams = layoutParams
            }
            binding.indicatorLayout.addView(indicators[i])
        }
    }

    /**
     * Casts every child of the indicator layout to ImageView, so the layout must hold only the
     * dots from setupIndicators. An index outside 0 until childCount leaves every dot disabled.
     */
    private fun setCurrentIndicator(index: Int) {
        val childCount = binding.indicatorLayout.childCount
        for (i in 0 until childCount) {
            (binding.indicatorLayout.getChildAt(i) as ImageView).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@IntroActivity, if (i == index) R.drawable.ic_intro_indicator_enable
                        else R.drawable.ic_intro_indicator_disable
                    )
                )
            }
        }
    }

    override fun initListener() {
        this.binding.continueBtn.setOnClickListener {
            // The flag is written before navigating. SplashActivity.startMainActivity checks it
            // and sends later launches straight to MainActivity.
            SessionManager.putBoolean("isOnBoardingShown", true)
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            // Finishing removes onboarding from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Reads the device-wide font scale from system resources, not from newBase.
        val scaleFont= Resources.getSystem().configuration.fontScale
        val scale: Float
        // Every branch yields 1f, so the wrapped context uses scale 1 whatever the system setting;
        // a system scale of 1.5, for example, still gives 1.
        scale = if (scaleFont == 1f) {
            1f
        } else if (scaleFont <= 1f) {
            1f
        } else if (scaleFont >= 1.3f) {
            1f
        } else if (scaleFont < 1.3f) {
            1f
        } else {
            1f
        }
        super.attachBaseContext(FontScaleContextWrapper.wrap(newBase, scale))
    }


}
