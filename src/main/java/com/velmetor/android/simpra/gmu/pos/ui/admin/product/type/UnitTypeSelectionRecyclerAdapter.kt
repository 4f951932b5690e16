/*
 * Gets its item list and click handling from AdapterItemSetter and creates a new ViewHolder for
 * every viewType.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.type

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType

class UnitTypeSelectionRecyclerAdapter : AdapterItemSetter<ProductUnitType>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)
}
