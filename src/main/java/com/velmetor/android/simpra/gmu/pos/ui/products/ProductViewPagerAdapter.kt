/*
 * Supplies one product-list page per product group to a ViewPager2, and each page's fragment is
 * created with that group's id. Pages keep their identity across refreshes through item ids taken
 * from the group id's hash code, which containsItem checks against the current list.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.products.list.ProductListFragment
import java.util.ArrayList

class ProductViewPagerAdapter(
    lifeCycle: Lifecycle,
    fragmentManager: FragmentManager,
    private var items: List<ProductGroup> = ArrayList()
) :
    FragmentStateAdapter(fragmentManager, lifeCycle) {

    fun setItems(productGroups: List<ProductGroup>) {
        items = productGroups
        // Coarse refresh: pages are matched to groups through item ids derived from the group id.
        notifyDataSetChanged()
    }

    /**
     * Must map ids the same way as containsItem, so that a page whose group is still in the list
     * after setItems is kept and not recreated.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.id.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        ProductListFragment.newInstance(items[position].id)

    override fun getItemCount() = items.size

    fun hasItems() = items.isNotEmpty()
}
