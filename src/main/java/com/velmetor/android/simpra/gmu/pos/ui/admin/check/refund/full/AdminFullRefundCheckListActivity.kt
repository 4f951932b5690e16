/*
 * Shows a paged, refreshable list of refunded checks, with a search entry and a detail screen for
 * each check. The presenter loads page 0 when it attaches and on every pull-to-refresh, and the
 * scroll listener asks for later pages. Results come back through showRefundChecks, which either
 * replaces or appends to the adapter's items. The swipe refresh layout's enabled flag is state
 * shared between steps: load-more turns it off before calling the presenter, showLoading reads it
 * to pick the refresh spinner or the adapter's load-more row, and hideLoading turns it back on.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityRefundCheckListBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.search.AdminCheckSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.common.core.binding.view.viewBinding
import kotlin.math.ceil

class AdminFullRefundCheckListActivity : BaseMvpActivity<AdminFullRefundCheckListContract.View,
        AdminFullRefundCheckListContract.Presenter>(),
    AdminFullRefundCheckListContract.View, CheckStatusItemCallback {

    override fun providePresenter(): AminFullRefundCheckListPresenter = AminFullRefundCheckListPresenter()

    override val binding by viewBinding(ActivityRefundCheckListBinding::inflate)

    /**
     * Rows call back into this activity through CheckStatusItemCallback, so a tap on a row reaches
     * onItemClick.
     */
    private val adminFullRefundCheckRecyclerAdapter: AdminFullRefundCheckRecyclerAdapter
            by lazy {
                AdminFullRefundCheckRecyclerAdapter(
                    this
                )
            }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }

    private val loadMoreScrollListener: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener(
            linearLayoutManager
        ) {
            // Request the next page only when every loaded page is full (20 items per page)
            if (adminFullRefundCheckRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                // Turning refresh off first marks this request as load-more, so showLoading shows
                // the adapter's footer row instead of the pull spinner; hideLoading turns it back
                // on.
                binding.swipeRefreshLayout.isEnabled = false
                // Counts the loaded pages from the item count and requests the number after it;
                // e.g. with a page size of 20, 40 items give ceil(40 / 20) = 2, so page 3 is
                // requested.
                val currentPageCount = ceil(
                    adminFullRefundCheckRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE
                ).toInt()
                presenter.getRefundCheckStatuses(currentPageCount + 1)
            }
        }
    }

    override fun initViews() {
        with(binding.recyclerViewRefundedChecks) {
            layoutManager = linearLayoutManager
            adapter = adminFullRefundCheckRecyclerAdapter
            addOnScrollListener(loadMoreScrollListener)
        }
        with(binding.layoutEmptyView) {
            textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_empty_transactions,
                0,
                0
            )
            root.text = getString(R.string.simpra_gmu_pos_transactions_refunded_empty)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Uses the default page 0, so the result replaces the whole list rather than appending
            // to it.
            presenter.getRefundCheckStatuses()
        }
    }

    override fun onPresenterAttached() {
        presenter.getRefundCheckStatuses()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_products, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSearch -> {
                // Opens the check search screen with its refunded-checks flag set.
                startActivity(
                    AdminCheckSearchActivity.newIntent(
                        this@AdminFullRefundCheckListActivity,
                        isRefundedChecks = true
                    )
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showRefundChecks(refundChecks: List<CheckStatusInfo>, isFirstPage: Boolean) {
        if (isFirstPage) {
            // Page 0 replaces every item, and the scroll listener is reset so paging starts over
            // from the new list.
            adminFullRefundCheckRecyclerAdapter.setItems(refundChecks, true)
            loadMoreScrollListener.reset()
        } else if (!isFirstPage) {
            adminFullRefundCheckRecyclerAdapter.addItems(refundChecks)
        }

        // Checked after either branch, so the empty view shows only when the adapter holds no
        // items at all.
        binding.layoutEmptyView.root.isVisible = adminFullRefundCheckRecyclerAdapter.isEmpty()
    }

    override fun showLoading() {
        // Enabled means a full reload, so the pull spinner runs; disabled means a load-more
        // request, so only the adapter's footer row is shown.
        binding.swipeRefreshLayout.isRefreshing = binding.swipeRefreshLayout.isEnabled
        adminFullRefundCheckRecyclerAdapter.showLoadMore(!binding.swipeRefreshLayout.isEnabled)
    }

    override fun hideLoading() {
        // Runs after either kind of load, so it clears both the spinner and the footer and allows
        // pull-to-refresh again.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        adminFullRefundCheckRecyclerAdapter.showLoadMore(false)
    }

    companion object {
        fun newIntent(context: Context) = Intent(
            context,
            AdminFullRefundCheckListActivity::class.java
        )
    }

    override fun onItemClick(checkStatusInfo: CheckStatusInfo) {
        // Opens the detail screen for the tapped check by its id.
        startActivity(AdminCheckDetailActivity.newIntent(this, checkStatusInfo.id, false, false))
    }
}
