/*
 * Shows one zodiac sign's details as swipeable pages, with a row of chips acting as tabs that stay
 * in step with the pager. initView reads the sign index and title from the launching intent, loads
 * the page texts through HoroscopeHelper, shows the current time, attaches the pager adapter and
 * builds one chip per tab name. initListener links pager swipes back to the chips, so chip index i
 * and page i must refer to the same section.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.screen

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityAboutZodiacBinding
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.fragment.AboutZodiacFragment
import calendar.todo.eventplanner.agenda.schedule.utils.extension.extra.toPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.HoroscopeHelper

import com.google.android.material.chip.Chip

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutZodiacActivity : BaseActivity<ActivityAboutZodiacBinding>() {
    /**
     * Holds one text per pager page, and it must be set before the adapter is attached because
     * getItem and getCount read it.
     */
    private lateinit var zodiacList: Array<String>
    private lateinit var tabList: Array<String>

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAboutZodiacBinding {
        return ActivityAboutZodiacBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        // If the intent has no position extra, index 0 is used.
        zodiacList = HoroscopeHelper.getAboutZodiac(intent.getIntExtra("position", 0), this)
        binding.zodiacSignTitle.text = intent.getStringExtra("title")
        tabList = resources.getStringArray(R.array.zodiac_tab)
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        // The localized pattern gives the day without a leading zero, the full month name and the
        // year, then 12-hour time with an AM/PM marker.
        val formatter = SimpleDateFormat("d MMMM, yyyy, hh:mm a", Locale.getDefault())
        val formattedString = formatter.format(date)
        binding.todayTimeText.text = formattedString
        // The adapter is attached only after zodiacList is loaded, since it reads that array as
        // soon as the pager asks for pages.
        binding.viewPager.adapter = ZodiacViewPagerAdapter(this.supportFragmentManager)
        tabList.forEachIndexed { index, tabName ->
            val chip = Chip(this).apply {
                text = tabName
                isCheckable = true
                isClickable = true
                chipCornerRadius = 50.0f
                isChipIconVisible = false
                isCloseIconVisible = false
                chipStrokeWidth = 0f
                textSize = 14f
                typeface = ResourcesCompat.getFont(this@AboutZodiacActivity, R.font.poppins_medium)
                chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.chip_bg_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
                setPadding(32, 5, 32, 5)
                chipMinHeight = 38f.toPx(context)
                // Without this call, the chip would be enlarged to the Material minimum touch
                // target instead of keeping chipMinHeight.
                setEnsureMinTouchTargetSize(false)
                // Only the first chip starts checked, which matches the pager's initial page 0.
                if (index == 0) isChecked = true
            }
            binding.chipGroup.apply {
                addView(chip)
            }
        }

        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val checkedChip = group.findViewById<Chip>(checkedIds[0])
                val selectedText = checkedChip?.text.toString()
                // The checked chip is mapped back to its page by its label, looked up in tabList,
                // the same array the chips were built from.
                val position = tabList.indexOf(selectedText)
                binding.viewPager.currentItem = position
            }
        }
    }

    private fun createTabView(title: String, isSelected: Boolean): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null)
        tabView.findViewById<TextView>(R.id.tab_text).text = title
        tabView.isSelected = isSelected // Set selected state
        return tabView
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { finish() }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Get the corresponding chip and set it as checked
                val chip = binding.chipGroup.getChildAt(position) as? Chip
                chip?.isChecked = true
                // Scroll so the selected chip is centered
                chip?.let {
                    // The scroll is posted so it uses the chip and container sizes after the
                    // pending layout pass.
                    binding.chipSegment.post {
                        // This puts the chip's center at the container's center. For example, a
                        // chip at left 400 and 100 wide in a 300-wide container gives 400 - (300 -
                        // 100) / 2 = 300.
                        val scrollX = it.left - (binding.chipSegment.width - it.width) / 2
                        binding.chipSegment.smoothScrollTo(scrollX, 0)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    inner class ZodiacViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Each page gets a new fragment that keeps its text in its arguments, so the fragment
            // can be recreated with that text.
            return AboutZodiacFragment(zodiacList[position])
        }

        override fun getCount(): Int {
            return zodiacList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position]
        }
    }
}
