/*
 * Shows a bottom sheet with a title and a tappable list of OptionItem rows, and hands the chosen
 * row's action back to the caller. Callers create it with newInstance, which stores the title and
 * the list in the arguments bundle, then chain setListener to register the callback. initViews
 * reads the title, attaches the lazily built adapter and adds a colored divider between rows.
 * Tapping a row passes its action to the listener and then dismisses the sheet. The close button
 * only dismisses.
 */
package com.velmetor.android.simpra.gmu.pos.ui.common.options

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetOptionsBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class OptionsBottomSheet : BaseBottomSheet() {

    override val binding by viewBinding(BottomSheetOptionsBinding::inflate)

    /**
     * Built on first access in initViews, so the arguments must already hold EXTRA_OPTIONS as an
     * OptionItem ArrayList, which newInstance guarantees.
     */
    private val optionsAdapter by lazy {
        val data = requireArguments().getSerializable(EXTRA_OPTIONS) as ArrayList<OptionItem>
        OptionsRecyclerAdapter().apply {
            setItems(data)
            setItemClickListener {
                // The listener runs before dismiss, so if setListener was never called a tap just
                // closes the sheet.
                discountValueListener?.invoke(it.action)
                dismiss()
            }
        }
    }
    /**
     * Kept only on the fragment instance, not in the arguments bundle, so it must be set through
     * setListener.
     */
    private var discountValueListener: ((OptionItem.Action) -> Unit)? = null

    companion object {

        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_OPTIONS = "EXTRA_OPTIONS"

        fun newInstance(title: String, options: ArrayList<OptionItem>): OptionsBottomSheet {
            return OptionsBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putSerializable(EXTRA_OPTIONS, options)
                }
            }
        }
    }

    override fun initViews(view: View) {
        with(binding) {
            textViewTitle.text = requireArguments().getString(EXTRA_TITLE)

            recyclerViewOptions.adapter = optionsAdapter

            buttonClose.setDelayedOnClickListener {
                dismiss()
            }

            recyclerViewOptions.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(requireContext(), R.color.simpra_gmu_pos_color_secondary)
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance before the sheet is shown.
     */
    fun setListener(listener: (OptionItem.Action) -> Unit): OptionsBottomSheet {
        this.discountValueListener = listener
        return this
    }
}
