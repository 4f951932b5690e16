/*
 * One screen both creates a product and edits an existing one, picking its mode from whether a
 * product id extra was passed in. Unit type, product group and tax are each chosen in a separate
 * selection activity. Each result is stored in a field, shown in a read-only text box, and then
 * the add button is re-checked. Barcodes are gathered in a list adapter, either typed in or
 * scanned by a camera fragment. On submit the gathered values go to the presenter's create or
 * update call, and the createdProduct and updatedProduct callbacks close the screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityCreateProductBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.barcode.BarcodeRecyclerCallback
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.barcode.BarcodesRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection.AdminProductGroupSelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax.AdminTaxSelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.type.UnitTypeSelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.barcode.BarcodeFragment
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enablePriceInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.hideKeyboard
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import extras.arg
import com.velmetor.android.common.core.binding.view.viewBinding

class CreateOrUpdateProductActivity : BaseMvpActivity<CreateOrUpdateProductContract.View, CreateOrUpdateProductContract.Presenter>(), CreateOrUpdateProductContract.View, BarcodeRecyclerCallback {

  override val binding by viewBinding<ActivityCreateProductBinding>(ActivityCreateProductBinding::inflate)
  /**
   * A null id means create mode; a non-null id switches initViews into update mode and asks the
   * presenter to load that product.
   */
  private val updateProductId by arg<String?>(EXTRA_PRODUCT_ID)
  private var pageAction: PageAction = PageAction.Create
  private var selectedUnitType: ProductUnitType? = null
  private var selectedTax: AdminTax? = null
  private var selectedAdminProductGroup: AdminProductGroup? = null
  /**
   * Kept in sync by the price input callback and by showProduct; sent as netPrice only when the
   * open-price box is unchecked.
   */
  private var productPrice: Double = 0.0
  /**
   * Set only in showProduct and read only on the update path of the submit button.
   */
  private lateinit var selectedProductStatus: Product.Status
  /**
   * One fragment instance is reused for every scan; a found code is put at the top of the list,
   * and onBackPressed pops the back-stack entry added by startBarcodeScreen.
   */
  private val barcodeFragment by lazy {
    BarcodeFragment().setOnBarcodeFound {
      barcodesRecyclerAdapter.addItem(it, 0)
      onBackPressed()
    }
  }

  internal val barcodesRecyclerAdapter by lazy { BarcodesRecyclerAdapter(this) }

  /**
   * Each selection handler acts only on RESULT_OK with data, so cancelling a picker keeps the
   * earlier selection and text.
   */
  private val openSelectUnitType = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == RESULT_OK && result.data != null) {
      val unitType = result.data?.getStringExtra("EXTRA_SELECTED_UNIT_TYPE")
      selectedUnitType = ProductUnitType.of(unitType)
      binding.editTextUnitType.setText(selectedUnitType?.let { getString(it.readableName) })
      controlAddButton()
    }
  }

  private val openSelectAdminProductGroup = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == RESULT_OK && result.data != null) {
      selectedAdminProductGroup = result.data?.getSerializableExtra("EXTRA_SELECTED_PRODUCT_GROUP") as AdminProductGroup
      binding.editTextProductGroup.setText(selectedAdminProductGroup?.name)
      controlAddButton()
    }
  }

  private val openSelectTax = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == RESULT_OK && result.data != null) {
      selectedTax = result.data?.getSerializableExtra("EXTRA_SELECTED_TAX") as AdminTax
      // The tax box shows the tax name together with its rate, formatted as a percentage.
      binding.editTextTax.setText(getString(R.string.simpra_gmu_pos_tax_info, selectedTax?.name, selectedTax?.rate?.let { DecimalUtils.formatPercentage(it) }))
      controlAddButton()
    }
  }

  override fun providePresenter(): CreateOrUpdateProductContract.Presenter {
    return CreateOrUpdateProductPresenter()
  }

  private fun controlAddButton() {
    with(binding) {
      // The button is enabled only when the name has between 2 and maxLength characters,
      // inclusive, and the tax, group and unit type boxes are non-empty. For example, a
      // one-character name keeps it disabled even with every other box filled. Price and barcodes
      // are not checked.
      buttonAddNewProduct.isEnabled =
        (2 <= editTextName.text.length && editTextName.text.length <= editTextName.maxLength) && editTextTax.text.isNotEmpty() && editTextProductGroup.text.isNotEmpty() && editTextUnitType.text.isNotEmpty()
    }
  }

  override fun createdProduct() {
    finish()
  }

  override fun showProduct(product: Product) {
    // A missing net price becomes 0.0, and a missing status defaults to Enabled so the update call
    // always has one.
    productPrice = product.netPrice ?: 0.0
    selectedUnitType = product.unitType
    selectedTax = product.vat
    selectedAdminProductGroup = product.adminProductGroup
    selectedProductStatus = product.status ?: Product.Status.Enabled
    barcodesRecyclerAdapter.addItems(product.barcodes ?: ArrayList())

    with(binding) {
      // Open-price products show the box checked and the price field hidden.
      if (product.isOpenPriceItem) {
        checkBoxOpenPrice.isChecked = true
        editTextPrice.visibility = View.GONE
      }

      editTextName.setText(product.name)
      editTextPrice.setText(DecimalUtils.withCurrency(productPrice))
      editTextTax.setText(getString(R.string.simpra_gmu_pos_tax_info, selectedTax?.name, selectedTax?.rate?.let { DecimalUtils.formatPercentage(it) }))
      editTextUnitType.setText(getString(product.unitType.readableName))
      editTextProductGroup.setText(product.adminProductGroup?.name)

      buttonAddNewProduct.setText(R.string.simpra_gmu_pos_update_product)
      toolbar.title = product.name

      controlAddButton()
    }
  }

  private fun startBarcodeScreen() {
    val ft = supportFragmentManager.beginTransaction()
    ft.add(R.id.fragmentContainer, barcodeFragment, null)
    ft.addToBackStack(null)
    ft.commit()
  }

  override fun initViews() {
    // pageAction must be switched here, before the unit-type block below reads it; otherwise an
    // update would still let the unit type be reselected.
    updateProductId?.also {
      presenter.getProductById(it)
      pageAction = PageAction.Update
    }

    binding.recyclerViewBarcodes.adapter = barcodesRecyclerAdapter

    // The group passed by newIntent is preselected; showProduct also writes this field from the
    // loaded product.
    selectedAdminProductGroup = intent.extras?.getSerializable(EXTRA_DEFAULT_PRODUCT_GROUP) as? AdminProductGroup
    binding.editTextProductGroup.setText(selectedAdminProductGroup?.name)

    binding.editTextPrice.editText.enablePriceInput {
      productPrice = it
    }

    with(binding.editTextUnitType) {
      // On update the unit type is fixed: it cannot be reselected.
      if (pageAction == PageAction.Update) {
        disableEdit()
        controlAddButton()
      } else {
        setDelayedOnClickListener {
          openSelectUnitType.launch(UnitTypeSelectionActivity.newIntent(this@CreateOrUpdateProductActivity, selectedUnitType))
        }
      }
    }

    binding.editTextProductGroup.setDelayedOnClickListener {
      openSelectAdminProductGroup.launch(AdminProductGroupSelectionActivity.newIntent(this, selectedAdminProductGroup?.id))
    }

    // Every change in the name length re-runs the add-button rule.
    binding.editTextName.addCharacterCallback(object : SimpraEditText.CharacterCallback {
      override fun onCharacterCount(count: Int) {
        controlAddButton()
      }
    })

    binding.editTextTax.setDelayedOnClickListener {
      openSelectTax.launch(AdminTaxSelectionActivity.newIntent(this, selectedTax?.id))
    }

    // With an empty box the icon offers a scan; with text it becomes an add icon. Counts 1 to 3
    // disable and grey it out: a count of 2 is disabled, while 0 or 4 is enabled.
    binding.editTextBarcode.addCharacterCallback(object : SimpraEditText.CharacterCallback {
      override fun onCharacterCount(count: Int) {
        if (count == 0) {
          binding.editTextBarcode.rightIcon.setImageResource(R.drawable.ic_barcode)
        } else {
          binding.editTextBarcode.rightIcon.setImageResource(R.drawable.ic_add)
        }
        // Barcodes of one to three characters can't be added
        binding.editTextBarcode.rightIcon.isEnabled = count !in 1..3
        binding.editTextBarcode.rightIcon.setColorFilter(
          ContextCompat.getColor(
            binding.editTextBarcode.rightIcon.context,
            if (count in 1..3) R.color.simpra_gmu_pos_color_disabled_button else R.color.simpra_gmu_pos_color_add_barcode_enabled
          )
        )
      }
    })

    binding.editTextBarcode.addKeyboardActionCallback(object : SimpraEditText.KeyboardActionCallback {
      override fun onDoneClick() {
        // Done adds the code only if the icon is enabled and the text is non-empty, so an empty
        // box or a three-character code is ignored.
        if (binding.editTextBarcode.rightIcon.isEnabled && binding.editTextBarcode.text.isNotEmpty()) {
          barcodesRecyclerAdapter.addItem(binding.editTextBarcode.text, 0)
          binding.editTextBarcode.setText("")
          this@CreateOrUpdateProductActivity.hideKeyboard()
        }
      }
    })

    // With text in the box, the code is prepended to the list and the box is cleared; with an
    // empty box, the click starts the camera flow.
    binding.editTextBarcode.setRightIconClickListener {
      if (binding.editTextBarcode.text.isNotEmpty()) {
        barcodesRecyclerAdapter.addItem(binding.editTextBarcode.text, 0)
        binding.editTextBarcode.setText("")
      } else {
        // The runtime permission request is made only on API 23 and above; otherwise the scanner
        // opens straight away.
        if (requiresPermission(Manifest.permission.CAMERA) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else {
          startBarcodeScreen()
        }
      }
    }

    binding.checkBoxOpenPrice.setOnCheckedChangeListener { _, isChecked ->
      binding.editTextPrice.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    // In both branches a checked open-price box sends a null netPrice. The add button can only be
    // enabled once the group, tax and unit type boxes are filled, and those boxes are filled from
    // the selections asserted here.
    binding.buttonAddNewProduct.setDelayedOnClickListener {
      if (pageAction == PageAction.Create) {
        presenter.createProduct(
          name = binding.editTextName.text,
          adminProductGroupId = selectedAdminProductGroup!!.id,
          productUnitType = selectedUnitType!!,
          netPrice = productPrice.takeIf { !binding.checkBoxOpenPrice.isChecked },
          adminTaxId = selectedTax!!.id,
          barcodes = barcodesRecyclerAdapter.items as ArrayList<String>
        )
      } else {
        // The stored id and the status loaded in showProduct identify the product and keep its
        // status unchanged.
        presenter.updateProduct(
          productId = updateProductId.toString(),
          name = binding.editTextName.text,
          adminProductGroupId = selectedAdminProductGroup?.id!!,
          productUnitType = selectedUnitType!!,
          netPrice = productPrice.takeIf { !binding.checkBoxOpenPrice.isChecked },
          adminTaxId = selectedTax!!.id,
          barcodes = barcodesRecyclerAdapter.items as ArrayList<String>,
          status = selectedProductStatus
        )
      }
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // The scanner opens only when the request code matches and the first result is granted; a
    // denial leaves the screen unchanged.
    if (requestCode == CAMERA_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startBarcodeScreen()
    }
  }

  /**
   * Called by the adapter when a row's delete button is tapped; the row is removed by its
   * position.
   */
  override fun onDeleteButtonClick(position: Int) {
    barcodesRecyclerAdapter.removeItem(position)
  }

  override fun updatedProduct() {
    finish()
  }

  private enum class PageAction {
    Create, Update
  }

  companion object {
    /**
     * This request code links requestPermissions to the check in onRequestPermissionsResult.
     */
    private const val CAMERA_PERMISSION = 123
    private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
    private const val EXTRA_DEFAULT_PRODUCT_GROUP = "EXTRA_DEFAULT_PRODUCT_GROUP"

    /**
     * Both extras are optional: passing productId opens the screen in update mode, and passing
     * adminProductGroup preselects that group.
     */
    fun newIntent(context: Context, productId: String? = null, adminProductGroup: AdminProductGroup? = null): Intent {
      return Intent(context, CreateOrUpdateProductActivity::class.java).apply {
        putExtras(Bundle().apply {
          putString(EXTRA_PRODUCT_ID, productId)
          putSerializable(EXTRA_DEFAULT_PRODUCT_GROUP, adminProductGroup)
        })
      }
    }
  }
}
