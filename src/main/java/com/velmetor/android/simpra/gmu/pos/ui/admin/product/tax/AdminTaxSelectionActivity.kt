/*
 * Lets the user pick one tax from a list and returns it to the caller as an activity result. The
 * caller builds the intent with newIntent and may pass the id of the tax already chosen. Once the
 * presenter is attached it loads the taxes, and showTaxes marks the matching tax before filling
 * the adapter. Tapping a row finishes with RESULT_OK, carrying that AdminTax under
 * EXTRA_SELECTED_TAX. Creating a tax from the bottom sheet reloads the list.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityTaxSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create.CreateTaxBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminTaxSelectionActivity : BaseMvpActivity<AdminTaxSelectionContract.View, AdminTaxSelectionContract.Presenter>(), AdminTaxSelectionContract.View {

    override val binding: ActivityTaxSelectionBinding by viewBinding(ActivityTaxSelectionBinding::inflate)
    private val adminTaxSelectionRecyclerAdapter by lazy {
        AdminTaxSelectionRecyclerAdapter()
    }

    companion object {
        /**
         * Public key that callers read from the result intent. Its value is the tapped AdminTax
         * object, not just its id.
         */
        const val EXTRA_SELECTED_TAX = "EXTRA_SELECTED_TAX"
        private const val EXTRA_SELECTED_TAX_ID = "EXTRA_SELECTED_TAX_ID"

        /**
         * A null selectedTaxId adds no extra, so showTaxes then marks nothing as selected.
         */
        fun newIntent(context: Context, selectedTaxId: String?): Intent {
            val intent = Intent(context, AdminTaxSelectionActivity::class.java)
            selectedTaxId?.let {
                intent.putExtra(EXTRA_SELECTED_TAX_ID, selectedTaxId)
            }
            return intent
        }
    }

    override fun initViews() {
        binding.recyclerTaxes.adapter = adminTaxSelectionRecyclerAdapter
        binding.layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_empty_tax,
            0,
            0
        )
        binding.layoutEmptyView.root.text =
            getString(R.string.simpra_gmu_pos_taxes_selection_empty_tax)

        binding.buttonAddTax.setOnClickListener {
            showDialog(
                CreateTaxBottomSheet.newInstance()
                    .setOnTaxCreatedListener {
                        // Refetches the whole list, so the new tax appears and the preselection in
                        // showTaxes runs again on the fresh objects.
                        presenter.getTaxes()
                    }
            )
        }

        // it is the tapped AdminTax, and the activity finishes right away, so each launch returns
        // at most one tax.
        adminTaxSelectionRecyclerAdapter.setItemClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(EXTRA_SELECTED_TAX, it)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun showTaxes(taxes: List<AdminTax>) {
        // Flags the chosen tax by mutating the item itself before the adapter binds it. find takes
        // only the first id match, and no match leaves every row unchecked.
        intent.getStringExtra(EXTRA_SELECTED_TAX_ID)?.let { selectedTaxId ->
            taxes.find { it.id == selectedTaxId }?.isSelected = true
        }
        // The empty view shows only for an empty list and hides again once a reload returns taxes.
        binding.layoutEmptyView.root.isVisible = taxes.isEmpty()
        adminTaxSelectionRecyclerAdapter.setItems(taxes)
    }

    override fun providePresenter(): AdminTaxSelectionContract.Presenter {
        return AdminTaxSelectionPresenter()
    }

    /**
     * First load of the list; its result reaches the screen through showTaxes.
     */
    override fun onPresenterAttached() {
        presenter.getTaxes()
    }

}
