/*
 * Defines the calls between the city picker screen and its presenter: the presenter loads plain or
 * searched pages, and the view receives each batch with a flag that says whether to replace the
 * list.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.city.model.City

interface CitySelectionContract {
    interface View : BaseView {
        fun showCities(cities: List<City>?, reset: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getCities(pageNumber: Int, reset: Boolean)
        fun searchCities(query: String?, pageNumber: Int, reset: Boolean)
    }
}
