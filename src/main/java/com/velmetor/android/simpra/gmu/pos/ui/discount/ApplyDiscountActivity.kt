/*
 * Hosts a two-page discount screen: a ViewPager2 fed by ApplyDiscountViewPagerAdapter, linked to a
 * tab strip whose tabs show custom GmuPosTabView headers. Those headers are highlighted by hand as
 * the selection changes. The presenter can move the pager to the applied-discounts page through
 * navigateToAppliedScreen. The custom headers are set only after the mediator attaches, since the
 * tabs exist only from then on.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

import android.content.Context
import android.content.Intent

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityApplyDiscountBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView

import com.velmetor.android.common.core.binding.view.viewBinding

internal class ApplyDiscountActivity :
    BaseMvpActivity<ApplyDiscountContract.View, ApplyDiscountContract.Presenter>(),
    ApplyDiscountContract.View {

    override val binding by viewBinding(ActivityApplyDiscountBinding::inflate)

    /**
     * Kept only as a field; the pager holds its own reference once it is assigned.
     */
    private var viewPagerAdapter: ApplyDiscountViewPagerAdapter? = null

    override fun providePresenter(): ApplyDiscountPresenter {
        return ApplyDiscountPresenter()
    }

    override fun initViews() {
        viewPagerAdapter =
            ApplyDiscountViewPagerAdapter(supportFragmentManager, lifecycle).also { adapter ->
                binding.viewPagerDiscounts.adapter = adapter
                binding.tabsDiscounts.let { tabLayout ->
                    TabLayoutMediator(tabLayout, binding.viewPagerDiscounts) { _, _ ->
                    }.attach()

                    // Added after attach, so it is not told about the first tab being selected
                    // during attach; only later changes reach it.
                    tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                        override fun onTabSelected(tab: Tab?) {
                            setTabSelected(tab, true)
                        }

                        override fun onTabUnselected(tab: Tab?) {
                            setTabSelected(tab, false)
                        }

                        // Reselecting keeps the current highlight, so nothing is needed.
                        override fun onTabReselected(tab: Tab?) {
                        }
                    })
                }
            }

        // Tab 0 is already selected by the time its custom view exists, and the listener never saw
        // that, so it is marked selected here directly.
        binding.tabsDiscounts.getTabAt(0)?.let { tab: Tab ->
            val posTabView: GmuPosTabView = GmuPosTabView(this).apply {
                setTabName(getString(R.string.simpra_gmu_pos_title_available_discounts))
                select(true)
            }

            tab.customView = posTabView
        }

        // Tab 1 starts unselected; its highlight is then driven only by the listener.
        binding.tabsDiscounts.getTabAt(1)?.let { tab: Tab ->
            val posTabView: GmuPosTabView = GmuPosTabView(this).apply {
                setTabName(getString(R.string.simpra_gmu_pos_title_applied_discounts))
            }

            tab.customView = posTabView
        }
    }

    /**
     * The as? cast makes a null tab, or a tab without a GmuPosTabView, a no-op.
     */
    private fun setTabSelected(
        tab: Tab?,
        isSelected: Boolean,
    ) {
        (tab?.customView as? GmuPosTabView)?.select(isSelected)
    }

    override fun navigateToAppliedScreen() {
        // Index 1 is APPLIED_LIST in ApplyDiscountTab order; the tab strip follows because the
        // mediator keeps the two in sync.
        binding.viewPagerDiscounts.currentItem = 1
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ApplyDiscountActivity::class.java)
        }

    }

}
