/*
 * Hosts a two-tab pager of exemption tax lists, and builds it only when the presenter delivers the
 * fetched taxes. The presenter comes from providePresenter. Its exemptionTaxesFetched callback
 * sets up, in order, the pager adapter, the tab mediator, a selection listener and the custom tab
 * views. Its navigateToAppliedScreen callback later moves the pager to the applied page. Tab and
 * page positions both come from ApplyExceptionTaxTab ordinals.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception

import android.content.Context
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityApplyExemptionTaxBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import com.velmetor.android.common.core.binding.view.viewBinding

class ApplyExemptionTaxActivity :
    BaseMvpActivity<ApplyExemptionTaxContract.View, ApplyExemptionTaxContract.Presenter>(),
    ApplyExemptionTaxContract.View {

    override val binding: ActivityApplyExemptionTaxBinding by viewBinding(
        ActivityApplyExemptionTaxBinding::inflate
    )

    private var viewPagerAdapter: ApplyExemptionTaxViewPagerAdapter? = null

    override fun providePresenter(): ApplyExemptionTaxPresenter = ApplyExemptionTaxPresenter()

    override fun initViews() {

    }

    /**
     * Each call creates a new adapter and attaches a new mediator and selection listener to the
     * same views.
     */
    override fun exemptionTaxesFetched(exemptionTaxes: List<TaxCodeDefinition>) {
        binding.viewPagerExemptionTaxes.apply {
            viewPagerAdapter = ApplyExemptionTaxViewPagerAdapter(
                this@ApplyExemptionTaxActivity.supportFragmentManager,
                this@ApplyExemptionTaxActivity.lifecycle
            )
            adapter = viewPagerAdapter
        }
        // Attaching makes the tab layout create one tab per adapter page, two here. The configure
        // lambda sets nothing, because custom views are applied below, so the getTabAt calls must
        // come after attach().
        TabLayoutMediator(
            binding.tabsExemptionTaxes,
            binding.viewPagerExemptionTaxes
        ) { _, _ ->
        }.attach()
        // Keeps each custom tab view's highlighted state in step with TabLayout selection.
        // Reselecting a tab changes nothing.
        binding.tabsExemptionTaxes.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelected(tab, false)
            }

        })

        // The first tab is already selected when this listener is added, so it gets no
        // onTabSelected call and its view is marked selected here.
        binding.tabsExemptionTaxes.getTabAt(ApplyExceptionTaxTab.AVAILABLE_LIST.ordinal)?.let { availableTab ->
            val availableTabView = GmuPosTabView(this).apply {
                setTabName(getString(R.string.simpra_gmu_pos_exemption_tax))
                select(true)
            }
            availableTab.setCustomView(availableTabView)
        }

        // Starts unselected. The listener flips it when the user or navigateToAppliedScreen
        // switches to this tab.
        binding.tabsExemptionTaxes.getTabAt(ApplyExceptionTaxTab.APPLIED_LIST.ordinal)?.let { appliedTab ->
            val appliedTabView = GmuPosTabView(this).apply {
                setTabName(getString(R.string.simpra_gmu_pos_applied_exemption_tax))
            }
            appliedTab.setCustomView(appliedTabView)
        }
    }

    override fun navigateToAppliedScreen() {
        // The one-argument setCurrentItem scrolls smoothly, and the resulting tab change drives
        // the listener that updates both custom views.
        binding.viewPagerExemptionTaxes.setCurrentItem(ApplyExceptionTaxTab.APPLIED_LIST.ordinal)
    }

    private fun setTabSelected(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab, or a tab whose custom view is not a GmuPosTabView, falls through the safe
        // cast and is left unchanged.
        val tabView = tab?.customView as? GmuPosTabView
        tabView?.select(selected)
    }

    companion object {
        fun newIntent(context: Context) =
            Intent(context, ApplyExemptionTaxActivity::class.java)
    }
}
