/*
 * Loads tax offices for a city one page at a time through the GetTaxOffices use case and sends
 * each page to the view. Plain listing and search both end in the private loader. Search first
 * waits SEARCH_INPUT_DELAY and cancels any request still waiting. The reset flag is kept in a
 * field and read only when a page arrives.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice

import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetTaxOffices
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaxOfficeSelectionPresenter : BaseAbstractPresenter<TaxOfficeSelectionContract.View>(), TaxOfficeSelectionContract.Presenter {

    private val getTaxOfficesUseCase by lazy { GetTaxOffices() }
    private var searchDelayJob: Job? = null

    /**
     * Holds the last value passed by either public call, so a response that arrives later uses
     * whatever this holds at that moment.
     */
    var reset = false

    override fun getTaxOffices(cityCode: String, pageNumber: Int, reset: Boolean) {
        this.reset = reset

        getTaxOffices("", cityCode, pageNumber)
    }

    override fun searchTaxOffices(searchQuery: String?, cityCode: String, pageNumber: Int, reset: Boolean) {
        this.reset = reset
        searchDelayJob?.cancel()
        // A null or one-character query sends no request and shows an empty list at once.
        if (searchQuery != null && searchQuery.length >= 2) {
            // Debounce typing so only the last query is sent
            searchDelayJob = presenterViewCoroutineScope.launch {
                delay(Constants.SEARCH_INPUT_DELAY)
                getTaxOffices(searchQuery, cityCode, pageNumber)
            }
        } else {
            view { showTaxOffices(ArrayList(), reset) }
        }
    }

    private fun getTaxOffices(searchQuery: String, cityCode: String, pageNumber: Int) {
        getTaxOfficesUseCase.invoke(this) {
            onSuccess { taxOffices ->
                view { showTaxOffices(taxOffices, reset) }
            }

            // Page size is fixed by PAGINATION_PAGE_SIZE, and only the page number changes between
            // calls.
            params(GetTaxOffices.Params(pageNumber, Constants.PAGINATION_PAGE_SIZE, searchQuery, cityCode))
        }
    }
}
