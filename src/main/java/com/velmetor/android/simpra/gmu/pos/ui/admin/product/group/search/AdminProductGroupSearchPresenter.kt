/*
 * Debounces product-group search input. Each call cancels any pending search. A query under two
 * characters clears the list at once. Otherwise the presenter waits Constants.SEARCH_INPUT_DELAY
 * in its view coroutine scope, then runs SearchAdminProductGroups and passes the results to the
 * view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.SearchAdminProductGroups
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdminProductGroupSearchPresenter :
    BaseAbstractPresenter<AdminProductGroupSearchContract.View>(),
    AdminProductGroupSearchContract.Presenter {

    /**
     * Holds only the most recent delayed search, so of several keystrokes typed within the delay,
     * only the last query is searched.
     */
    private var searchDelayJob: Job? = null

    private val searchAdminProductGroups: SearchAdminProductGroups by lazy { SearchAdminProductGroups() }

    override fun loadProductGroups(query: String) {
        // Cancelling before the length check also stops a search still waiting on its delay when
        // the query shrinks, so it cannot repopulate a list that was just cleared.
        searchDelayJob?.cancel()

        // For example, "a" clears the results without searching, while "ab" schedules a search.
        if (query.isNullOrEmpty() || query.length < 2) {
            view { setProductGroups(ArrayList()) }
        } else {
            searchDelayJob = presenterViewCoroutineScope.launch {
                // Wait briefly so that fast typing does not start a search for every key
                val delayTime = Constants.SEARCH_INPUT_DELAY
                delay(delayTime)
                searchProductGroup(query)
            }
        }
    }

    private fun searchProductGroup(query: String) {
        searchAdminProductGroups.invoke(this) {
            onSuccess {
                view { setProductGroups(it) }
            }
            params(query)
        }
    }
}
