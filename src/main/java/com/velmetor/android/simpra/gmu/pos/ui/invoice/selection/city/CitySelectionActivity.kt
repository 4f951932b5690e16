/*
 * Shows a paged list of cities with a toolbar search, and returns the tapped city to the caller as
 * a result. The activity is the view for CitySelectionPresenter. It requests pages through
 * getCities or searchCities and receives them in showCities, where the reset flag decides whether
 * the list is replaced or appended to. isUserInSearchMode and searchText are set by the search
 * menu and read by the scroll listener, so scrolling keeps loading from the source the list
 * currently shows. The first page is requested once the presenter is attached.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmetor.android.common.ui.recycler.LoadMoreScrollListener
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCitySelectionBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setSearchMenu
import com.velmetor.android.simpra.gmu.pos.utils.extensions.updateEmptyViewLayout
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.common.core.binding.view.viewBinding
import kotlin.math.ceil

class CitySelectionActivity :
    BaseMvpActivity<CitySelectionContract.View, CitySelectionContract.Presenter>(),
    CitySelectionContract.View {
    override val binding by viewBinding(ActivityCitySelectionBinding::inflate)
    /**
     * Set when the search item expands and cleared when it collapses; decides which presenter call
     * the load-more listener makes.
     */
    var isUserInSearchMode = false
    /**
     * Last trimmed non-empty query, kept so later search pages repeat the same query.
     */
    var searchText = ""
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val loadMoreScrollListener by lazy {
        LoadMoreScrollListener(
            linearLayoutManager,
            onLoadNext = {
                // A further page is only requested while every loaded page came back full (20 items)
                if (citySelectionRecyclerAdapter.itemCount % Constants.PAGINATION_PAGE_SIZE == Int.ZERO) {
                    // Full pages make the division exact, so this is the number of loaded pages
                    // plus one: with two full pages loaded it asks for page 3, and an empty list
                    // asks for page 1.
                    val nextPage = ceil(citySelectionRecyclerAdapter.itemCount.toDouble() / Constants.PAGINATION_PAGE_SIZE).toInt() + 1
                    if (isUserInSearchMode) {
                        presenter.searchCities(searchText, nextPage, false)
                    } else {
                        if (!isUserInSearchMode) {
                            presenter.getCities(nextPage, false)
                        }
                    }
                }
            }
        )
    }
    private val citySelectionRecyclerAdapter by lazy {
        // The preselected city comes from the launching intent; with no extra the safe call yields
        // null, and toString turns it into the text "null".
        CitySelectionRecyclerAdapter(
            selectedCityCode = (intent.getSerializableExtra(EXTRA_SELECTED_CITY) as City?)?.cityCode.toString()
        )
    }

    override fun hideLoading() {
        binding.progressBar.isVisible = false
    }

    override fun initViews() {
        with(binding.recyclerCities) {
            adapter = citySelectionRecyclerAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(loadMoreScrollListener)
        }
        // Tapping a row hands the city back under the same extra key that newIntent uses, then
        // closes the screen.
        citySelectionRecyclerAdapter.setItemClickListener { city ->
            val intent = Intent()
            intent.putExtra(EXTRA_SELECTED_CITY, city)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchMenuItem = menu.findItem(R.id.menuSearch)
        citySelectionRecyclerAdapter.setItems(arrayListOf())
        searchMenuItem.setSearchMenu(
            this,
            textRes = R.string.simpra_gmu_pos_search_product_hint,
            onQueryTextChanged = { query ->
                if (query.isNullOrEmpty()) {
                    // An emptied query shows the search hint and clears the results without
                    // calling the presenter.
                    binding.layoutEmptyView.root.isVisible = true
                    binding.layoutEmptyView.updateEmptyViewLayout(
                        getString(R.string.simpra_gmu_pos_cities_search_hint),
                        topDrawableRes = R.drawable.ic_search
                    )

                    citySelectionRecyclerAdapter.clearItems()
                } else {
                    // The first search page is requested with reset set, so it replaces whatever
                    // the list held.
                    searchText = query.trim().toString()
                    presenter.searchCities(query.trim().toString(), 0, true)
                }
            },
        )
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Leaving search switches paging back to the full list and reloads it from page 1,
                // replacing the search results.
                isUserInSearchMode = false
                presenter.getCities(1, true)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Entering search starts from an empty list that shows the hint, and flags search
                // mode so scrolling calls searchCities.
                citySelectionRecyclerAdapter.clearItems()
                binding.layoutEmptyView.root.isVisible = true
                binding.layoutEmptyView.updateEmptyViewLayout(
                    getString(R.string.simpra_gmu_pos_cities_search_hint),
                    topDrawableRes = R.drawable.ic_search
                )
                isUserInSearchMode = true
                return true
            }
        })

        return true
    }

    override fun showCities(cities: List<City>?, reset: Boolean) {
        // The empty message follows only this batch, so an empty later page shows it even while
        // earlier pages are still listed.
        binding.layoutEmptyView.textViewEmpty.isVisible = cities.isNullOrEmpty()
        if (reset) {
            citySelectionRecyclerAdapter.clearItems()
            // A reset clears the adapter and resets the scroll listener together, before the new
            // batch is added.
            loadMoreScrollListener.reset()
        }

        citySelectionRecyclerAdapter.addItems(cities!!)
        // After any result the empty view text changes from the search hint to the no-cities
        // message.
        binding.layoutEmptyView.updateEmptyViewLayout(
            getString(R.string.simpra_gmu_pos_cities_search_has_no_cities),
            topDrawableRes = R.drawable.ic_empty_view
        )
    }

    override fun showLoading() {
        binding.progressBar.isVisible = true
    }

    override fun providePresenter(): CitySelectionPresenter {
        return CitySelectionPresenter()
    }

    override fun onPresenterAttached() {
        // Initial load asks for the first page of all cities, replacing anything already shown.
        presenter.getCities(1, true)
    }

    companion object {
        const val EXTRA_SELECTED_CITY = "EXTRA_SELECTED_CITY"

        fun newIntent(context: Context, city: City?): Intent {
            val intent = Intent(context, CitySelectionActivity::class.java)
            // The extra is added only for a non-null city, so otherwise the screen opens with no
            // preselection.
            city?.let {
                intent.putExtra(EXTRA_SELECTED_CITY, it)
            }
            return intent
        }
    }
}
