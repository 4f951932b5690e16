/*
 * Supplies the discount pager's fragments, one page per ApplyDiscountTab entry. It maps each
 * position to its tab and builds that tab's fragment. FragmentStateAdapter, tied to the given
 * fragment manager and lifecycle, keeps and restores the pages.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velmetor.android.simpra.gmu.pos.ui.discount.applied.AppliedDiscountListFragment
import com.velmetor.android.simpra.gmu.pos.ui.discount.available.AvailableDiscountListFragment

internal class ApplyDiscountViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so a new ApplyDiscountTab entry needs its own branch here.
        return when (ApplyDiscountTab.getByPosition(position)) {
            ApplyDiscountTab.AVAILABLE_LIST -> AvailableDiscountListFragment.newInstance()
            ApplyDiscountTab.APPLIED_LIST -> AppliedDiscountListFragment.newInstance()
        }
    }

    /**
     * The count follows the enum size, so every position the pager requests stays within
     * getByPosition's range.
     */
    override fun getItemCount(): Int = ApplyDiscountTab.values().size

}
