/*
 * Lets the user pick one product unit type from a list and returns that type's key to the caller
 * as an activity result. newIntent passes the current key as an extra. After the presenter
 * attaches, the activity hands that key to it. The presenter calls back showUnitTypes with the
 * list and the matching entry marked. Tapping a row puts the chosen key under the same extra name,
 * sets RESULT_OK and finishes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.type

import android.content.Context
import android.content.Intent
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityUnitTypeSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.common.core.binding.view.viewBinding

class UnitTypeSelectionActivity : BaseMvpActivity<UnitTypeSelectionContract.View, UnitTypeSelectionContract.Presenter>(),
    UnitTypeSelectionContract.View {

    override val binding by viewBinding(ActivityUnitTypeSelectionBinding::inflate)

    override fun providePresenter() = UnitTypeSelectionPresenter()

    private val unitTypeSelectionRecyclerAdapter by lazy {
        UnitTypeSelectionRecyclerAdapter()
    }

    /**
     * Null when the caller passed no type to newIntent; read once, on first use.
     */
    private val selectedUnitType by lazy {
        intent.getStringExtra(EXTRA_SELECTED_UNIT_TYPE)
    }

    override fun initViews() {
        binding.recyclerUnitTypes.adapter = unitTypeSelectionRecyclerAdapter
    }

    override fun onPresenterAttached() {
        // Depends on the presenter being attached, since it replies through its view.
        presenter.getUnitTypes(selectedUnitType)
    }

    override fun showUnitTypes(unitTypes: List<ProductUnitType>) {
        unitTypeSelectionRecyclerAdapter.run {
            setItems(unitTypes)
            // The listener is registered again on every showUnitTypes call, with the items it
            // renders.
            setItemClickListener {
                onClickUnitType(it)
            }
        }
    }

    private fun onClickUnitType(type: ProductUnitType) {
        // The result reuses the input extra name, so the caller reads the chosen key under
        // EXTRA_SELECTED_UNIT_TYPE.
        val intent = Intent()
        intent.putExtra(EXTRA_SELECTED_UNIT_TYPE, type.key)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val EXTRA_SELECTED_UNIT_TYPE = "EXTRA_SELECTED_UNIT_TYPE"

        fun newIntent(context: Context, type: ProductUnitType?): Intent {
            return Intent(context, UnitTypeSelectionActivity::class.java).apply {
                // A null type adds no extra, so selectedUnitType later reads as null.
                type?.let {
                    putExtra(EXTRA_SELECTED_UNIT_TYPE, it.key)
                }
            }
        }
    }
}
