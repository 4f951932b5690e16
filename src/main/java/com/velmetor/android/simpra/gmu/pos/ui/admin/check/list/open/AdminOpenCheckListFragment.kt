/*
 * Shows a paged, pull-to-refresh list of open checks for an admin and hands loading, clicks and
 * retries to AdminOpenCheckListPresenter. The presenter sends results back through showOpenChecks,
 * showLoading, hideLoading and showError, and a scroll listener asks it for further pages. Whether
 * the swipe-refresh layout is enabled also works as a flag that tells showLoading if a load came
 * from scrolling or from a refresh. Tapping a check stores its id and requests that check. An SMS
 * OTP error opens a bottom sheet, and once the code is accepted a transaction starts for the
 * stored id.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentOpenCheckListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.ui.authorization.otp.OtpAuthBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError

import com.velmetor.android.common.core.binding.view.viewBinding

import kotlin.math.ceil

class AdminOpenCheckListFragment :
    BaseMvpFragment<AdminOpenCheckListContract.View, AdminOpenCheckListContract.Presenter>(),
    AdminOpenCheckListContract.View,
    CheckStatusItemCallback {

    /**
     * Set only by onItemClick and read by the OTP callback in showError, so it must be assigned
     * before that callback runs or Kotlin throws on access.
     */
    private lateinit var selectedCheckId: String
    override val binding: FragmentOpenCheckListBinding by viewBinding(FragmentOpenCheckListBinding::inflate)
    override fun providePresenter(): AdminOpenCheckListPresenter {
        return AdminOpenCheckListPresenter()
    }

    internal val adminOpenCheckRecyclerAdapter by lazy { AdminOpenCheckRecyclerAdapter(this) }
    /**
     * The RecyclerView and the scroll listener share this one instance, and the listener reads
     * scroll positions from it; it is created lazily so that context exists when it is built.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(context) }
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(
            layoutManager = linearLayoutManager,
            onLoadNext = {
                // Only request the next page when the loaded items fill whole pages of 20
                if (adminOpenCheckRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                    // Turning off pull-to-refresh marks this as a next-page load, so showLoading
                    // shows the footer row instead of the refresh indicator.
                    binding.swipeRefreshLayout.isEnabled = false
                    // The next page number is the count of whole pages loaded plus one; for
                    // example, 40 items with a page size of 20 give ceil(40 / 20) + 1 = 3.
                    presenter.getOpenCheckStatuses(ceil(adminOpenCheckRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE).toInt() + 1)
                }
            }
        )
    }

    override fun onPresenterAttached() {
        presenter.getOpenCheckStatuses()
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        // The base class handles the refresh first, and only OPEN_CHECKS reloads this list.
        if (refreshPageType == RefreshPageType.OPEN_CHECKS)
            presenter.getOpenCheckStatuses()
    }

    override fun hideLoading() {
        // Turning pull-to-refresh back on ends the next-page mode set by the scroll listener, so
        // the next load counts as a refresh again.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        adminOpenCheckRecyclerAdapter.showLoadMore(show = false)
    }

    override fun showError(error: Throwable) {
        // Only a GmuError of type OTP_CODE_SENT_AS_SMS is handled here; every other error goes to
        // the base handling.
        if (error is GmuError) {
            if (error.errorType == ErrorType.OTP_CODE_SENT_AS_SMS) {
                showDialog(OtpAuthBottomSheet.newInstance(error.errorMessage.toString())
                    .setOnAuthDoneWithOtpListener {
                        // After the code is entered, the transaction starts for the check that was
                        // tapped last.
                        presenter.startTransaction(selectedCheckId)
                    })
                return
            }
        }
        super.showError(error)
    }

    override fun showLoading() {
        // If the scroll listener turned the layout off, isRefreshing becomes false and the footer
        // row shows; otherwise the refresh indicator spins and the footer is hidden.
        binding.swipeRefreshLayout.isRefreshing = binding.swipeRefreshLayout.isEnabled
        adminOpenCheckRecyclerAdapter.showLoadMore(show = !binding.swipeRefreshLayout.isEnabled)
    }

    override fun initViews(view: View) {
        binding.recyclerViewChecks.run {
            layoutManager = linearLayoutManager
            adapter = adminOpenCheckRecyclerAdapter
            addOnScrollListener(loadMoreScrollListener)
        }

        binding.layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_empty_transactions,
            0,
            0
        )
        binding.layoutEmptyView.root.text =
            getString(R.string.simpra_gmu_pos_transactions_open_empty)
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.getOpenCheckStatuses()
        }
    }

    override fun showOpenChecks(
        openChecks: MutableList<CheckStatusInfo>,
        replaceItems: Boolean
    ) {
        if (replaceItems) {
            // A full replace also resets the scroll listener so paging starts again from the new
            // list, while appended pages keep its state.
            adminOpenCheckRecyclerAdapter.setItems(openChecks, true)
            loadMoreScrollListener.reset()
        } else adminOpenCheckRecyclerAdapter.addItems(openChecks)
        // The empty view follows the adapter's contents after either path, so it appears only when
        // no items are loaded at all.
        binding.layoutEmptyView.root.visibility =
            if (adminOpenCheckRecyclerAdapter.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemClick(checkStatusInfo: CheckStatusInfo) {
        selectedCheckId = checkStatusInfo.id
        presenter.getCheck(checkId = checkStatusInfo.id)
    }

    override fun navigateToProducts() {
        startActivity(
            ProductsActivity.newIntent(requireContext(), true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    companion object {
        const val TAG = "OpenCheckListFragment"
        fun newInstance(): AdminOpenCheckListFragment {
            return AdminOpenCheckListFragment()
        }
    }
}
