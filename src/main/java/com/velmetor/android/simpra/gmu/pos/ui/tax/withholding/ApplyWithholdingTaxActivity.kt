/*
 * Hosts the two-page withholding-tax screen, with an available list and an applied list in a pager
 * and matching tabs. When the presenter delivers taxes, the activity builds the pager adapter and
 * links the tabs to the pages. It also installs custom tab views whose highlight follows tab
 * selection. The presenter can later call navigateToAppliedScreen to move the pager to the applied
 * page, and the tab listener then updates the highlight.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding

import android.content.Context
import android.content.Intent

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityApplyWithholdingTaxBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition

class ApplyWithholdingTaxActivity : BaseMvpActivity<ApplyWithholdingTaxContract.View, ApplyWithholdingTaxContract.Presenter>(),
    ApplyWithholdingTaxContract.View {

    override val binding: ActivityApplyWithholdingTaxBinding by viewBinding(ActivityApplyWithholdingTaxBinding::inflate)

    private var viewPagerAdapter: ApplyWithholdingTaxViewPagerAdapter? = null

    /**
     * Runs each time the presenter delivers taxes. The list itself is not passed on, because the
     * adapter builds each page from its position alone.
     */
    override fun withholdingTaxesFetched(withholdingTaxes: List<TaxCodeDefinition>) {
        with(binding) {
            viewPagerAdapter =
                ApplyWithholdingTaxViewPagerAdapter(
                    supportFragmentManager,
                    lifecycle
                )
            viewPagerWithholdingTaxes.adapter = viewPagerAdapter

            // The empty configuration callback only creates the tabs and keeps them in step with
            // the pages. Their look is set below through custom views.
            TabLayoutMediator(tabsWithholdingTaxes, viewPagerWithholdingTaxes) { _, _ -> }.attach()

            tabsWithholdingTaxes.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    setTabSelected(tab, true)
                }

                override fun onTabUnselected(tab: Tab?) {
                    setTabSelected(tab, false)
                }

                override fun onTabReselected(tab: Tab?) {
                }
            })

            // The first tab is marked selected directly, because the listener was added after the
            // tabs existed and only reacts to later changes.
            tabsWithholdingTaxes.getTabAt(ApplyWithholdingTaxTab.AVAILABLE_LIST.ordinal)?.apply {
                customView = GmuPosTabView(this@ApplyWithholdingTaxActivity).apply {
                    setTabName(getString(R.string.simpra_gmu_pos_withholding_tax))
                    select(true)
                }
            }

            tabsWithholdingTaxes.getTabAt(ApplyWithholdingTaxTab.APPLIED_LIST.ordinal)?.apply {
                customView = GmuPosTabView(this@ApplyWithholdingTaxActivity).apply {
                    setTabName(getString(R.string.simpra_gmu_pos_applied_withholding_tax))
                }
            }
        }
    }

    override fun initViews() {
    }

    override fun navigateToAppliedScreen() {
        // Position 1 is the applied page, and the tab listener moves the highlight to match.
        binding.viewPagerWithholdingTaxes.currentItem = ApplyWithholdingTaxTab.APPLIED_LIST.ordinal
    }

    override fun providePresenter(): ApplyWithholdingTaxPresenter = ApplyWithholdingTaxPresenter()

    /**
     * Tabs whose custom view is missing or is not a GmuPosTabView are left unchanged.
     */
    private fun setTabSelected(tab: Tab?, selected: Boolean) {
        with(tab?.customView) {
            if (this is GmuPosTabView) {
                select(selected)
            }
        }
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ApplyWithholdingTaxActivity::class.java)
        }
    }

}
