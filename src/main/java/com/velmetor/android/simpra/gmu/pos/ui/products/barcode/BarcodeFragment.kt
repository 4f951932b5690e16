package com.velmetor.android.simpra.gmu.pos.ui.products.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.BarcodeCallback
import com.velmetor.android.simpra.gmu.pos.databinding.FragmentBarcodeBinding

/**
 * Camera barcode scanner. It decodes one barcode at a time and hands its text to the listener;
 * restartDecoding() waits for the next one. The camera permission is asked for by the callers.
 */
class BarcodeFragment : Fragment() {

    private var binding: FragmentBarcodeBinding? = null
    private var onBarcodeFound: ((String) -> Unit)? = null

    /**
     * A barcode found before setOnBarcodeFound is called is dropped.
     */
    private val barcodeCallback = BarcodeCallback { result -> onBarcodeFound?.invoke(result.text) }

    fun setOnBarcodeFound(listener: (barcode: String) -> Unit): BarcodeFragment {
        onBarcodeFound = listener
        return this
    }

    fun restartDecoding() {
        // Does nothing before onCreateView or after onDestroyView, since binding is null then.
        binding?.qrCodeReaderView?.decodeSingle(barcodeCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBarcodeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first barcode as soon as the view exists.
        restartDecoding()
    }

    override fun onResume() {
        super.onResume()
        binding?.qrCodeReaderView?.resume()
    }

    override fun onPause() {
        // The camera is paused before the fragment itself pauses.
        binding?.qrCodeReaderView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Released so the fragment keeps no views while it has none.
        binding = null
        super.onDestroyView()
    }
}
