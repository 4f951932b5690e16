/*
 * Supplies the fragment for each page of the withholding-tax pager, keyed by tab position.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.applied.AppliedWithholdingTaxListFragment
import com.velmetor.android.simpra.gmu.pos.ui.tax.withholding.available.AvailableWithholdingTaxListFragment

class ApplyWithholdingTaxViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Positions map to ApplyWithholdingTaxTab ordinals: 0 gives the available list and 1 the
        // applied list. getByPosition throws for any other index.
        return when (ApplyWithholdingTaxTab.getByPosition(position)) {
            ApplyWithholdingTaxTab.AVAILABLE_LIST -> AvailableWithholdingTaxListFragment.newInstance()
            ApplyWithholdingTaxTab.APPLIED_LIST -> AppliedWithholdingTaxListFragment.newInstance()
        }
    }

    /**
     * Must match the number of ApplyWithholdingTaxTab entries, or createFragment would get a
     * position that has no tab.
     */
    override fun getItemCount(): Int = 2
}
