/*
 * Shows product groups on two pages, active and passive, inside a ViewPager2 with custom-styled
 * tabs, plus an options menu for search and sorting. A single UiStateMode value is the shared
 * state. Page selection, the sort menu item and the toolbar navigation button all change it
 * through updateCurrentUiStateMode. That method updates the toolbar icon and the sort item's
 * visibility, then passes the new mode to the one registered callback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductGroupListBinding
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search.AdminProductGroupSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseActivity
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView

import com.velmetor.android.common.core.binding.view.viewBinding

class AdminProductGroupListActivity : BaseActivity() {
    override val binding: ActivityProductGroupListBinding by viewBinding(ActivityProductGroupListBinding::inflate)
    private lateinit var viewPagerAdapter: AdminProductGroupsViewPagerAdapter
    private var menuSortProductGroupsItem: MenuItem? = null
    /**
     * Starts as ACTIVE_PRODUCT_GROUPS to match page 0, which is shown first.
     */
    private var currentUiStateMode = UiStateMode.ACTIVE_PRODUCT_GROUPS

    /**
     * Only one listener is held, so a later registration replaces the earlier one.
     */
    private var onUiStateChangedCallback: ((UiStateMode) -> Unit)? = null

    override fun initViews() {
        viewPagerAdapter =
            AdminProductGroupsViewPagerAdapter(supportFragmentManager, lifecycle)

        binding.toolbar.setNavigationOnClickListener {
            // While sorting, the navigation button only leaves sorting mode and the screen stays
            // open.
            if (currentUiStateMode == UiStateMode.ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE) {
                updateCurrentUiStateMode(UiStateMode.ACTIVE_PRODUCT_GROUPS)
            } else {
                onBackPressed()
            }
        }

        binding.viewPagerProductGroup.adapter = viewPagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.viewPagerProductGroup.isUserInputEnabled = false
        binding.viewPagerProductGroup.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 maps to ACTIVE and every other position maps to PASSIVE, so selecting
                // either page also ends sorting mode.
                updateCurrentUiStateMode(
                    if (position == 0) {
                        UiStateMode.ACTIVE_PRODUCT_GROUPS
                    } else {
                        UiStateMode.PASSIVE_PRODUCT_GROUPS
                    }
                )
            }
        })

        // attach() creates the tabs from the adapter, so the getTabAt calls below return null
        // unless they run after it.
        TabLayoutMediator(
            binding.tabProductGroups, binding.viewPagerProductGroup
        ) { tab, position ->
            when (position) {
                0 -> { tab.text = getString(R.string.simpra_gmu_pos_product_groups_active) }
                1 -> { tab.text = getString(R.string.simpra_gmu_pos_product_groups_passive) }
            }
        }.attach()

        // Reselecting does nothing; selecting and unselecting keep each custom tab view's
        // highlight in step with the TabLayout.
        binding.tabProductGroups.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelected(tab, false)
            }
        })

        val activeTab = binding.tabProductGroups.getTabAt(0)
        if (activeTab != null) {
            val activeTabView = GmuPosTabView(context = this)
            activeTabView.setTabName(getString(R.string.simpra_gmu_pos_product_groups_active))
            // Highlighted at the start because page 0 is the initially shown page.
            activeTabView.select(true)

            activeTab.customView = activeTabView
        }

        val passiveTab = binding.tabProductGroups.getTabAt(1)
        if (passiveTab != null) {
            val passiveTabView = GmuPosTabView(context = this)
            passiveTabView.setTabName(getString(R.string.simpra_gmu_pos_product_groups_passive))
            passiveTabView.select(false)

            passiveTab.customView = passiveTabView
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_product_groups, menu)

        // Stays null until the menu is created, so mode changes before then skip the visibility
        // update.
        menuSortProductGroupsItem = menu.findItem(R.id.menuSortProductGroups)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSearch -> {
                startActivity(AdminProductGroupSearchActivity.newIntent(this))
            }

            R.id.menuSortProductGroups -> {
                updateCurrentUiStateMode(UiStateMode.ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Tabs whose custom view is not a GmuPosTabView, or is missing, are left unchanged.
     */
    private fun setTabSelected(tab: TabLayout.Tab?, state: Boolean) {
        (tab?.customView as? GmuPosTabView)?.select(state)
    }

    fun setOnUiStateChangedCallback(callback: (UiStateMode) -> Unit) {
        onUiStateChangedCallback = callback
    }

    /**
     * Example: PASSIVE gives the back icon and hides sort; sorting mode gives the close icon and
     * also hides sort. The callback runs last, after the toolbar and menu are updated.
     */
    fun updateCurrentUiStateMode(uiStateMode: UiStateMode) {
        currentUiStateMode = uiStateMode
        binding.toolbar.setNavigationIcon(
            if (currentUiStateMode == UiStateMode.ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE) {
                R.drawable.ic_menu_close
            } else {
                R.drawable.ic_menu_back
            }
        )
        menuSortProductGroupsItem?.isVisible =
            currentUiStateMode == UiStateMode.ACTIVE_PRODUCT_GROUPS
        onUiStateChangedCallback?.invoke(currentUiStateMode)
    }

    enum class UiStateMode {
        ACTIVE_PRODUCT_GROUPS,
        ACTIVE_PRODUCT_GROUPS_IN_SORTING_MODE,
        PASSIVE_PRODUCT_GROUPS
    }

    companion object {
        /**
         * Builds an explicit Intent with no extras for starting this screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AdminProductGroupListActivity::class.java)
        }
    }
}
