/*
 * Hosts the admin check list: a two-page pager of closed and open checks switched only by tabs,
 * plus menu actions that open check search or the full-refund list. initViews builds the pager
 * adapter, attaches the tab mediator and then installs custom GmuPosTabView headers. Tab selection
 * changes then flow through a listener into each header's select state. When it is launched
 * through newIntent with a check id, refund status and refunded payment id, onCreate also stacks
 * an AdminRefundFragment on top, so back returns to the lists.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCheckListBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.AdminRefundFragment
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full.AdminFullRefundCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.search.AdminCheckSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView
import com.velmetor.android.common.core.binding.view.viewBinding

internal class AdminCheckListActivity :
    BaseMvpActivity<AdminCheckListContract.View, AdminCheckListContract.Presenter>(),
    AdminCheckListContract.View {

    override val binding: ActivityCheckListBinding by viewBinding(ActivityCheckListBinding::inflate)

    private lateinit var viewPagerAdapter: AdminCheckListViewPagerAdapter

    companion object {
        private const val EXTRA_CHECK_ID = "EXTRA_CHECK_ID"
        private const val EXTRA_REFUND_STATUS = "EXTRA_REFUND_STATUS"
        private const val EXTRA_REFUNDED_PAYMENT_ID = "EXTRA_REFUNDED_PAYMENT_ID"

        /**
         * Every argument is optional, and a null value still writes its key, so callers can open
         * the plain list or preload a refund screen.
         */
        fun newIntent(
            context: Context,
            checkId: String? = null,
            status: RefundStatus? = null,
            refundedPaymentId: String? = null
        ) = Intent(context, AdminCheckListActivity::class.java).apply {
            putExtra(EXTRA_CHECK_ID, checkId)
            putExtra(EXTRA_REFUND_STATUS, status)
            putExtra(EXTRA_REFUNDED_PAYMENT_ID, refundedPaymentId)
        }
    }

    override fun initViews() {
        prepareViewPagerAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refund status is read back as a Serializable and cast to a nullable type, so a
        // missing extra gives null rather than a crash.
        val extraCheckId = intent.extras?.getString(EXTRA_CHECK_ID, null)
        val extraRefundedStatus =
            intent.extras?.getSerializable(EXTRA_REFUND_STATUS) as RefundStatus?
        val extraRefundedPayment = intent.extras?.getString(EXTRA_REFUNDED_PAYMENT_ID)

        // The refund fragment is added only on first creation and only when all three extras are
        // present. On recreation the fragment manager already restores it, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null &&
            extraCheckId != null && extraRefundedStatus != null && extraRefundedPayment != null
        ) {
            supportFragmentManager.beginTransaction().add(
                AdminRefundFragment.newInstance(
                    extraCheckId,
                    extraRefundedStatus,
                    extraRefundedPayment
                ), AdminRefundFragment.TAG
            ).addToBackStack(AdminRefundFragment.TAG).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transactions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only search and full refund are handled here. Other ids, as well as these two, still
        // fall through to the superclass call below.
        when {
            item.itemId == R.id.menuSearch -> {
                // The two boolean flags passed to the search screen are positional, and their
                // meaning is defined by AdminCheckSearchActivity.newIntent.
                startActivity(
                    AdminCheckSearchActivity.newIntent(
                        this,
                        true,
                        true
                    )
                )
            }
            item.itemId == R.id.menuRefund -> {
                startActivity(AdminFullRefundCheckListActivity.newIntent(this))
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun providePresenter(): AdminCheckListContract.Presenter =
        AdminCheckListPresenter()

    /**
     * Swipe input on the pager is disabled, so pages change only through the tabs.
     */
    private fun prepareViewPagerAdapter() = with(binding) {
        viewPagerAdapter = AdminCheckListViewPagerAdapter(supportFragmentManager, lifecycle)
        viewPagerChecks.adapter = viewPagerAdapter
        viewPagerChecks.isUserInputEnabled = false

        // The mediator sets plain text titles for positions 0 and 1, in the same order as
        // CheckListTab. The custom views set below replace how those tabs are drawn.
        TabLayoutMediator(tabChecks, viewPagerChecks) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.simpra_gmu_pos_closed_transactions)
                1 -> tab.text = getString(R.string.simpra_gmu_pos_open_transactions)
            }
        }.attach()

        // Keeps each custom tab view's selected look in step with the TabLayout selection.
        // Reselecting an already selected tab changes nothing.
        tabChecks.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelected(tab, false)
            }
        })

        // Tab 0 starts selected and tab 1 does not, matching the pager's initial page. Without
        // this, neither header would look selected until the first change.
        tabChecks.getTabAt(0)?.let { tab ->
            val view = GmuPosTabView(this@AdminCheckListActivity)
            view.setTabName(getString(R.string.simpra_gmu_pos_closed_transactions))
            view.select(true)
            tab.customView = view
        }

        tabChecks.getTabAt(1)?.let { tab ->
            val view = GmuPosTabView(this@AdminCheckListActivity)
            view.setTabName(getString(R.string.simpra_gmu_pos_open_transactions))
            view.select(false)
            tab.customView = view
        }
    }

    /**
     * A tab without a GmuPosTabView as its custom view is ignored rather than failing the cast.
     */
    private fun setTabSelected(tab: TabLayout.Tab?, isSelected: Boolean) {
        (tab?.customView as? GmuPosTabView)?.select(isSelected)
    }
}
