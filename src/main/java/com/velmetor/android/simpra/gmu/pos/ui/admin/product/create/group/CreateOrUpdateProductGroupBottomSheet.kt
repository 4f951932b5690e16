/*
 * Bottom sheet that either creates a new product group or renames an existing one. A group passed
 * to newInstance through the arguments selects update mode; with no group it is in create mode.
 * The add button sends the typed name to the presenter. When the presenter reports success through
 * createdProductGroup or updatedProductGroup, the sheet runs the matching listener and then
 * dismisses itself. Set the listeners before the presenter can call back, or that result is
 * dropped.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group

import android.os.Bundle
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetProductGroupInputBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.common.core.binding.view.viewBinding
import fragmentargs.argument

class CreateOrUpdateProductGroupBottomSheet :
    BaseMvpBottomSheet<CreateOrUpdateProductGroupContract.View, CreateOrUpdateProductGroupContract.Presenter>(),
    CreateOrUpdateProductGroupContract.View {

    companion object {
        private const val EXTRA_PRODUCT_GROUP = "EXTRA_PRODUCT_GROUP"

        /**
         * Passing no group stores null under the key, and initViews reads that null as create
         * mode.
         */
        fun newInstance(group: AdminProductGroup? = null): CreateOrUpdateProductGroupBottomSheet {
            val sheet = CreateOrUpdateProductGroupBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_PRODUCT_GROUP, group)
            sheet.arguments = bundle
            return sheet
        }
    }

    override val binding by viewBinding(BottomSheetProductGroupInputBinding::inflate)

    private val extraAdminProductGroup: AdminProductGroup? by argument(EXTRA_PRODUCT_GROUP)

    /**
     * Kept only as fields, not in the arguments bundle. Each is null until its setter is called,
     * and a null listener is skipped.
     */
    private var onGroupCreatedListener: (() -> Unit)? = null
    private var onGroupUpdatedListener: ((name: String) -> Unit)? = null

    override fun providePresenter(): CreateOrUpdateProductGroupPresenter {
        return CreateOrUpdateProductGroupPresenter()
    }

    override fun initViews(view: View) {
        with(binding) {
            editTextProductGroupName.addCharacterCallback(object : SimpraEditText.CharacterCallback {
                override fun onCharacterCount(length: Int) {
                    // The button is usable only for names of 2 up to maxLength characters. For
                    // example, 1 character disables it and 2 enables it.
                    buttonAddNewProductGroup.isEnabled =
                        length in 2..editTextProductGroupName.maxLength
                }
            })

            // Update mode: the sheet is prefilled with the existing name, and the cursor is put
            // after its last character.
            extraAdminProductGroup?.let { group ->
                dialogTitle.text = getString(R.string.simpra_gmu_pos_update_product_group)
                buttonAddNewProductGroup.text = getString(R.string.simpra_gmu_pos_update_product_group)
                editTextProductGroupName.text = group.name
                editTextProductGroupName.editText.setSelection(group.name.length)

                buttonAddNewProductGroup.setDelayedOnClickListener {
                    // The group's current status is sent back as is, so only the name changes.
                    presenter.updateProductGroup(group.id, editTextProductGroupName.text, group.status)
                }
            } ?: run {
                buttonAddNewProductGroup.setDelayedOnClickListener {
                    presenter.createProductGroup(editTextProductGroupName.text)
                }
            }

            dialogCloseButton.setDelayedOnClickListener {
                dismiss()
            }
        }
    }

    override fun createdProductGroup() {
        onGroupCreatedListener?.invoke()
        dismiss()
    }

    override fun updatedProductGroup() {
        // The listener gets the text in the field at the moment of success, which is the name that
        // was just saved.
        onGroupUpdatedListener?.invoke(binding.editTextProductGroupName.text)
        dismiss()
    }

    /**
     * Returns the sheet itself so that setters can be chained after newInstance.
     */
    fun setOnGroupCreatedListener(listener: () -> Unit): CreateOrUpdateProductGroupBottomSheet {
        this.onGroupCreatedListener = listener
        return this
    }

    fun setOnGroupUpdatedListener(listener: (name: String) -> Unit): CreateOrUpdateProductGroupBottomSheet {
        this.onGroupUpdatedListener = listener
        return this
    }
}
