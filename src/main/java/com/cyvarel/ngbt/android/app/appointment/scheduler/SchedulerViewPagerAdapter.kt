package com.cyvarel.ngbt.android.app.appointment.scheduler

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the appointment scheduler: one step fragment a page, in the given order, held by the
 * parent fragment's child fragment manager.
 */
class SchedulerViewPagerAdapter(parent: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(parent) {

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
