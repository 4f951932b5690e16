/*
 * Admin screen that lists taxes in a RecyclerView, shows an empty-state view when there are none,
 * and opens CreateTaxBottomSheet from the add button unless the count limit is reached. The
 * presenter fetches taxes and hands them back through showTaxes, which stores them in taxList for
 * the limit check. A TAX refresh event reloads the list, so a newly created tax appears without
 * reopening the screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityTaxListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create.CreateTaxBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminTaxListActivity : BaseMvpActivity<AdminTaxListContract.View, AdminTaxListContract.Presenter>(),
    AdminTaxListContract.View {

    override val binding: ActivityTaxListBinding by viewBinding(ActivityTaxListBinding::inflate)

    private val adminTaxListRecyclerAdapter by lazy { AdminTaxListRecyclerAdapter() }

    /**
     * Holds the last list delivered by showTaxes; only the add button's limit check reads it.
     */
    private var taxList: List<AdminTax> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fetch starts before super.onCreate runs, and its result reaches this class only
        // through showTaxes.
        presenter.getTaxes()

        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        with(binding) {
            recyclerViewTaxes.adapter = adminTaxListRecyclerAdapter

            // A zero argument means no drawable on that side, so the empty-tax icon appears only
            // above the text.
            layoutEmptyView.textViewEmpty.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_empty_tax, 0, 0
            )
            layoutEmptyView.root.text = getString(R.string.simpra_gmu_pos_taxes_creation_empty_tax)

            buttonAddNewTax.setDelayedOnClickListener {
                // taxList stays empty until showTaxes sets it, so a tap before the first result
                // arrives opens the create form; the limit comes from a resource integer.
                if (taxList.size >= resources.getInteger(R.integer.create_limit_tax_item)) {
                    // Reaching the limit shows an error dialog and returns early, so the create
                    // sheet is not opened.
                    AlertDialogBuilder().apply {
                        iconId = R.drawable.ic_dialog_error
                        title = this@AdminTaxListActivity.getString(R.string.simpra_gmu_pos_error)
                        message = this@AdminTaxListActivity.getString(R.string.simpra_gmu_pos_add_max_tax_number_limit_exceed)
                        positiveButtonText = this@AdminTaxListActivity.getString(R.string.simpra_gmu_pos_ok)
                    }.build().show(supportFragmentManager, AlertDialog::class.java.simpleName)
                    return@setDelayedOnClickListener
                }
                CreateTaxBottomSheet.newInstance()
                    .show(supportFragmentManager, CreateTaxBottomSheet::class.java.simpleName)
            }
        }
    }

    override fun providePresenter(): AdminTaxListContract.Presenter =
        AdminTaxListPresenter()

    override fun refreshPage(refreshPageType: RefreshPageType) {
        // The base handling runs first; here only TAX triggers a reload, and every other type is
        // ignored.
        super.refreshPage(refreshPageType)
        when (refreshPageType) {
            RefreshPageType.TAX -> {
                presenter.getTaxes()
            }
            else -> Unit
        }
    }

    override fun showTaxes(taxes: List<AdminTax>) {
        taxList = taxes
        // The empty view is visible only for an empty list, while the adapter receives the list in
        // both cases.
        binding.layoutEmptyView.root.isVisible = taxes.isEmpty()
        adminTaxListRecyclerAdapter.setItems(taxes)
    }

    companion object {
        /**
         * Builds an explicit intent for this screen, with no extras.
         */
        fun newIntent(activity: Activity): Intent {
            return Intent(
                activity,
                AdminTaxListActivity::class.java
            )
        }

    }
}
