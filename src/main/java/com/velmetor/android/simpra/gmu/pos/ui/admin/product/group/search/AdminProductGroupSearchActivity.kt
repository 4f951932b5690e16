/*
 * Lets the user search product groups from a toolbar search field. Each non-empty query is stored
 * and sent to the presenter, which delivers matches through setProductGroups. An empty query
 * clears the results locally and restores the search prompt. Tapping a result opens its detail
 * screen, and product-group refresh events rerun the last stored query.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductGroupSearchBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail.AdminProductGroupDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout

class AdminProductGroupSearchActivity : BaseMvpActivity<AdminProductGroupSearchContract.View, AdminProductGroupSearchContract.Presenter>(),
    AdminProductGroupSearchContract.View {

    override val binding by viewBinding(ActivityProductGroupSearchBinding::inflate)

    private lateinit var searchMenuItem: MenuItem

    /**
     * Holds the last non-empty query so refreshPage can repeat it; clearing the search field does
     * not reset it.
     */
    private var searchQuery = ""
    private val adminProductGroupSearchRecyclerAdapter by lazy { AdminProductGroupSearchRecyclerAdapter() }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AdminProductGroupSearchActivity::class.java)
    }

    override fun initViews() {
        binding.recyclerViewProductGroupSearch.adapter = adminProductGroupSearchRecyclerAdapter

        // Before any search the empty view serves as a prompt with the search icon.
        binding.layoutEmptyView.updateEmptyViewLayout(getString(R.string.simpra_gmu_pos_product_group_search_hint), R.drawable.ic_search)

        adminProductGroupSearchRecyclerAdapter.setItemClickListener {
            // The adapter reports the clicked item untyped; the cast relies on setProductGroups
            // being the only source of its items.
            val productGroup = it as AdminProductGroup
            startActivity(AdminProductGroupDetailActivity.newIntent(this@AdminProductGroupSearchActivity, productGroup))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.menuSearch)
        searchMenuItem.setSearchMenu(
            activity = this,
            textRes = R.string.simpra_gmu_pos_search_sales_product_hint,
            onQueryTextChanged = {
                if (it.isNullOrEmpty()) {
                    // For an empty query the presenter is not called: the list is cleared, the
                    // prompt restored, and searchQuery keeps the previous text.
                    adminProductGroupSearchRecyclerAdapter.setItems(ArrayList())
                    binding.layoutEmptyView.root.visibility = View.VISIBLE
                    binding.layoutEmptyView.updateEmptyViewLayout(getString(R.string.simpra_gmu_pos_product_group_search_hint), R.drawable.ic_search)
                } else {
                    searchQuery = it
                    presenter.loadProductGroups(it)
                }
            }
        )
        return true
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {
        // Only the two product-group refresh types reload the results, using the stored query.
        if (listOf(RefreshPageType.PRODUCT_GROUP_ACTIVE, RefreshPageType.PRODUCT_GROUP_PASSIVE).contains(refreshPageType)) {
            presenter.loadProductGroups(searchQuery)
        }
        // The base handling still runs for every refresh type.
        super.refreshPage(refreshPageType)
    }

    override fun providePresenter(): AdminProductGroupSearchPresenter = AdminProductGroupSearchPresenter()

    override fun setProductGroups(products: List<AdminProductGroup>) {
        // The empty message is shown only when the result list has no entries.
        binding.layoutEmptyView.textViewEmpty.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        adminProductGroupSearchRecyclerAdapter.setItems(products)

        // After the first results arrive, the empty view switches from the search prompt to the
        // no-results text and icon, and keeps it until the query is cleared again.
        binding.layoutEmptyView.updateEmptyViewLayout(getString(R.string.simpra_gmu_pos_product_group_search_empty), R.drawable.ic_empty_view)
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }
}
