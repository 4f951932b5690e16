/*
 * Binds one City into a radio-button row that shows the city name and is checked only when the
 * city's code equals the code passed in at construction.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCitySelectionBinding
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup,
    private val selectedCityCode: String,
) : BaseBindingViewHolder<City, RecyclerItemCitySelectionBinding>(
    RecyclerItemCitySelectionBinding.inflate(parent.inflater(), parent, false)
) {
    override fun bindItem(item: City) {
        itemBinding.radioButtonCity.text = item.name

        // This is set on every bind, so a recycled row never keeps a check left over from a
        // previous city.
        itemBinding.radioButtonCity.isChecked = item.cityCode == selectedCityCode
    }
}
