// Example host: the screen of an app that embeds the SDK and opens its pages through SimpraGmuPosModule.
package com.velmetor.example

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule

/**
 * Started by ExampleHostRunner under Robolectric. A name matching no case in open throws
 * IllegalArgumentException, so a misspelled example.call fails the run rather than opening
 * nothing.
 */
class ExampleHostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK version in the title lets the printed output show which SDK the run used.
        setContentView(TextView(this).apply { text = "Host app, SDK ${SimpraGmuPosModule.getSdkVersion()}" })
    }

    /** Opens the SDK page the facade call [name] stands for; [checkId] is for showCheckDetail. */
    fun open(name: String, checkId: String) = when (name) {
        "start" -> SimpraGmuPosModule.start(this)
        "showSalesReport" -> SimpraGmuPosModule.showSalesReport(this)
        "showProducts" -> SimpraGmuPosModule.showProducts(this)
        "showTaxList" -> SimpraGmuPosModule.showTaxList(this)
        "showCheckList" -> SimpraGmuPosModule.showCheckList(this)
        "showProductGroups" -> SimpraGmuPosModule.showProductGroups(this)
        "showDiscounts" -> SimpraGmuPosModule.showDiscounts(this)
        "showOpenCheckList" -> SimpraGmuPosModule.showOpenCheckList(this)
        "showCheckDetail" -> SimpraGmuPosModule.showCheckDetail(this, checkId)
        "continueLastOpenOrder" -> SimpraGmuPosModule.continueLastOpenOrder(this)
        else -> throw IllegalArgumentException("unknown call $name")
    }
}
