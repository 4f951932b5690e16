/*
 * Shows a bottom sheet that collects a quantity, a price, an item count or a pair of these for one
 * product, and passes the result to a ProductEntryListener implemented by the host context. The
 * factory packs the product, the RequiredInfo, the edit mode and an optional check quantity into
 * arguments. These are read back lazily. In initViews the RequiredInfo picks which fields are
 * shown and wires them. Each input callback writes the shared inputPrice or inputQuantity,
 * refreshes the total and re-checks the confirm button. Confirming turns the quantity into a delta
 * or an absolute value by edit mode, notifies the listener and dismisses.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.entry

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetProductInfoEntryBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enableItemquantityInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enablePriceInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enableQuantityInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showKeyboard

class ProductInfoEntryBottomSheet : BaseBottomSheet() {

    /**
     * Set in onAttach only when the host context implements ProductEntryListener, and cleared in
     * onDetach; while it is null, confirming still dismisses the sheet but reports nothing.
     */
    private var productEntryListener: ProductEntryListener? = null

    /**
     * The arguments must come from newInstance, because each of these casts fails if its key is
     * absent.
     */
    private val product by lazy { arguments?.getSerializable(EXTRA_PRODUCT) as Product }

    private val requiredInfo by lazy { arguments?.getSerializable(EXTRA_REQUIRED_INFO) as RequiredInfo }

    private val editMode by lazy { arguments?.getSerializable(EXTRA_REQUIRED_EDIT_MODE) as ProductEntryEditMode }

    /**
     * Read only on the OVERRIDE_QUANTITY paths, to prefill the item field and to turn the
     * confirmed entry into a difference.
     */
    private val checkItemQuantity by lazy { arguments?.getDouble(EXTRA_CHECK_ITEM_QUANTITY) }

    /**
     * The callbacks, the button check, the total display and onProductInfoEnter all share these
     * two values; inputPrice is seeded from netPrice in onCreate, and inputQuantity holds either a
     * unit quantity or an item count depending on the mode.
     */
    private var inputPrice: Double = 0.0
    private var inputQuantity: Double = 0.0

    override val binding: BottomSheetProductInfoEntryBinding by viewBinding(BottomSheetProductInfoEntryBinding::inflate)

    companion object {

        private const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        private const val EXTRA_REQUIRED_INFO = "EXTRA_REQUIRED_INFO"
        private const val EXTRA_REQUIRED_EDIT_MODE = "EXTRA_EDIT_MODE"

        private const val EXTRA_CHECK_ITEM_QUANTITY = "EXTRA_CHECK_ITEM_QUANTITY"

        // Smallest value that enables the confirm button for each kind of input; an item count
        // needs at least one whole item.
        const val QUANTITY_ENABLE_LIMIT = 0.01
        const val PRICE_ENABLE_LIMIT = 0.01
        const val ITEMQUANTITY_ENABLE_LIMIT = 1.0

        fun newInstance(
            product: Product,
            requiredInfo: RequiredInfo,
            editMode: ProductEntryEditMode,
            checkItemQuantity: Double? = null,
        ): ProductInfoEntryBottomSheet {

            // These keys must match the ones the lazy properties read.
            val bundle = Bundle().apply {
                putSerializable(EXTRA_PRODUCT, product)
                putSerializable(EXTRA_REQUIRED_INFO, requiredInfo)
                putSerializable(EXTRA_REQUIRED_EDIT_MODE, editMode)
                putSerializable(EXTRA_CHECK_ITEM_QUANTITY, checkItemQuantity)
            }

            return ProductInfoEntryBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    @Suppress("LongMethod")
    override fun initViews(view: View) {
        binding.apply {
            val context = view.context
            // Each branch hides the fields its mode does not use, sets hints, opens the keyboard
            // on the first field and wires the inputs it needs.
            when (requiredInfo) {
                RequiredInfo.QUANTITY -> {

                    val unitType = product.unitType
                    val readableName = context.getString(unitType.readableName)

                    textViewHeader.text = readableName

                    // The price stays hidden, so the total uses the net price seeded in onCreate,
                    // e.g. 0.5 kg at 20.0 shows 10.0.
                    editTextProductPrice.isGone = true

                    editTextProductQuantity.editText.showKeyboard()
                    editTextProductQuantity.hint = readableName

                    enableProductQuantityInput()
                }
                RequiredInfo.PRICE -> {

                    textViewHeader.text = getString(R.string.simpra_gmu_pos_open_price_entry)

                    // There is no quantity field here, and onProductInfoEnter forces the quantity
                    // to 1 for this mode.
                    layoutProductQuantity.isGone = true

                    editTextProductPrice.hint = getString(R.string.simpra_gmu_pos_price)

                    editTextProductPrice.editText.showKeyboard()

                    enableProductPriceInput()
                }
                RequiredInfo.QUANTITY_AND_PRICE -> {

                    val unitType = product.unitType

                    textViewHeader.text =
                        getString(R.string.simpra_gmu_pos_product_title_kilogram_and_open_prince_entry)

                    // The keyboard opens on the price first, and Done on the price moves focus to
                    // the quantity field, as handled in enableProductPriceInput.
                    editTextProductPrice.hint = getString(unitType.pricePrefix)

                    editTextProductQuantity.hint = context.getString(unitType.readableName)

                    editTextProductPrice.editText.showKeyboard()

                    enableProductPriceInput()
                    enableProductQuantityInput()
                }
                RequiredInfo.ITEMQUANTITY -> {

                    textViewHeader.text =
                        getString(R.string.simpra_gmu_pos_product_title_item_quantity_entry)

                    editTextProductQuantity.isGone = true
                    textViewProductPrice.isGone = true
                    editTextProductPrice.isGone = true
                    textViewProductPrice.isGone = true

                    editTextProductQuantity.isGone = true

                    // Only the item count field is wired here, and its whole-number value feeds
                    // inputQuantity.
                    editTextProductItemquantity.hint = getString(R.string.simpra_gmu_pos_item)

                    editTextProductItemquantity.editText.showKeyboard()

                    enableProductItemquantityInput()
                }
                RequiredInfo.PRICE_ITEMQUANTITY -> {

                    textViewHeader.text =
                        getString(R.string.simpra_gmu_pos_product_title_item_quantity_entry)

                    // The price can be entered here, but the total text is hidden, because only
                    // the price callback refreshes it.
                    editTextProductQuantity.isGone = true
                    textViewProductPrice.isGone = true

                    editTextProductItemquantity.hint = getString(R.string.simpra_gmu_pos_item)

                    editTextProductPrice.hint = getString(R.string.simpra_gmu_pos_price)

                    editTextProductPrice.editText.showKeyboard()
                    enableProductPriceInput()
                    enableProductItemquantityInput()
                }
            }

            dialogCloseButton.setDelayedOnClickListener { dismiss() }

            // inputQuantity is still 0.0 at this point, so the first total always shows a zero
            // amount until an input callback fires.
            textViewProductPrice.text =
                DecimalUtils.withCurrency(inputQuantity * inputPrice)

            buttonProductInfoEntry.setDelayedOnClickListener { onProductInfoEnter() }
        }
    }

    /**
     * Every parsed quantity refreshes the total and the button; Done submits only when the button
     * is already enabled and otherwise leaves the action to the system.
     */
    private fun enableProductQuantityInput() {
        binding.editTextProductQuantity.apply {
            isVisible = true
            editText.enableQuantityInput {
                inputQuantity = it
                updateProductPrice()
                binding.buttonProductInfoEntry.isEnabled = isProductInfoEntryButtonEnabled()
            }
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.buttonProductInfoEntry.isEnabled) {
                    onProductInfoEnter()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun enableProductItemquantityInput() {
        binding.editTextProductItemquantity.apply {
            isVisible = true
            editText.enableItemquantityInput {
                // The count is stored as a Double in the same inputQuantity, so
                // ITEMQUANTITY_ENABLE_LIMIT applies to it.
                inputQuantity = it.toDouble()
                binding.buttonProductInfoEntry.isEnabled = isProductInfoEntryButtonEnabled()
            }
            // In override mode the field is prefilled with the check's current quantity truncated
            // to a whole number, e.g. 3.0 shows "3".
            if (editMode == ProductEntryEditMode.OVERRIDE_QUANTITY && checkItemQuantity != null) {
                setText(checkItemQuantity!!.toInt().toString())
            }
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.buttonProductInfoEntry.isEnabled) {
                    onProductInfoEnter()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Done is always consumed here. In QUANTITY_AND_PRICE it moves to the quantity field, and in
     * the other modes it submits only if the button is enabled.
     */
    private fun enableProductPriceInput() {
        binding.editTextProductPrice.apply {
            isVisible = true
            editText.enablePriceInput {
                inputPrice = it
                updateProductPrice()
                binding.buttonProductInfoEntry.isEnabled = isProductInfoEntryButtonEnabled()
            }
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (requiredInfo == RequiredInfo.QUANTITY_AND_PRICE) {
                        binding.editTextProductQuantity.showKeyboard()
                    } else {
                        if (binding.buttonProductInfoEntry.isEnabled) {
                            onProductInfoEnter()
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Example: in PRICE_ITEMQUANTITY a price of 0.005 with 2 items gives false, because the price
     * is below 0.01.
     */
    private fun isProductInfoEntryButtonEnabled(): Boolean {
        return when (requiredInfo) {
            RequiredInfo.QUANTITY -> inputQuantity >= QUANTITY_ENABLE_LIMIT
            RequiredInfo.PRICE -> inputPrice >= PRICE_ENABLE_LIMIT
            RequiredInfo.QUANTITY_AND_PRICE ->
                inputQuantity >= QUANTITY_ENABLE_LIMIT && inputPrice >= PRICE_ENABLE_LIMIT
            RequiredInfo.ITEMQUANTITY -> inputQuantity >= ITEMQUANTITY_ENABLE_LIMIT
            RequiredInfo.PRICE_ITEMQUANTITY ->
                inputQuantity >= ITEMQUANTITY_ENABLE_LIMIT && inputPrice >= PRICE_ENABLE_LIMIT
        }
    }

    private fun onProductInfoEnter() {
        if (requiredInfo == RequiredInfo.PRICE) {
            // With no quantity field in this mode, an open price is entered as a single unit.
            inputQuantity = 1.0
        }
        // In override mode only the difference to the quantity already on the check is reported
        val updatedQuantity: Double = when (editMode) {
            ProductEntryEditMode.UPDATE_QUANTITY -> inputQuantity
            // Example: if the check already has 3 and the user enters 5, the listener receives 2;
            // entering 1 gives -2. Without a check quantity the raw entry is passed through.
            ProductEntryEditMode.OVERRIDE_QUANTITY -> checkItemQuantity?.let { inputQuantity - it } ?: inputQuantity
        }

        productEntryListener?.onProductEnter(product, inputPrice, updatedQuantity)

        // This dismissal does not throw if the state has already been saved, so the sheet can
        // close from an editor action at any time.
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null for hosts that don't implement it, and does not
        // crash.
        productEntryListener = context as? ProductEntryListener
    }

    override fun onDetach() {
        productEntryListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null net price starts at 0.0, which keeps PRICE-dependent totals and button checks at
        // zero until a price is typed.
        inputPrice = product.netPrice ?: 0.0
    }

    private fun updateProductPrice() {
        binding.textViewProductPrice.text =
            DecimalUtils.withCurrency(inputQuantity * inputPrice)
    }

    /**
     * Picked by getRequiredInfo, and it decides the field layout, the Done behaviour and the
     * enable limits.
     */
    enum class RequiredInfo {
        QUANTITY,
        PRICE,
        QUANTITY_AND_PRICE,
        ITEMQUANTITY,
        PRICE_ITEMQUANTITY;

        companion object {
            /**
             * The order of checks matters. A non-weight open-price item with itemBased true gives
             * PRICE_ITEMQUANTITY. A weight open-price item skips the first two checks, because it
             * is a weight item, and gives QUANTITY_AND_PRICE. A non-weight fixed-price item with
             * itemBased false falls through to QUANTITY.
             */
            fun getRequiredInfo(product: Product, itemBased: Boolean = false): RequiredInfo {

                return if (!product.isWeightItem &&
                    product.isOpenPriceItem &&
                    itemBased
                ) PRICE_ITEMQUANTITY
                else if (!product.isWeightItem && itemBased) ITEMQUANTITY
                else if (product.isOpenPriceItem && product.isWeightItem) QUANTITY_AND_PRICE
                else if (product.isOpenPriceItem) PRICE
                else QUANTITY
            }

            /**
             * Because itemBased is forced to true, this returns true exactly when the product is
             * not a weight item.
             */
            fun getRequiredInfoIsItemBased(product: Product): Boolean {

                val requiredInfo = getRequiredInfo(product, true)
                return requiredInfo == ITEMQUANTITY || requiredInfo == PRICE_ITEMQUANTITY
            }
        }
    }
}
