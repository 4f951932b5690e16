/*
 * Fragment-manager helpers: one removes a tagged fragment if present; the other adds a
 * DialogFragment only when no fragment of that type already holds its tag.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

internal fun FragmentManager.removeFragment(tag: String) {
    findFragmentByTag(tag)?.let {
        beginTransaction().remove(it).commit()
    }
}

internal inline fun <reified T : DialogFragment> FragmentManager.showDialogNow(
    dialog: T,
    tag: String? = null,
    commitNow: Boolean = true
) {
    // With no tag given, every dialog of one class shares the class's simple name as its tag, so a
    // second one is not shown while the first is attached.
    val dialogTag = tag ?: T::class.java.simpleName

    (this.findFragmentByTag(dialogTag) as? T) ?: run {

        val transaction = beginTransaction().apply {
            add(dialog, dialogTag)
        }

        if (commitNow) {
            transaction.commitNow()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }
}
