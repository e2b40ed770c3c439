package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseFragment
import calendar.todo.eventplanner.agenda.schedule.databinding.FragmentAboutZodiacBinding

/**
 * Shows one block of zodiac text; the constructor puts the text in the arguments, so the system
 * can recreate the fragment with it.
 */
class AboutZodiacFragment() :
    BaseFragment<FragmentAboutZodiacBinding>() {

    constructor(text: String) : this() {
        arguments = Bundle().apply { putString("text", text) }
    }

    val text: String get() = requireArguments().getString("text", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutZodiacBinding {
        return FragmentAboutZodiacBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        binding.text.text = text
    }

    override fun initListener(view: View) {

    }

}
