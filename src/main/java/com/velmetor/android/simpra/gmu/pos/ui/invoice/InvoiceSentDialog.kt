/*
 * Shows a confirmation dialog that cannot be cancelled, for after an invoice is sent. newInstance
 * stores an optional URL in the arguments, and initViews reads it back. When the URL is present,
 * initViews draws it as a QR code in the icon view; otherwise it shows a padded success icon. Both
 * buttons run the callback given to setOnDialogDismissed and then dismiss the dialog.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.DialogInvoiceSentBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseDialogFragment
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.google.zxing.qrcode.QRCodeWriter
import com.velmetor.android.common.core.binding.view.viewBinding

class InvoiceSentDialog : BaseDialogFragment() {

	companion object {

		private const val EXTRA_INVOICE_HTML_URL = "EXTRA_INVOICE_HTML_URL"

		fun newInstance(invoiceHtmlUrl: String?): InvoiceSentDialog {
			val instance = InvoiceSentDialog()
			val args = Bundle().apply {
				putString(EXTRA_INVOICE_HTML_URL, invoiceHtmlUrl)
			}

			instance.arguments = args
			return instance
		}
	}

	private var onCloseDialog: (() -> Unit)? = null

	override val binding by viewBinding<DialogInvoiceSentBinding>(DialogInvoiceSentBinding::inflate)

	/**
	 * Encodes the text into a 520 by 520 QR matrix and copies it pixel by pixel into an RGB_565
	 * bitmap, drawing set bits black and the rest white. Returns null when ZXing throws a
	 * WriterException.
	 */
	private fun getQrBitmap(qrText: String): Bitmap? {
		val bitmapMatrix = try {
			QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 520, 520)
		} catch (e: WriterException) {
			return null
		}

		val width = bitmapMatrix.width
		val height = bitmapMatrix.height

		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

		for (i in 0 until width) {
			for (j in 0 until height) {
				bitmap.setPixel(i, j, if (bitmapMatrix.get(i, j)) {
					Color.BLACK
				} else {
					Color.WHITE
				})
			}
		}

		return bitmap
	}

	override fun initViews(view: View) {
		binding.run {
			// Back presses and taps outside do not close the dialog, so the two buttons below are
			// the user's way out.
			this@InvoiceSentDialog.isCancelable = false

			val invoiceHtmlUrl = requireArguments().getString(EXTRA_INVOICE_HTML_URL)

			invoiceHtmlUrl?.let {
				val qrBitmap = getQrBitmap(it)

				// If encoding fails, the icon view is left as the layout defines it, and no
				// padding or success icon is applied.
				if (qrBitmap != null) {
					imageViewDialogIcon.setImageBitmap(qrBitmap)
				}
			} ?: run {
				// 32dp converted to pixels
				val padding = (32 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
				// With a density of 2.0 this gives (64 + 0.5).toInt() = 64 pixels; adding 0.5
				// rounds to the nearest pixel. The density comes from the system display metrics.
				imageViewDialogIcon.setPadding(padding, padding, padding, padding)
				imageViewDialogIcon.setImageResource(R.drawable.ic_dialog_success)
			}

			textViewNeutral.setOnClickListener {
				onCloseDialog?.invoke()
				dismissAllowingStateLoss()
			}

			dialogCloseButton.setDelayedOnClickListener {
				onCloseDialog?.invoke()
				dismissAllowingStateLoss()
			}
		}
	}

	/**
	 * Stores the close callback and returns this dialog so the call can be chained after
	 * newInstance. The callback is a plain field, not an argument, so it is gone if the fragment
	 * is recreated.
	 */
	fun setOnDialogDismissed(onCloseDialog: () -> Unit): InvoiceSentDialog {
		this.onCloseDialog = onCloseDialog
		return this
	}
}
