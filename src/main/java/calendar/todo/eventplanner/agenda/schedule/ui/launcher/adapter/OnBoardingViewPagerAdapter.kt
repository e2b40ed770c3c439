/*
 * Fills each onboarding pager page from one OnBoardingRoot item. The BaseAdapter overrides first
 * supply an inflated page binding, then put the item's image, title and description into its
 * views.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.launcher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemOnboardingViewpagerBinding
import calendar.todo.eventplanner.agenda.schedule.ui.launcher.data.OnBoardingRoot

class OnBoardingViewPagerAdapter(dataList: List<OnBoardingRoot>) : BaseAdapter<OnBoardingRoot, ItemOnboardingViewpagerBinding>(dataList) {
    override fun bind(binding: ItemOnboardingViewpagerBinding, item: OnBoardingRoot, position: Int) {
        // The item's image is a drawable resource id, so it is set by id and not as a bitmap.
        binding.image.setImageResource(item.image)
        binding.titleText.setText(item.title)
        binding.descText.setText(item.description)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemOnboardingViewpagerBinding {
        // Passing false inflates the page with the parent's layout params but does not attach it,
        // so the view is left for the pager to attach.
        return ItemOnboardingViewpagerBinding.inflate(inflater, parent, false)
    }

}
