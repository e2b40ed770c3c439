package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentAboutZodiacBinding

/**
 * Shows one block of zodiac text; the text arrives through the constructor rather than arguments,
 * so it is not restored if the system recreates the fragment.
 */
class AboutZodiacFragment(val text: String) :
    BaseFragment<FragmentAboutZodiacBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutZodiacBinding {
        return FragmentAboutZodiacBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        binding.text.text = text
    }

    override fun initListener(view: View) {

    }

}
