/*
 * Recycler adapter for the tax list; item storage comes from AdapterItemSetter, and each row gets
 * a new ViewHolder whatever the viewType.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax

class AdminTaxSelectionRecyclerAdapter : AdapterItemSetter<AdminTax>() {

    override fun createNewViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

}
