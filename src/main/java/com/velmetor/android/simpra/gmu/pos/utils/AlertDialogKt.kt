/*
 * Lets activities, fragments and fragment managers configure a builder through the init lambda,
 * build it, and show the result tagged with the dialog class's simple name.
 */
@file:JvmName("AlertDialogKt")

package com.velmetor.android.simpra.gmu.pos.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun AppCompatActivity.showAlertDialog(init: AlertDialogBuilder.() -> Unit) {
    val fragmentManager = this.supportFragmentManager
    AlertDialogBuilder()
        .apply { init() }
        .build()
        .show(fragmentManager, AlertDialog::class.java.simpleName)
}

fun Fragment.showAlertDialog(init: AlertDialogBuilder.() -> Unit) {
    // Uses the parent fragment manager, so the dialog is added next to this fragment rather than
    // as its child.
    val fragmentManager = this.parentFragmentManager
    AlertDialogBuilder()
        .apply { init() }
        .build()
        .show(fragmentManager, AlertDialog::class.java.simpleName)
}

fun FragmentManager.showAlertDialog(init: AlertDialogBuilder.() -> Unit) {
    AlertDialogBuilder()
        .apply { init() }
        .build()
        .show(this, AlertDialog::class.java.simpleName)
}
