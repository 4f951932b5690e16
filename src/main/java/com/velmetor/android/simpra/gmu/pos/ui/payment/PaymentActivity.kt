/*
 * Pays a check with a single payment method. The presenter is built from the PaymentDetail extra
 * and drives this view through PaymentContract. Check updates from checkUpdated go to the
 * presenter, which fills in the amounts through setViewState and may start payment by itself.
 * Typed amounts go to presenter.setAmount, which turns the pay button on or off. The button or the
 * keyboard Done action calls pay, and the presenter answers with onPaymentRequest, which adds a
 * MakePaymentFragment to carry out the payment.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityPaymentBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.make.MakePaymentFragment
import com.velmetor.android.simpra.gmu.pos.ui.payment.make.MakePaymentFragment.MakePaymentCallback
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enablePriceInput
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showKeyboard
import extras.arg
import com.velmetor.android.common.core.binding.view.viewBinding

class PaymentActivity :
    BaseMvpActivity<PaymentContract.View, PaymentContract.Presenter>(),
    PaymentContract.View,
    MakePaymentCallback {

    override val binding by viewBinding(ActivityPaymentBinding::inflate)

    /**
     * Both values are read from the extras that newIntent puts on the intent.
     */
    private val paymentDetail: PaymentDetail by arg(EXTRA_PAYMENT_DETAIL)
    private val paymentTitle: String by arg(EXTRA_PAYMENT_TITLE)

    override fun providePresenter() = PaymentPresenter(paymentDetail)

    override fun initViews() {
        binding.toolbar.title = getString(R.string.simpra_gmu_pos_pay_using_x, paymentTitle)
        binding.editTextAmount.run {
            showKeyboard()
            // Done pays only while the pay button is enabled, so the keyboard obeys the same
            // amount rule as the button; returning false leaves other actions to default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.buttonPay.isEnabled) {
                    presenter.pay()
                    true
                } else {
                    false
                }
            }
        }
        binding.buttonPay.setDelayedOnClickListener {
            presenter.pay()
        }
    }

    /**
     * Updates are dropped once the activity is finishing, so a late check can neither redraw the
     * screen nor reach the presenter's automatic payment.
     */
    override fun checkUpdated(newCheck: Check) {
        if (isFinishing) {
            return
        }
        presenter.updateCheck(newCheck)
    }

    override fun onPaymentRequest(check: Check, paymentAmount: Double, paymentDetail: PaymentDetail) {
        // The fragment is added with a tag but no container view.
        supportFragmentManager.beginTransaction()
            .add(
                MakePaymentFragment.newInstance(
                    check,
                    paymentAmount,
                    paymentDetail
                ),
                "MakePaymentFragment"
            )
            .commit()
    }

    override fun setViewState(check: Check) {
        binding.run {
            textViewPaidAmount.text = DecimalUtils.withCurrency(check.paidAmount)
            tvRemainingAmount.text = DecimalUtils.withCurrency(check.unpaidAmount)
            textViewTotalAmount.text = DecimalUtils.withCurrency(check.totalAmount)

            editTextAmount.enablePriceInput {
                presenter.setAmount(it)
            }
            editTextAmount.setText(DecimalUtils.withCurrency(check.unpaidAmount))
            editTextAmount.setFocusable(check.unpaidAmount != 0.0)
        }
    }

    override fun setPayButtonState(enabled: Boolean) {
        binding.buttonPay.isEnabled = enabled
    }

    override fun finishView(resultCode: Int?) {
        // Runs the base activity's implementation first, then sets the result only when a code is
        // given, and closes the screen.
        super<BaseMvpActivity>.finishView(resultCode)
        resultCode?.let {
            setResult(it)
        }
        finish()
    }

    companion object {

        private const val EXTRA_PAYMENT_DETAIL = "EXTRA_PAYMENT_DETAIL"
        private const val EXTRA_PAYMENT_TITLE = "EXTRA_PAYMENT_TITLE"

        fun newIntent(
            context: Context,
            paymentTitle: String,
            paymentDetail: PaymentDetail
        ) = Intent(context, PaymentActivity::class.java)
            .putExtra(EXTRA_PAYMENT_TITLE, paymentTitle)
            .putExtra(EXTRA_PAYMENT_DETAIL, paymentDetail)
    }
}
