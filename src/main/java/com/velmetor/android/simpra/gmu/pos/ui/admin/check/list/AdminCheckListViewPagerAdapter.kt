/*
 * Supplies the check list pager with one fragment per CheckListTab value, so the enum's
 * declaration order decides which list each page shows.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed.AdminClosedCheckListFragment
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open.AdminOpenCheckListFragment

internal class AdminCheckListViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = CheckListTab.values().size

    override fun createFragment(position: Int): Fragment {
        // Position 0 maps to closed checks and 1 to open ones, matching the tab order in the
        // activity. The when is exhaustive over the enum, so no else branch is needed.
        return when (CheckListTab.getByPosition(position)) {
            CheckListTab.CLOSED_CHECK_LIST -> AdminClosedCheckListFragment.newInstance()
            CheckListTab.OPEN_CHECK_LIST -> AdminOpenCheckListFragment.newInstance()
        }
    }
}
