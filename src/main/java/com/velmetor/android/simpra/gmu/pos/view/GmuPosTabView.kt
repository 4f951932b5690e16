/*
 * A tab label whose look follows its selected state: select stores the flag and switches between
 * an opaque name with a visible indicator and a half-transparent name with the indicator removed
 * from layout.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.velmetor.android.simpra.gmu.pos.databinding.ViewGmuPosTabBinding
import com.velmetor.android.common.core.binding.view.viewBinding

class GmuPosTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var isTabSelected: Boolean = false
    private val binding by viewBinding(ViewGmuPosTabBinding::inflate)


    /**
     * No state is applied on creation, so a new tab keeps the layout's own look until this is
     * called.
     */
    fun select(isTabSelected: Boolean) {
        this.isTabSelected = isTabSelected

        if (isTabSelected) {
            binding.apply {
                textViewTabName.alpha = 1f
                indicatorCurrentTab.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                textViewTabName.alpha = 0.5f
                indicatorCurrentTab.visibility = View.GONE
            }
        }
    }

    /**
     * A null name clears the label.
     */
    fun setTabName(tabName: String?) {
        binding.textViewTabName.text = tabName
    }
}
