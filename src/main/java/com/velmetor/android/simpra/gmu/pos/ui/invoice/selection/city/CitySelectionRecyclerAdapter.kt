/*
 * Supplies city rows for a selection list, giving every new view holder the same selected city
 * code so that each row can mark itself checked.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.repository.city.model.City

class CitySelectionRecyclerAdapter(
    private val selectedCityCode: String,
) : AdapterItemSetter<City>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<City> {
        return ViewHolder(parent, selectedCityCode)
    }
}
