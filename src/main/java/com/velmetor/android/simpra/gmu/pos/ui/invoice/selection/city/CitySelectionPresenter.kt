/*
 * Loads city pages for the picker through the GetCities use case and passes each result to the
 * view. Plain loads start at once. Searches wait out a delay in a coroutine job, and each new
 * search cancels the job still pending. The reset flag of the latest call is stored in a field and
 * read when a response arrives.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city

import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetCities
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CitySelectionPresenter :
    BaseAbstractPresenter<CitySelectionContract.View>(),
    CitySelectionContract.Presenter {
    private val getCities by lazy {
        GetCities()
    }
    private var searchDelayJob: Job? = null
    /**
     * Read in the success callback, so a response uses whatever flag the latest call stored.
     */
    var reset = false

    override fun getCities(pageNumber: Int, reset: Boolean) {
        this.reset = reset
        loadCities(pageNumber = pageNumber)
    }

    override fun searchCities(query: String?, pageNumber: Int, reset: Boolean) {
        this.reset = reset
        // Cancelling the pending job means only the last query typed within the delay reaches
        // loadCities.
        searchDelayJob?.cancel()
        // Queries shorter than two characters skip loading and send an empty batch, which still
        // clears the list when reset is true.
        if (!query.isNullOrEmpty() && query.length >= 2) {
            searchDelayJob = presenterViewCoroutineScope.launch {
                // Debounce typing before querying
                delay(Constants.SEARCH_INPUT_DELAY)
                loadCities(
                    searchQuery = query,
                    pageNumber = pageNumber
                )
            }
        } else {
            view { showCities(arrayListOf(), reset) }
        }
    }

    private fun loadCities(searchQuery: String? = null, pageNumber: Int) {
        getCities(this) {
            onSuccess { cities ->
                view { showCities(cities, reset) }
            }
            // A missing query becomes an empty string, so plain and searched loads share one use
            // case call.
            params(
                GetCities.Params(
                    pageNumber = pageNumber,
                    pageSize = Constants.PAGINATION_PAGE_SIZE,
                    searchQuery = searchQuery.orEmpty()
                )
            )
        }
    }
}
