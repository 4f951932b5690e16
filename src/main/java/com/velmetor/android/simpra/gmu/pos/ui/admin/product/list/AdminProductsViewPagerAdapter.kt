/*
 * Supplies a two-tab pager of product list fragments, with available products at position 0 and
 * unavailable ones at position 1, both filtered by the optional product group. createFragment
 * hands out the lazily built instances, and getProductCount and updateMultipleSelectionStatus go
 * through fragmentAt to reach the fragment for the given tab.
 */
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

    private val fragmentManager = activity.supportFragmentManager

    /**
     * Each tab's fragment is created once and reused, and a fragment restored by the pager is
     * preferred, so getProductCount and updateMultipleSelection reach the same instance the pager shows.
     */
    private val activeProductsFragment by lazy {
        AdminProductListFragment.newInstance(ProductStatus.Available, adminProductGroup)
    }

    private val passiveProductsFragment by lazy {
        AdminProductListFragment.newInstance(ProductStatus.Unavailable, adminProductGroup)
    }

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) activeProductsFragment else passiveProductsFragment

    fun getProductCount(position: Int): Int =
        fragmentAt(position).productsCount

    fun updateMultipleSelectionStatus(position: Int, isActive: Boolean) {
        fragmentAt(position).updateMultipleSelection(isActive)
    }

    private fun fragmentAt(position: Int): AdminProductListFragment {
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which by
        // default equals the position; any position other than 0 is treated as tab 1.
        val tag = "f${getItemId(if (position == 0) 0 else 1)}"
        return fragmentManager.findFragmentByTag(tag) as? AdminProductListFragment
            ?: if (position == 0) activeProductsFragment else passiveProductsFragment
    }
}
