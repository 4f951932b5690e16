/*
 * Supplies the two pager pages, creating the available or applied exemption tax list fragment for
 * each position through ApplyExceptionTaxTab.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmetor.android.simpra.gmu.pos.ui.tax.exception.applied.AppliedExemptionTaxListFragment
import com.velmetor.android.simpra.gmu.pos.ui.tax.exception.available.AvailableExemptionTaxListFragment

class ApplyExemptionTaxViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must not exceed the number of ApplyExceptionTaxTab values, since getByPosition indexes the
     * enum array directly and would throw past its end.
     */
    override fun getItemCount() = 2

    /**
     * Position 0 maps to AVAILABLE_LIST and position 1 to APPLIED_LIST, following enum declaration
     * order.
     */
    override fun createFragment(position: Int): Fragment =
        when (ApplyExceptionTaxTab.getByPosition(position)) {
            ApplyExceptionTaxTab.AVAILABLE_LIST -> {
                AvailableExemptionTaxListFragment.newInstance()
            }
            ApplyExceptionTaxTab.APPLIED_LIST -> {
                AppliedExemptionTaxListFragment.newInstance()
            }
        }
}
