/*
 * Supplies a two-page pager, where each page is a list fragment built from the name of one product
 * group status.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup

class AdminProductGroupsViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes the status constants in declaration order, so page 0 shows the
        // first status. The item count of 2 must not exceed the number of constants.
        return AdminProductGroupListFragment.newInstance(AdminProductGroup.Status.values()[position].name)
    }
}
