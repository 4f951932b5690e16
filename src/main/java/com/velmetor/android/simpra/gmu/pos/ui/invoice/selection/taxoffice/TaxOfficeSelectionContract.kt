/*
 * Defines the paging contract between the tax office screen and its presenter: the presenter loads
 * or searches offices for a city and page, and the view shows each result, with isRefresh telling
 * it to replace rather than append.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice

interface TaxOfficeSelectionContract {

    interface Presenter : BasePresenter<View> {

        fun getTaxOffices(cityCode: String, page: Int, isRefresh: Boolean)

        fun searchTaxOffices(searchText: String?, cityCode: String, page: Int, isRefresh: Boolean)
    }

    interface View : BaseView {
        fun showTaxOffices(taxOffices: List<TaxOffice>?, isRefresh: Boolean)
    }
}
