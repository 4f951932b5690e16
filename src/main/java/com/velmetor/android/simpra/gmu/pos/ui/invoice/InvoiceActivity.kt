/*
 * Collects a customer's identity, contact and address details for an invoice on a check, and
 * passes them to the presenter. The launch values from newIntent (tax number, customer name, alias
 * and amount) decide which name field is shown, which fields are locked, and whether the address
 * and tax office are required. Each tracked field's character callback, and each picker result,
 * re-runs controlSaveButton to enable or disable saving. A save tap then runs validateInputFields
 * before presenter.addInvoice. The check sent to addInvoice is the one stored by checkUpdated, so
 * that callback must arrive before saving, and checkAddInvoice closes the screen once the invoice
 * is added.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.SimpraGmuModule
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityInvoiceBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city.CitySelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice.TaxOfficeSelectionActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.StringUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice

/**
 * Acts as its own MVP view: the presenter calls back into checkUpdated and checkAddInvoice.
 */
class InvoiceActivity : BaseMvpActivity<InvoiceContract.View, InvoiceContract.Presenter>(),
    InvoiceContract.View {

    override val binding by viewBinding(ActivityInvoiceBinding::inflate)

    /**
     * Read from a boolean resource, so whether email is mandatory is set per build or
     * configuration, not per customer.
     */
    private val isMailRequired by lazy { resources.getBoolean(R.bool.simpra_gmu_pos_mail_address_required_in_invoice_enabled) }
    /**
     * The `!!` throws if the extra is absent; newIntent always puts all three strings, with an
     * empty string as the default.
     */
    private val customerTaxNo by lazy { intent.getStringExtra(EXTRA_CUSTOMER_TAX_NO)!! }
    private val customerName by lazy { intent.getStringExtra(EXTRA_CUSTOMER_NAME)!! }
    private val aliasName by lazy { intent.getStringExtra(EXTRA_ALIAS_NAME)!! }
    /**
     * A missing amount reads as 0.0.
     */
    private val amount by lazy { intent.getDoubleExtra(EXTRA_AMOUNT, 0.0) }

    /**
     * Assigned only in checkUpdated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var check: Check
    private var selectedCity: City? = null
    private var selectedTaxOffice: TaxOffice? = null

    private val openCitySelection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // The picked city replaces any earlier one, and its name fills the city field.
                selectedCity = result.data?.getSerializableExtra("EXTRA_SELECTED_CITY") as City?
                binding.editTextTaxOfficeCity.setText(selectedCity?.name)
                // Tax offices are fetched per city code, so an office from the previous city is
                // cleared and must be picked again.
                selectedTaxOffice = null
                binding.editTextTaxOffice.setText("")
                controlSaveButton()
            }
        }

    private val openTaxOfficeSelection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // The tax office picker returns its choice under its own extra key; only the name
                // is shown, and the object is kept to preselect it on the next launch.
                selectedTaxOffice =
                    result.data?.getSerializableExtra("EXTRA_SELECTED_TAXOFFICE") as TaxOffice?
                binding.editTextTaxOffice.setText(selectedTaxOffice?.name)
                controlSaveButton()
            }
        }

    override fun initViews() {
        initializeBindings()
        binding.editTextMail.showInfo(isMailRequired)

        // Each tap turns the arrow a further 180 degrees, so it flips direction in step with the
        // expand and collapse toggle.
        binding.labelAddressInfo.setDelayedOnClickListener {
            binding.imageViewArrow
                .animate()
                .rotationBy(180f)
                .setDuration(300)
                .setInterpolator(LinearInterpolator())
                .start()

            binding.expandableLayoutAddress.toggle()
        }
        binding.buttonSave.setDelayedOnClickListener {
            if (validateInputFields()) {
                // An empty customerName selects EArchive, otherwise EInvoice. The title is the
                // company name when the tax number has 10 digits and the full name otherwise. The
                // Basic scenario is used only when its radio button is checked.
                presenter.addInvoice(
                    check = check,
                    invoiceDocType = if (customerName.isEmpty()) InvoiceDocType.EArchive else InvoiceDocType.EInvoice,
                    aliasName = aliasName,
                    customerTitle = if (binding.editTextTcknOrVkn.text.length == 10) binding.editTextCompanyName.text
                    else binding.editTextFullName.text,
                    email = binding.editTextMail.text,
                    phone = binding.editTextPhone.text,
                    taxOffice = binding.editTextTaxOffice.text,
                    taxNo = binding.editTextTcknOrVkn.text,
                    country = binding.editTextCountry.text,
                    city = binding.editTextTaxOfficeCity.text,
                    citySubdivision = binding.editTextCitySubdivision.text,
                    note = binding.editTextNote.text,
                    invoiceScenarioType = if (binding.radioButtonBasicInvoiceType.isChecked) InvoiceScenarioType.Basic
                    else InvoiceScenarioType.Commercial
                )
            }
        }

        // Only lengths 11 and 10 show a name field here; an empty or other-length tax number
        // leaves both hidden until the tax number callback runs.
        when (customerTaxNo.length) {
            11 -> {
                binding.editTextFullName.let {
                    it.visibility = View.VISIBLE
                    it.setText(customerName)
                    // A name supplied by the caller is locked; an empty one is left editable so
                    // the user can type it.
                    it.enableInput(customerName.isEmpty())
                }
            }
            10 -> binding.editTextCompanyName.let {
                it.visibility = View.VISIBLE
                it.setText(customerName)
                it.enableInput(customerName.isEmpty())
            }
        }
        // Marks the tax office as needed for named customers, matching the rule in
        // invoiceAmountButtonControl and validateInputFields.
        binding.editTextTaxOffice.showInfo(customerName.isNotEmpty())
        // Uses the same condition as the save checks, so the address section opens exactly when
        // its fields are required. For example, an anonymous sale at or above the limit still
        // expands it.
        if (customerName.isNotEmpty() || amount >= Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT()) {
            binding.expandableLayoutAddress.expand(true)
            binding.editTextCountry.showInfo(true)
            binding.editTextTaxOfficeCity.showInfo(true)
            binding.editTextCitySubdivision.showInfo(true)
        }
    }

    override fun onBackPressed() {
        // Gives the caller a separate result code for a back press, so it can tell this apart from
        // the screen closing after an invoice is added.
        setResult(ON_BACK_RESULT_CODE)
        finish()
    }

    companion object {
        private const val EXTRA_CUSTOMER_TAX_NO = "EXTRA_CUSTOMER_TAX_NO"
        private const val EXTRA_CUSTOMER_NAME = "EXTRA_CUSTOMER_NAME"
        private const val EXTRA_ALIAS_NAME = "EXTRA_ALIAS_NAME"
        private const val EXTRA_AMOUNT = "EXTRA_AMOUNT"

        const val ON_BACK_RESULT_CODE = 1

        /**
         * Every parameter except context has a default, so callers can open a blank form. An empty
         * tax number leaves that field editable.
         */
        fun newIntent(
            context: Context,
            amount: Double = 0.0,
            customerTaxNo: String = "",
            customerName: String = "",
            aliasName: String = ""
        ): Intent {
            return Intent(context, InvoiceActivity::class.java).apply {
                putExtra(EXTRA_CUSTOMER_TAX_NO, customerTaxNo)
                putExtra(EXTRA_CUSTOMER_NAME, customerName)
                putExtra(EXTRA_ALIAS_NAME, aliasName)
                putExtra(EXTRA_AMOUNT, amount)
            }
        }
    }

    override fun providePresenter() = InvoicePresenter()

    // region Fun

    private fun controlSaveButton() {
        // An optional, blank email counts as valid. A non-blank address must still pass
        // StringUtils.isMailValid, even when email is optional.
        val isMailValid = if (!isMailRequired && binding.editTextMail.text.isNullOrBlank()) {
            true
        } else {
            StringUtils.isMailValid(binding.editTextMail.text)
        }

        // With maxLength 11, saving needs either 10 digits plus a company name of at least 2
        // characters, or 11 digits plus a full name of at least 2. The phone must be empty or have
        // at least 6 characters, and the email and amount rules must also pass.
        binding.buttonSave.isEnabled =
            (binding.editTextTcknOrVkn.text.length == binding.editTextTcknOrVkn.maxLength - 1 &&
                    binding.editTextCompanyName.text.length >= 2 ||
                    binding.editTextTcknOrVkn.text.length == binding.editTextTcknOrVkn.maxLength &&
                    binding.editTextFullName.text.length >= 2) &&
                    (binding.editTextPhone.text.length >= 6 || binding.editTextPhone.text.length == 0) &&
                    isMailValid &&
                    invoiceAmountButtonControl(amount)
    }

    // Address fields (and the tax office for named customers) are required above the limit or for named customers
    private fun invoiceAmountButtonControl(amount: Double): Boolean {
        return when {
            // The tax office is required only for a named customer. An anonymous customer at or
            // above the limit needs country, city and subdivision, but not a tax office.
            amount >= Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT() || customerName.isNotEmpty() -> {
                binding.editTextCountry.text.isNotEmpty() &&
                        binding.editTextTaxOfficeCity.text.isNotEmpty() &&
                        binding.editTextCitySubdivision.text.isNotEmpty() &&
                        !(customerName.isNotEmpty() && binding.editTextTaxOffice.text.isEmpty())
            }
            else -> true
        }
    }

    private fun initializeBindings() {
        // Hides the invoice type row when commercial invoices are disabled in the module settings.
        binding.linearLayoutInvoiceType.visibility =
            if (SimpraGmuModule.isCommercialInvoiceEnabled()) View.VISIBLE else View.GONE

        // The tax number's length alone decides which name field is shown, so typing a digit can
        // swap or hide them before the save state is rechecked.
        binding.editTextTcknOrVkn.addCharacterCallback(object :
            SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                // Only one name field is shown at a time: the company name for a 10-digit VKN (one short
                // of the field's maxLength), the full name for an 11-digit TCKN; otherwise both are hidden.
                binding.editTextCompanyName.visibility =
                    if (count == binding.editTextTcknOrVkn.maxLength - 1) View.VISIBLE else View.GONE
                binding.editTextFullName.visibility =
                    if (count == binding.editTextTcknOrVkn.maxLength) View.VISIBLE else View.GONE
                controlSaveButton()
            }
        })

        binding.editTextTcknOrVkn.setText(customerTaxNo)
        // A tax number supplied by the caller is locked; an empty one is left editable.
        binding.editTextTcknOrVkn.enableInput(customerTaxNo.isEmpty())

        binding.editTextCompanyName.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        binding.editTextFullName.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        binding.editTextPhone.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        binding.editTextMail.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        // The note is optional and plays no part in controlSaveButton, so its callback does
        // nothing.
        binding.editTextNote.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
            }
        })

        binding.editTextCountry.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        binding.editTextCitySubdivision.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                controlSaveButton()
            }
        })

        // Passes the current city so the picker can preselect it.
        binding.editTextTaxOfficeCity.setOnClickListener {
            val intent = CitySelectionActivity.newIntent(this, selectedCity)
            openCitySelection.launch(intent)
        }

        binding.editTextTaxOffice.setOnClickListener {
            // A tax office can only be chosen after a city, because the office list needs the city
            // code; without a city, a warning dialog is shown instead.
            if (selectedCity == null) {
                AlertDialogBuilder().apply {
                    iconId = R.drawable.ic_dialog_warning
                    message = getString(R.string.simpra_gmu_pos_message_missing_city_selection)
                    positiveButtonText = getString(R.string.simpra_gmu_pos_yes)
                }.build().show(
                    supportFragmentManager,
                    AlertDialog::class.java.simpleName
                )
            } else {
                // Reached only in the branch where selectedCity is non-null, so the `!!` holds
                // here.
                val intent = TaxOfficeSelectionActivity.newIntent(
                    context = this,
                    selectedTaxOffice = selectedTaxOffice,
                    cityCode = selectedCity!!.cityCode.toString()
                )
                openTaxOfficeSelection.launch(intent)
            }
        }
    }

    override fun checkAddInvoice(check: Check, invoice: Invoice) {
        // The base class handles the added invoice first; this screen then closes.
        super.checkAddInvoice(check, invoice)
        finish()
    }

    override fun checkUpdated(newCheck: Check) {
        // Each update replaces the stored check, so the next save sends the latest one.
        check = newCheck
    }

    // endregion

    // region Validation

    private fun validateInputFields(): Boolean {
        // Checks run in order and stop at the first failure. A named customer missing both the tax
        // office and the address sees only the tax office error. These checks repeat part of
        // controlSaveButton as a guard at tap time.
        when {
            customerName.isNotEmpty() && binding.editTextTaxOffice.text.isEmpty() ->
                showError("Vergi Dairesi alanı doldurulmalıdır.").let { return false }
            (customerName.isNotEmpty() || amount >= Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT()) &&
                    (binding.editTextCountry.text.isEmpty() ||
                            binding.editTextTaxOfficeCity.text.isEmpty() ||
                            binding.editTextCitySubdivision.text.isEmpty()) ->
                showError("Adres Bilgisi alanları doldurulmalıdır.").let { return false }
        }
        // Reached only when no rule above matched.
        return true
    }
    // endregion

    private fun showError(error: String) {
        // The message is wrapped in a Throwable because showError(Throwable) takes one.
        showError(Throwable("Invoice Activity Error: $error"))
    }
}
