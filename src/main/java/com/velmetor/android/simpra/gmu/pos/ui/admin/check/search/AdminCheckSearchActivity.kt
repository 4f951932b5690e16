/*
 * Admin screen for finding checks by a four-digit check number, limited to the statuses chosen by
 * boolean intent extras. The search menu sends valid queries to the presenter, and the presenter
 * returns results through showSearchedChecks, which either replaces or extends the list. Scrolling
 * near the end asks for further pages. Tapping a check stores its id and loads its detail. If that
 * load reports an OTP sent by SMS, the stored id is reused to start the transaction once OTP auth
 * succeeds.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

import android.content.Context
import android.content.Intent
import android.view.Menu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCheckSearchBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Refundability
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.authorization.otp.OtpAuthBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import kotlin.math.ceil
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminCheckSearchActivity :
    BaseMvpActivity<AdminCheckSearchContract.View, AdminCheckSearchContract.Presenter>(),
    AdminCheckSearchContract.View, CheckStatusItemCallback {
    companion object {
        private const val EXTRA_SEARCH_OPEN_CHECKS = "EXTRA_SEARCH_OPEN_CHECKS"
        private const val EXTRA_SEARCH_CLOSED_CHECKS = "EXTRA_SEARCH_CLOSED_CHECKS"
        private const val EXTRA_SEARCH_REFUNDED_CHECKS = "EXTRA_SEARCH_REFUNDED_CHECKS"
        private const val EXTRA_SEARCH_CANCELED_CHECKS = "EXTRA_SEARCH_CANCELED_CHECKS"

        /**
         * Each true flag adds one status to the search filter in initViews. With every flag false,
         * the status list passed to the presenter is empty.
         */
        fun newIntent(
            context: Context,
            isOpenChecks: Boolean = false,
            isClosedChecks: Boolean = false,
            isRefundedChecks: Boolean = false,
            isCanceledChecks: Boolean = false
        ) = Intent(context, AdminCheckSearchActivity::class.java).apply {
            putExtra(EXTRA_SEARCH_OPEN_CHECKS, isOpenChecks)
            putExtra(EXTRA_SEARCH_CLOSED_CHECKS, isClosedChecks)
            putExtra(EXTRA_SEARCH_REFUNDED_CHECKS, isRefundedChecks)
            putExtra(EXTRA_SEARCH_CANCELED_CHECKS, isCanceledChecks)
        }
    }

    override val binding: ActivityCheckSearchBinding by viewBinding(ActivityCheckSearchBinding::inflate)

    /**
     * Built once in initViews from the extras, in the order Open, Closed, Refunded, Canceled. It
     * is passed unchanged to every search call.
     */
    lateinit var checkStatuses: MutableList<CheckStatusInfo.CheckStatus>
    /**
     * Holds the last accepted query so later pages and refreshes search the same number. It stays
     * 0 until a valid query is entered.
     */
    var searchCheckNumber: Int = 0
    /**
     * Set only by onItemClick. showError's OTP callback reads it, so that path depends on a check
     * having been tapped first.
     */
    private lateinit var selectedCheckId: String

    internal val checkDetailItemsRecyclerAdapter by lazy { AdminCheckSearchItemsRecyclerAdapter(this) }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(linearLayoutManager) {
            // Request the next page only while every loaded page was full
            if (checkDetailItemsRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO)
                // Next page number is the count of full pages already loaded plus one. For
                // example, with a page size of 20 and 40 loaded items, ceil(40 / 20) + 1 = 3.
                presenter.searchCheckStatuses(
                    searchCheckNumber,
                    checkStatuses,
                    ceil(checkDetailItemsRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE).toInt() + 1
                )
        }
    }
    /**
     * Only changes the search hint text. The status filter itself comes from initViews.
     */
    private val isInRefunded by lazy { intent.getBooleanExtra(EXTRA_SEARCH_REFUNDED_CHECKS, false) }

    /**
     * Removes the matching row locally without a new search. An unknown id returns without any
     * change.
     */
    override fun checkRefunded(checkId: String) {
        val checkStatusInfo = checkDetailItemsRecyclerAdapter.getItems()
            .filterIsInstance<CheckStatusInfo>()
            .firstOrNull { it.id == checkId } ?: return
        checkDetailItemsRecyclerAdapter.removeItem(checkStatusInfo)
        binding.layoutEmptyView.root.isVisible = checkDetailItemsRecyclerAdapter.isEmpty()
    }

    override fun hideLoading() {
        binding.progressBar.isVisible = false
    }

    override fun initViews() {
        // Must be assigned before the menu or scroll listener can trigger a search, because both
        // read this lateinit list.
        checkStatuses = arrayListOf()

        if (intent.getBooleanExtra(EXTRA_SEARCH_OPEN_CHECKS, false))
            checkStatuses.add(CheckStatusInfo.CheckStatus.Open)
        if (intent.getBooleanExtra(EXTRA_SEARCH_CLOSED_CHECKS, false))
            checkStatuses.add(CheckStatusInfo.CheckStatus.Closed)
        if (intent.getBooleanExtra(EXTRA_SEARCH_REFUNDED_CHECKS, false))
            checkStatuses.add(CheckStatusInfo.CheckStatus.Refunded)
        if (intent.getBooleanExtra(EXTRA_SEARCH_CANCELED_CHECKS, false))
            checkStatuses.add(CheckStatusInfo.CheckStatus.Canceled)

        binding.recyclerViewChecks.apply {
            layoutManager = linearLayoutManager
            adapter = checkDetailItemsRecyclerAdapter
            addOnScrollListener(loadMoreScrollListener)
        }
        // Starts with the search prompt. showSearchedChecks later swaps in the empty-result text.
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_transactions_search_hint),
            R.drawable.ic_search
        )
    }

    override fun navigateToProducts() {
        startActivity(
            ProductsActivity
                .newIntent(this@AdminCheckSearchActivity, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        menu.findItem(R.id.menuSearch).setSearchMenu(
            this,
            Constants.SEARCH_TEXT_CHECK_LENGTH,
            2,
            if (isInRefunded) {
                R.string.simpra_gmu_pos_menu_refunded_check_search_hint
            } else {
                R.string.simpra_gmu_pos_menu_check_search_hint
            },
            { queryTerm: String? ->
                when {
                    // Clearing the query empties the list and restores the prompt instead of
                    // showing an empty-result message.
                    queryTerm.isNullOrEmpty() -> {
                        checkDetailItemsRecyclerAdapter.setItems(arrayListOf())
                        binding.layoutEmptyView.root.isVisible = true
                        binding.layoutEmptyView.updateEmptyViewLayout(
                            getString(R.string.simpra_gmu_pos_transactions_search_hint),
                            R.drawable.ic_search
                        )
                    }

                    // Only terms whose integer value lies in 1000..9999 start a search. Shorter
                    // terms do nothing, so a partly typed number leaves the current list in place.
                    queryTerm.length >= 4 && queryTerm.toInt() in 1000..9999 -> {
                        searchCheckNumber = queryTerm.toInt()
                        // Uses the default page from the contract, so this is a fresh search,
                        // unlike the scroll listener's explicit page.
                        presenter.searchCheckStatuses(queryTerm.toInt(), checkStatuses)
                    }

                    else -> {}
                }
            }
        )
        return true
    }

    override fun onItemClick(checkStatusInfo: CheckStatusInfo) {
        selectedCheckId = checkStatusInfo.id
        presenter.getCheck(checkStatusInfo.id)
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        super.refreshPage(refreshPageType)
        // Other refresh types only get the base handling. These two rerun the current search with
        // the default page, reusing searchCheckNumber.
        if (refreshPageType == RefreshPageType.OPEN_CHECKS || refreshPageType == RefreshPageType.CLOSED_CHECKS)
            presenter.searchCheckStatuses(searchCheckNumber, checkStatuses)
    }

    override fun showCheckDetail(check: Check) {
        startActivity(
            AdminCheckDetailActivity.newIntent(
                context = this,
                checkId = check.id,
                showRefundButton = check.status != CheckStatusInfo.CheckStatus.Refunded,
                canBeRefunded = check.refundability == Refundability.REFUNDABLE
            )
        )
    }

    override fun showError(error: Throwable) {
        // An OTP error is not shown as an error. It opens the OTP sheet using the error message as
        // the phone number, and after authentication the transaction starts for the check that was
        // last tapped.
        if (error is GmuError && error.errorType == ErrorType.OTP_CODE_SENT_AS_SMS) {
            this@AdminCheckSearchActivity.showDialog(
                OtpAuthBottomSheet.newInstance(
                    phoneNumber = error.errorMessage.toString()
                ).setOnAuthDoneWithOtpListener {
                    presenter.startTransaction(checkId = selectedCheckId)
                }
            )
        } else {
            super.showError(error)
        }
    }

    override fun showLoading() {
        binding.progressBar.isVisible = true
    }

    override fun showSearchedChecks(checkStatusList: List<CheckStatusInfo>, isRefresh: Boolean) {
        // isRefresh replaces the list, for example after a new query; otherwise the page is
        // appended for load-more.
        if (isRefresh)
            checkDetailItemsRecyclerAdapter.setItems(checkStatusList)
        else
            checkDetailItemsRecyclerAdapter.addItems(checkStatusList)

        // Visibility follows the adapter's content after the update. The empty view text always
        // switches to the no-results message here.
        binding.layoutEmptyView.root.isVisible = checkDetailItemsRecyclerAdapter.isEmpty()
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_transactions_search_empty),
            R.drawable.ic_empty_view
        )
    }

    override fun providePresenter() = AdminCheckSearchPresenter()
}
