/*
 * Lets the user pick a tax office for a city by loading results page by page from the presenter,
 * then returns the chosen office to the caller. The city code and any preselected office arrive as
 * intent extras. The first load starts once the presenter is attached. Each response comes back
 * through showTaxOffices, which either replaces or appends rows. A load-more scroll listener
 * requests the next page, and the search menu sets isUserInSearchMode and searchText, which decide
 * whether that request is a plain listing or a search. Tapping a row sets it as the OK result and
 * finishes the screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityTaxofficeSelectionBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import kotlin.math.ceil
import com.velmetor.android.common.core.binding.view.viewBinding

class TaxOfficeSelectionActivity : BaseMvpActivity<TaxOfficeSelectionContract.View, TaxOfficeSelectionContract.Presenter>(), TaxOfficeSelectionContract.View {

    override val binding: ActivityTaxofficeSelectionBinding by viewBinding(ActivityTaxofficeSelectionBinding::inflate)
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(linearLayoutManager) {
            // Pages hold 20 items; only ask for the next page when the current one is full
            if (taxOfficeSelectionRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                // The next page is one past the full pages already held. With 40 items and a page
                // size of 20, 40 / 20 = 2 and ceil keeps 2, so page 3 is requested.
                val currentPage =
                    (ceil(taxOfficeSelectionRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE)
                        .toInt() + 1)
                // In search mode the stored query is repeated for the next page. Passing isRefresh
                // false makes showTaxOffices append rows instead of clearing them.
                if (isUserInSearchMode) {
                    presenter.searchTaxOffices(searchText, cityCode, currentPage, false)
                } else if (!isUserInSearchMode) {
                    presenter.getTaxOffices(cityCode, currentPage, false)
                }
            }
        }
    }
    private val taxOfficeSelectionRecyclerAdapter by lazy {
        // The extra may be absent. In that case the safe call yields null and toString passes the
        // text "null" to the adapter as the selected code.
        val taxOffice: TaxOffice? = intent.getSerializableExtra(EXTRA_SELECTED_TAXOFFICE) as TaxOffice?
        TaxOfficeSelectionRecyclerAdapter(taxOffice?.muhBirCode.toString())
    }

    /**
     * A missing extra becomes an empty city code rather than null.
     */
    private val cityCode by lazy { intent.getStringExtra(EXTRA_SELECTED_CITY_CODE).orEmpty() }

    /**
     * This is set by the search menu's expand and collapse callbacks, and it chooses which
     * presenter call the load-more listener makes.
     */
    var isUserInSearchMode: Boolean = false
    /**
     * Holds the last non-empty trimmed query so that later pages of a search reuse it.
     */
    var searchText = ""

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun initViews() {
        with(binding.recyclerTaxOffices) {
            adapter = taxOfficeSelectionRecyclerAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(loadMoreScrollListener)
        }
        // A tapped office is returned under the same extra key the caller used to preselect, and
        // the screen closes.
        taxOfficeSelectionRecyclerAdapter.setItemClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(EXTRA_SELECTED_TAXOFFICE, it)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.velmetor.android.simpra.gmu.pos.R.menu.menu_search, menu)

        val menuItem = menu.findItem(R.id.menuSearch)

        // Empties the list each time the options menu is created.
        taxOfficeSelectionRecyclerAdapter.setItems(ArrayList())

        menuItem.setSearchMenu(
            activity = this,
            textRes = R.string.simpra_gmu_pos_search_product_hint,
            onQueryTextChanged = { searchText ->
                if (searchText.isNullOrEmpty()) {
                    // An empty query clears the rows and turns the empty view into a search hint
                    // instead of requesting anything.
                    taxOfficeSelectionRecyclerAdapter.setItems(ArrayList())
                    binding.layoutEmptyView.root.visibility = View.VISIBLE
                    binding.layoutEmptyView.updateEmptyViewLayout(
                        hintText = getString(R.string.simpra_gmu_pos_cities_search_hint),
                        topDrawableRes = R.drawable.ic_search
                    )
                } else {
                    // The trimmed query is stored first so that load-more requests send the same
                    // text. The search itself starts at page 0 with a refresh.
                    this@TaxOfficeSelectionActivity.searchText = searchText.trim().toString()
                    presenter.searchTaxOffices(
                        searchText.trim().toString(),
                        cityCode,
                        0,
                        isRefresh = true,
                    )
                }
            }
        )

        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Expanding the search clears the rows before any query is typed.
                taxOfficeSelectionRecyclerAdapter.clearItems()
                isUserInSearchMode = true
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                isUserInSearchMode = false
                // Collapsing goes back to the unfiltered listing from page 1 and replaces the
                // search results.
                presenter.getTaxOffices(cityCode, 1, isRefresh = true)
                return true
            }
        })

        return true
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showTaxOffices(taxOffices: List<TaxOffice>?, isRefresh: Boolean) {
        // A refresh drops the old rows and resets the scroll listener so that paging starts over.
        if (isRefresh) {
            taxOfficeSelectionRecyclerAdapter.clearItems()
            loadMoreScrollListener.reset()
        }
        // A null response is treated as an empty page.
        taxOfficeSelectionRecyclerAdapter.addItems(taxOffices.orEmpty())
        // The empty text shows only when the adapter holds no rows after the append.
        binding.layoutEmptyView.textViewEmpty.visibility = if (taxOfficeSelectionRecyclerAdapter.isEmpty) View.VISIBLE else View.GONE
        binding.layoutEmptyView.updateEmptyViewLayout(
            hintText = getString(R.string.simpra_gmu_pos_taxes_search_has_no_taxes),
            topDrawableRes = R.drawable.ic_empty_view
        )
    }

    override fun providePresenter() = TaxOfficeSelectionPresenter()

    override fun onPresenterAttached() {
        // The initial unfiltered load of page 1 runs here, after the presenter exists.
        presenter.getTaxOffices(cityCode, 1, isRefresh = true)
    }

    companion object {

        const val EXTRA_SELECTED_TAXOFFICE = "EXTRA_SELECTED_TAXOFFICE"
        const val EXTRA_SELECTED_CITY_CODE = "EXTRA_SELECTED_CITY_CODE"

        fun newIntent(context: Context, selectedTaxOffice: TaxOffice?, cityCode: String) =
            Intent(context, TaxOfficeSelectionActivity::class.java).apply {
                // The tax office extra is added only when one is given, while the city code is
                // always added.
                selectedTaxOffice?.let { putExtra(EXTRA_SELECTED_TAXOFFICE, selectedTaxOffice) }
                putExtra(EXTRA_SELECTED_CITY_CODE, cityCode)
            }
    }
}
