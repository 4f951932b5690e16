/*
 * Shows an invoice page in a WebView and lets the user share its URL through a send chooser opened
 * from the options menu. The URL comes from the extra that newIntent sets. Every page load goes
 * through loadUrl, which records the URL in urlStack. Link taps are loaded the same way only when
 * the redirection boolean resource is set. Back presses pop that stack and reload the previous
 * entry, and the screen closes once one entry remains.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityInvoiceWebViewBinding

class InvoiceWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInvoiceWebViewBinding

    /**
     * Set once in onCreate from the intent extra, so sharing always sends the first URL and not
     * the page currently shown.
     */
    private lateinit var url: String

    /**
     * Loaded URLs in order, with the last one being the current page; for example, [A, B] plus
     * back reloads A and leaves [A].
     */
    private val urlStack = mutableListOf<String>()

    fun loadUrl(newUrl: String?) {
        // Null URLs are ignored, so they are neither recorded nor loaded.
        newUrl ?: return
        urlStack.add(newUrl)
        binding.webView.loadUrl(newUrl)
    }

    private fun shareInvoiceLink() {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                },
                getString(R.string.simpra_gmu_pos_invoice_webview_share_your_invoice)
            )
        )
    }

    override fun onBackPressed() {
        if (urlStack.size > 1) {
            urlStack.removeLast()
            binding.webView.loadUrl(urlStack.last())
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvoiceWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the activity was started without the extra, so callers must build the intent
        // with newIntent.
        url = checkNotNull(intent.getStringExtra(EXTRA_INVOICE_URL))
        val invoicePageLoadEnabled = resources.getBoolean(R.bool.simpra_gmu_pos_invoice_web_redirection_enabled)
        binding.webView.apply {
            // Starts fully zoomed out with overview mode and a wide viewport so the page fits the
            // screen; pinch zoom stays on while the on-screen zoom buttons are hidden.
            setInitialScale(1)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, newUrl: String?): Boolean {
                    if (invoicePageLoadEnabled) {
                        this@InvoiceWebViewActivity.loadUrl(newUrl)
                    }
                    // Returning true cancels the WebView's own navigation in every case, so with
                    // redirection disabled a tapped link does nothing.
                    return true
                }
            }
            this@InvoiceWebViewActivity.loadUrl(this@InvoiceWebViewActivity.url)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_web_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuShare) {
            shareInvoiceLink()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_INVOICE_URL = "EXTRA_INVOICE_URL"

        fun newIntent(context: Context, url: String) =
            Intent(context, InvoiceWebViewActivity::class.java).putExtra(EXTRA_INVOICE_URL, url)
    }
}
