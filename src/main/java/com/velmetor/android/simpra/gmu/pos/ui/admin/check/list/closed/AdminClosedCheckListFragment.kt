/*
 * Shows an admin's closed checks as a paged list and starts refund or print actions on them. The
 * presenter delivers each page through showClosedChecks, which either replaces the list or appends
 * to it; scrolling near the end asks for the next page. The pull-to-refresh layout's enabled flag
 * is shared state: load-more turns it off before requesting, showLoading reads it to pick the pull
 * spinner or the footer loader, and hideLoading turns it back on. Refund choices flow from swipe
 * buttons through an options sheet to the presenter, which calls back startRefundProcess or
 * checkRefunded.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentClosedCheckListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.OperationAuthorizationError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Refundability
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.AdminRefundFragment
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.PartialRefundActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpFragment
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.addIf
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminClosedCheckListFragment :
    BaseMvpFragment<AdminClosedCheckListContract.View, AdminClosedCheckListContract.Presenter>(),
    AdminClosedCheckListContract.View,
    CheckStatusItemCallback {
    override val binding: FragmentClosedCheckListBinding by viewBinding { FragmentClosedCheckListBinding.inflate(it) }
    /**
     * Created lazily with this fragment as its item callback, so row clicks arrive in onItemClick.
     */
    internal val adminClosedCheckRecyclerAdapter by lazy { AdminClosedCheckRecyclerAdapter(this) }
    private val linearLayoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Lazy, so it is first built when initViews adds it to the RecyclerView; showClosedChecks
     * resets it whenever the list is replaced.
     */
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(
            linearLayoutManager,
            {
                // Pages hold 20 checks; only ask for the next page when the loaded ones fill whole pages
                if (adminClosedCheckRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                    // Disabling pull-to-refresh marks this request as a load-more, so showLoading
                    // shows the footer loader instead of the pull spinner until hideLoading
                    // re-enables it.
                    binding.swipeRefreshLayout.isEnabled = false
                    // The next page number is the count of full pages plus one; for example, with
                    // a page size of 20 and 40 loaded checks, ceil(40 / 20) + 1 = 3.
                    presenter.getClosedChecks(
                        Math.ceil(
                            (adminClosedCheckRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE)
                        ).toInt() + 1
                    )
                }
            }
        )
    }

    /**
     * Built anew each time the sheet opens, so the partial refund flag is read at that moment;
     * full refund is always the first option and partial refund is appended only when the flag is
     * on.
     */
    private fun getOptionsList(): ArrayList<OptionItem> {
        return arrayListOf(
            OptionItem(
                resourceId = R.drawable.ic_cash,
                title = getString(R.string.simpra_gmu_pos_check_detail_operations_cancel_check),
                action = OptionItem.Action.CHECK_REFUND
            )
        ).apply {
            addIf(
                condition = GmuPosFeatureManager.isPartialRefundEnabled,
                value = OptionItem(
                    resourceId = R.drawable.ic_undo,
                    title = getString(R.string.simpra_gmu_pos_check_detail_operations_partial_cancel_check),
                    action = OptionItem.Action.CHECK_PARTIAL_REFUND
                )
            )
        }
    }

    /**
     * Called from initViews only when the presenter reports GMU as enabled; without it rows have
     * no swipe buttons.
     */
    private fun initSwipeActions() {
        val recyclerView = binding.recyclerViewChecks
        val callback = object : SwipeHelperCallback(
            recyclerView,
            recyclerView.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_product_status_width)
        ) {
            // The print entry is null when the device has no printer and filterNotNull drops it,
            // so a row shows either one button (refund) or two (refund, print).
            override fun createSwipeButton(): List<SwipeHelperCallback.SwipeButton> {
                return listOf(
                    SwipeHelperCallback.SwipeButton(
                        getString(R.string.simpra_gmu_pos_swipe_button_refund),
                        -1,
                        recyclerView.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                        ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_bg_negative_swipe_button),
                        object : SwipeHelperCallback.SwipeButtonClickListener {
                            override fun onSwipeButtonClick(position: Int) {
                                // The position is turned into the row's check through the adapter,
                                // and its refundability and partial refund state are handed on to
                                // the sheet.
                                val checkStatusInfo = adminClosedCheckRecyclerAdapter.getCheckStatusInfo(position)
                                showActionsSheet(
                                    checkId = checkStatusInfo.id,
                                    refundability = checkStatusInfo.refundability,
                                    isPartialRefundStarted = checkStatusInfo.isPartialRefund
                                )
                            }
                        }
                    ),
                    when (Prefs.deviceHasPrinter) {
                        false -> null
                        true -> SwipeHelperCallback.SwipeButton(
                            getString(R.string.print),
                            ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_text_print_swipe_button),
                            recyclerView.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_text_size),
                            ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_bg_print_swipe_button),
                            object : SwipeHelperCallback.SwipeButtonClickListener {
                                override fun onSwipeButtonClick(position: Int) {
                                    val checkStatusInfo = adminClosedCheckRecyclerAdapter.getCheckStatusInfo(position)
                                    // Printing only asks the presenter for the invoice by check
                                    // id; a check without an invoice is reported through
                                    // showCheckHasNoInvoiceError.
                                    presenter.getInvoiceDetailForPrinting(checkStatusInfo.id)
                                }
                            }
                        )
                    }
                ).filterNotNull()
            }
        }
        // The callback's touch listener replaces any touch listener already set on the
        // RecyclerView, and the same callback then drives swiping through ItemTouchHelper.
        recyclerView.setOnTouchListener(callback.onTouchListener)
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }

    /**
     * The choices come from getOptionsList; the listener turns a chosen action into a presenter
     * call or, for a partial refund already in progress, into an information dialog.
     */
    internal fun showActionsSheet(checkId: String, refundability: Refundability, isPartialRefundStarted: Boolean) {
        showDialog(
            OptionsBottomSheet.newInstance(
                title = getString(R.string.simpra_gmu_pos_check_detail_operations),
                options = getOptionsList()
            ).setListener { action ->
                when (action) {
                    // A full refund is sent to the presenter even when a partial refund has
                    // started, passing that state along with the refundability.
                    OptionItem.Action.CHECK_REFUND -> {
                        presenter.startRefundProcess(
                            checkId = checkId,
                            refundability = refundability,
                            isFullCheck = true,
                            isPartialRefundStarted = isPartialRefundStarted
                        )
                    }
                    OptionItem.Action.CHECK_PARTIAL_REFUND -> {
                        // When a partial refund is already in progress, only an error dialog is
                        // shown and the presenter is not called.
                        when (isPartialRefundStarted) {
                            true -> {
                                AlertDialogBuilder().apply {
                                    iconId = R.drawable.ic_dialog_error
                                    cancelable = true
                                    message = getString(R.string.simpra_gmu_pos_partial_refund_started)
                                    positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
                                }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
                            }
                            false -> {
                                // This branch runs only when no partial refund has started, so
                                // false is passed directly.
                                presenter.startRefundProcess(
                                    checkId = checkId,
                                    refundability = refundability,
                                    isFullCheck = false,
                                    isPartialRefundStarted = false
                                )
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Only CheckStatusInfo entries are searched, since the adapter's items may hold other row
     * types; if no row has the id, nothing happens and the finish flag is never read.
     */
    override fun checkRefunded(checkId: String) {
        adminClosedCheckRecyclerAdapter.items
            .filterIsInstance<CheckStatusInfo>()
            .firstOrNull { it.id == checkId }
            ?.let { item ->
                if (GmuPosFeatureManager.finishCheckListActivityOnCheckRefundedSuccessfully) {
                    // With the flag on, the hosting activity is closed and the return skips
                    // removing the row.
                    requireActivity().finish()
                    return
                }

                adminClosedCheckRecyclerAdapter.removeItem(item)
            }
    }

    /**
     * Re-enables pull-to-refresh, which load-more had disabled, and clears both the pull spinner
     * and the footer loader.
     */
    override fun hideLoading() {
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        adminClosedCheckRecyclerAdapter.showLoadMore(show = false)
    }

    override fun initViews(view: View) {
        binding.recyclerViewChecks.apply {
            layoutManager = linearLayoutManager
            adapter = adminClosedCheckRecyclerAdapter
            addOnScrollListener(loadMoreScrollListener)
        }

        // Swipe actions exist only when GMU is enabled; row clicks that open the detail screen
        // work either way.
        if (presenter.isGmuEnabled()) {
            initSwipeActions()
        }

        // The empty-state icon goes in the top drawable slot, above the text.
        binding.layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_empty_transactions,
            0,
            0
        )
        binding.layoutEmptyView.root.text = getString(R.string.simpra_gmu_pos_transactions_closed_empty)
        // Pull-to-refresh requests closed checks with no page number, unlike load-more, which
        // passes the computed page.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.getClosedChecks()
        }
    }

    /**
     * The detail screen always gets a refund button, but it may refund only when the check is
     * REFUNDABLE.
     */
    override fun onItemClick(checkStatusInfo: CheckStatusInfo) {
        startActivity(
            AdminCheckDetailActivity.newIntent(
                context = requireContext(),
                checkId = checkStatusInfo.id,
                showRefundButton = true,
                canBeRefunded = checkStatusInfo.refundability == Refundability.REFUNDABLE
            )
        )
    }

    /**
     * The first load starts once the presenter is attached, not in initViews.
     */
    override fun onPresenterAttached() {
        presenter.getClosedChecks()
    }

    override fun providePresenter(): AdminClosedCheckListPresenter {
        return AdminClosedCheckListPresenter()
    }

    /**
     * The base handling runs first; only CLOSED_CHECKS reloads the list and every other type is
     * ignored here.
     */
    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        when (refreshPageType) {
            RefreshPageType.CLOSED_CHECKS -> presenter.getClosedChecks()
            else -> {
            }
        }
    }

    override fun showCheckHasNoInvoiceError() {
        AlertDialogBuilder().apply {
            cancelable = true
            iconId = R.drawable.ic_dialog_error
            message = getString(R.string.simpra_gmu_pos_check_has_no_invoice)
            positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    override fun showCheckOnGoingRefundProcessError() {
        AlertDialogBuilder().apply {
            cancelable = true
            iconId = R.drawable.ic_dialog_error
            message = getString(R.string.simpra_gmu_pos_partial_refund_can_not_start)
            positiveButtonText = getString(R.string.simpra_gmu_pos_ok)
        }.build().show(parentFragmentManager, AlertDialog::class.java.simpleName)
    }

    /**
     * A reset replaces all rows and resets the scroll listener so load-more can fire again for the
     * new list; otherwise the page is appended to the rows already shown.
     */
    override fun showClosedChecks(closedChecks: List<CheckStatusInfo>, reset: Boolean) {
        when {
            reset -> {
                adminClosedCheckRecyclerAdapter.setItems(closedChecks, true)
                loadMoreScrollListener.reset()
            }
            !reset -> adminClosedCheckRecyclerAdapter.addItems(closedChecks)
        }

        // The empty view depends on the adapter's contents after the update, so an empty appended
        // page leaves earlier rows visible and keeps it hidden.
        binding.layoutEmptyView.root.visibility = when {
            adminClosedCheckRecyclerAdapter.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * While pull-to-refresh is enabled (first load, pull, refresh broadcast) the pull spinner
     * shows; after load-more has disabled it, only the footer loader shows.
     */
    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = binding.swipeRefreshLayout.isEnabled
        adminClosedCheckRecyclerAdapter.showLoadMore(show = !binding.swipeRefreshLayout.isEnabled)
    }

    /**
     * The presenter chooses the mode: a partial refund opens its own activity, and a full refund
     * adds AdminRefundFragment over this list.
     */
    override fun startRefundProcess(checkId: String, isPartialRefund: Boolean) {
        when {
            isPartialRefund -> {
                startActivity(
                    PartialRefundActivity.newIntent(
                        context = requireContext(),
                        checkId = checkId
                    )
                )
            }
            !isPartialRefund -> {
                // The refund fragment is added, not replaced, on the child fragment manager and
                // put on the back stack, so Back removes it and the list beneath stays as it was.
                childFragmentManager.beginTransaction().run {
                    add(
                        AdminRefundFragment.newInstance(checkId = checkId),
                        AdminRefundFragment.TAG
                    )
                    addToBackStack(AdminRefundFragment.TAG)
                    commit()
                }
            }
        }
    }

    override fun showRefundAuthorizationError() {
        // Routed through the base fragment's showError with an OperationAuthorizationError.
        showError(OperationAuthorizationError())
    }

    companion object {
        const val TAG = "ClosedCheckListFragment"

        fun newInstance(): AdminClosedCheckListFragment {
            return AdminClosedCheckListFragment()
        }
    }
}
