/*
 * Builds the unit type list from the keys stored in Prefs and marks the entry whose key equals the
 * caller's key. It then pushes the list to the view in one call.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.type

import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs

class UnitTypeSelectionPresenter : BaseAbstractPresenter<UnitTypeSelectionContract.View>(), UnitTypeSelectionContract.Presenter {

    override fun getUnitTypes(selectedUnitTypeKey: String?) {
        val productUnitTypes = mutableListOf<ProductUnitType>()

        Prefs.unitTypeList.forEach {
            // Stored keys that ProductUnitType.of maps to null are dropped, so keys a, b and c,
            // where b maps to nothing, give two rows.
            ProductUnitType.of(it)?.apply { isSelected = selectedUnitTypeKey == it }?.let {
                productUnitTypes.add(it)
            }
        }

        view { showUnitTypes(productUnitTypes) }
    }
}
