/*
 * A tab for one product group: it inflates its layout into itself, shows the group name, and marks
 * selection through the activated state of the tab's inner layout.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.velmetor.android.simpra.gmu.pos.databinding.ViewTabItemProductBinding

class ProductTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily and attached to this view, so the first setter call is what inflates the
     * layout.
     */
    private val binding: ViewTabItemProductBinding by lazy {
        ViewTabItemProductBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setProductGroupName(name: String?) {
        binding.textViewProductGroupName.text = name
    }

    fun setProductGroupSelected(isSelected: Boolean) {
        binding.relativeLayoutProductTab.isActivated = isSelected
    }
}
