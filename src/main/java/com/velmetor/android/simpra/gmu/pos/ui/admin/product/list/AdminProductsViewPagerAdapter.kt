package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus

class AdminProductsViewPagerAdapter(
    activity: FragmentActivity,
    private val adminProductGroup: AdminProductGroup? = null,
) : FragmentStateAdapter(activity) {

    /**
     * Each tab's fragment is created once and reused, so getProductCount and
     * updateMultipleSelection reach the same instance the pager shows.
     */
    private val activeProductsFragment by lazy {
        AdminProductListFragment.newInstance(ProductStatus.Available, adminProductGroup)
    }

    private val passiveProductsFragment by lazy {
        AdminProductListFragment.newInstance(ProductStatus.Unavailable, adminProductGroup)
    }

    /**
     * Position 0 is the available tab and every other position is the unavailable one.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) activeProductsFragment else passiveProductsFragment

    /**
     * Touching the lazy property here creates the fragment if the pager has not requested it yet.
     */
    fun getProductCount(position: Int): Int =
        if (position == 0) activeProductsFragment.productsCount else passiveProductsFragment.productsCount

    fun updateMultipleSelectionStatus(position: Int, isActive: Boolean) {
        if (position == 0) activeProductsFragment.updateMultipleSelection(isActive)
        else passiveProductsFragment.updateMultipleSelection(isActive)
    }
}
