/*
 * Debounces admin product search. Each call cancels the pending search job. A query of at least
 * two characters starts a new job on the presenter's view scope that waits
 * Constants.SEARCH_INPUT_DELAY, runs the SearchProducts use case with the query and optional group
 * id, and passes the results to the view. Shorter queries clear the list at once.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.search

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.SearchProducts
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdminProductSearchPresenter : BaseAbstractPresenter<AdminProductSearchContract.View>(), AdminProductSearchContract.Presenter {

    private val searchProducts by lazy { SearchProducts() }

    private var searchDelayJob: Job? = null

    override fun loadProducts(searchQuery: String, productGroupId: String?) {
        // Cancelling first means only the last query typed within the delay reaches the use case,
        // and a too-short query stops a pending search from refilling the list it just cleared.
        searchDelayJob?.cancel()

        if (!searchQuery.isNullOrEmpty() && searchQuery.length >= 2) {
            searchDelayJob = presenterViewCoroutineScope.launch {
                delay(Constants.SEARCH_INPUT_DELAY)
                searchProducts(searchQuery, productGroupId)
            }
        } else {
            view {
                setProducts(ArrayList())
            }
        }
    }

    private fun searchProducts(searchQuery: String, productGroupId: String?) {
        searchProducts(this) {
            onSuccess { products ->
                view {
                    setProducts(products)
                }
            }

            params(SearchProducts.Params(searchQuery, productGroupId))
        }
    }
}
