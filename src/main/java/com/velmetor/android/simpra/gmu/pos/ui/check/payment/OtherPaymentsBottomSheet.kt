/*
 * Shows a bottom sheet listing extra payment buttons passed in through the arguments, and hands
 * the chosen button to a listener set by the caller. Create it with newInstance so the list is in
 * the arguments, then set the listener with setListener. Clicks made before a listener is set are
 * ignored.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check.payment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetOtherPaymentsBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener

class OtherPaymentsBottomSheet: BaseBottomSheet() {

    private var paymentClickListener: ((PaymentButtonResponse) -> Unit)? = null

    override val binding: BottomSheetOtherPaymentsBinding by viewBinding(BottomSheetOtherPaymentsBinding::inflate)

    /**
     * Built on first access in initViews, and requireArguments throws if the sheet has no
     * arguments. The click lambda reads paymentClickListener at click time, so setListener may be
     * called after the adapter exists.
     */
    private val paymentMethodsAdapter by lazy {
        @Suppress("UNCHECKED_CAST")
        val extraItems = requireArguments().getSerializable(EXTRA_METHODS) as List<PaymentButtonResponse>
        OtherPaymentsRecyclerAdapter().apply {
            setItems(extraItems)
            setItemClickListener {
                paymentClickListener?.invoke(it)
            }
        }
    }

    override fun initViews(view: View) {
        binding.textViewTitle.text = getString(R.string.simpra_gmu_pos_other_payment_methods)

        binding.recyclerViewOtherPayments.run {
            adapter = paymentMethodsAdapter
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also { divider ->
                    divider.setDrawable(ColorDrawable(
                        ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_secondary)
                    ))
                }
            )
        }

        binding.buttonClose.setDelayedOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this sheet, so the call can be chained after newInstance.
     */
    fun setListener(listener: (PaymentButtonResponse) -> Unit) = apply {
        paymentClickListener = listener
    }

    companion object {
        private const val EXTRA_METHODS = "EXTRA_METHODS"

        /**
         * Takes an ArrayList because the list is stored as Serializable and read back with an
         * unchecked cast to List<PaymentButtonResponse>.
         */
        fun newInstance(paymentButtons: ArrayList<PaymentButtonResponse>) = OtherPaymentsBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_METHODS, paymentButtons)
            }
        }
    }
}
