/*
 * Debounces product search typing. Each call cancels any pending search. A query shorter than two
 * characters clears the list at once. A longer one waits a fixed delay on the presenter's
 * coroutine scope, then runs the search use case and sends its products to the view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.search

import com.velmetor.android.simpra.gmu.pos.repository.product.usecase.SearchProduct
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductSearchPresenter :
    BaseAbstractPresenter<ProductSearchContract.View>(),
    ProductSearchContract.Presenter {

    private val searchProductUseCase: SearchProduct by lazy { SearchProduct() }

    private var searchDelayJob: Job? = null

    override fun loadProducts(query: String?) {
        // Cancelling first lets only the latest query survive the delay: typing "ab" then "abc"
        // within the delay runs a single search, for "abc".
        searchDelayJob?.cancel()

        if (query.isNullOrEmpty() || query.length < 2) {
            view { setProducts(arrayListOf()) }
            return
        }

        searchDelayJob = presenterViewCoroutineScope.launch {
            delay(SEARCH_DEBOUNCE_IN_MILLIS)
            searchProducts(query)
        }
    }

    private fun searchProducts(query: String) {
        searchProductUseCase.invoke(this) {

            onSuccess {
                view { setProducts(it.products) }
            }

            params(SearchProduct.Params(query))
        }
    }

    companion object {
        private const val SEARCH_DEBOUNCE_IN_MILLIS = Constants.SEARCH_INPUT_DELAY
    }
}
