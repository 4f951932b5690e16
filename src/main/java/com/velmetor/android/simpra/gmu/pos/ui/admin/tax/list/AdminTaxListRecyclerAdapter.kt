/*
 * Adapter for the tax list that builds a ViewHolder for every row, whatever the view type; the
 * activity supplies the items through setItems.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax

class AdminTaxListRecyclerAdapter : AdapterItemSetter<AdminTax>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

}
