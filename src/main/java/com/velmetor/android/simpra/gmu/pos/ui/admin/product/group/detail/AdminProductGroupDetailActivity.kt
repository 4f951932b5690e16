/*
 * Shows one product group's products on two pages, Active and Passive, with custom tab views, and
 * hosts the group's operations sheet. The group comes from the launching intent. A name change
 * comes back from the edit sheet and is applied in place. A status change goes through the
 * presenter, which reports back via updatedProductGroupStatus. One multipleProductSelectionStatus
 * flag drives the current page's selection mode and the toolbar's search visibility and navigation
 * icon. Switching tabs, pressing back while it is Active, or a multi-product refresh sets it back
 * to Passive.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductGroupDetailBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group.CreateOrUpdateProductGroupBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.AdminProductsViewPagerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.search.AdminProductSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.MultipleProductSelectionStatuses
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialog
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView
import extras.arg
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminProductGroupDetailActivity :
    BaseMvpActivity<AdminProductGroupDetailContract.View, AdminProductGroupDetailContract.Presenter>(),
    AdminProductGroupDetailContract.View {

    companion object {
        /**
         * Key shared by newIntent, which writes the group, and the adminProductGroup delegate,
         * which reads it back.
         */
        private const val EXTRA_PRODUCT_GROUP: String = "EXTRA_PRODUCT_GROUP"

        fun newIntent(context: Context, adminProductGroup: AdminProductGroup? = null): Intent {
            val intent = Intent(context, AdminProductGroupDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_GROUP, adminProductGroup)
            return intent
        }
    }

    override val binding: ActivityProductGroupDetailBinding by viewBinding(ActivityProductGroupDetailBinding::inflate)
    /**
     * Assigned in onCreateOptionsMenu and null until then, so updateMenuItems does nothing before
     * the menu exists.
     */
    private var searchButton: MenuItem? = null
    /**
     * Read from the intent extras; its name and status are then changed in place as edits succeed.
     */
    private val adminProductGroup: AdminProductGroup by arg(EXTRA_PRODUCT_GROUP)
    private lateinit var viewPagerAdapter: AdminProductsViewPagerAdapter
    /**
     * Active means the current page is in multi-select mode, with search hidden and a close icon
     * instead of back.
     */
    private var multipleProductSelectionStatus: MultipleProductSelectionStatuses =
        MultipleProductSelectionStatuses.Passive

    /**
     * The adapter must be built first, because viewPagerAdapter is lateinit and the tab and menu
     * handlers use it.
     */
    override fun initViews() {
        prepareViewPagerAdapter()
        binding.toolbar.title = adminProductGroup.name
    }

    private fun prepareViewPagerAdapter() {
        binding.apply {
            viewPagerAdapter = AdminProductsViewPagerAdapter(this@AdminProductGroupDetailActivity, adminProductGroup)
            viewPagerProducts.adapter = viewPagerAdapter
            // Swiping is off, so pages change only through tab taps, and those run the tab
            // listener that resets selection mode.
            viewPagerProducts.isUserInputEnabled = false
            // Labels assume page 0 holds active products and page 1 passive ones; any other
            // position gets no text.
            TabLayoutMediator(tabProducts, viewPagerProducts) { tab, position ->
                when (position) {
                    0 -> tab.text =
                        getString(R.string.simpra_gmu_pos_products_active)
                    1 -> tab.text =
                        getString(R.string.simpra_gmu_pos_products_passive)
                }
            }.attach()

            // Highlights or dims the custom tab view and leaves selection mode; a single switch
            // runs this twice, once for the tab left and once for the tab entered.
            tabProducts.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        setTabSelected(tab, true)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        setTabSelected(tab, false)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )

            // The custom views replace the plain tab text; tab 0 starts highlighted to match the
            // initial page 0.
            val activeTab: TabLayout.Tab? = tabProducts.getTabAt(0)
            activeTab?.customView = GmuPosTabView(this@AdminProductGroupDetailActivity).apply {
                setTabName(getString(R.string.simpra_gmu_pos_products_active))
                select(true)
            }

            val passiveTab: TabLayout.Tab? = tabProducts.getTabAt(1)
            passiveTab?.customView = GmuPosTabView(this@AdminProductGroupDetailActivity).apply {
                setTabName(getString(R.string.simpra_gmu_pos_products_passive))
                select(false)
            }
        }
    }

    /**
     * Works on whichever page is current when called, so during a tab switch it may reach either
     * the old or the new page.
     */
    private fun resetMultipleSelectionState() {
        multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
        viewPagerAdapter.updateMultipleSelectionStatus(binding.viewPagerProducts.currentItem, false)
        updateMenuItems(multipleProductSelectionStatus)
    }

    private fun setTabSelected(tab: TabLayout.Tab?, isSelected: Boolean) {
        (tab?.customView as? GmuPosTabView)?.select(isSelected)
        resetMultipleSelectionState()
    }

    private fun showSettingsSheet() {
        // Captured when the sheet is built; the listener below uses this same value to pick the
        // opposite status.
        val isActiveGroup: Boolean = adminProductGroup.status == AdminProductGroup.Status.Assigned
        val options: ArrayList<OptionItem> = ArrayList<OptionItem>().apply {
            add(
                OptionItem(
                    title = getString(R.string.simpra_gmu_pos_product_group_change_name),
                    action = OptionItem.Action.CHANGE_PRODUCT_GROUP_NAME
                )
            )
            add(
                OptionItem(
                    title = getString(if (isActiveGroup) R.string.simpra_gmu_pos_product_group_make_passive else R.string.simpra_gmu_pos_product_group_make_active),
                    action = OptionItem.Action.CHANGE_PRODUCT_GROUP_STATUS
                )
            )
            // Multi-select is offered only when the current page has at least two products: a
            // count of 1 hides it, a count of 2 shows it.
            if (viewPagerAdapter.getProductCount(binding.viewPagerProducts.currentItem) > 1) {
                add(
                    OptionItem(
                        title = getString(if (multipleProductSelectionStatus == MultipleProductSelectionStatuses.Passive) R.string.simpra_gmu_pos_enable_multiple_selection else R.string.simpra_gmu_pos_disable_multiple_selection),
                        action = OptionItem.Action.MULTIPLE_SELECTION
                    )
                )
            }
        }

        this.showDialog(
            OptionsBottomSheet.newInstance(
                title = getString(R.string.simpra_gmu_pos_product_group_operations),
                options = options
            ).setListener { actionType ->
                when (actionType) {
                    OptionItem.Action.CHANGE_PRODUCT_GROUP_NAME -> {
                        this.showDialog(
                            CreateOrUpdateProductGroupBottomSheet
                                .newInstance(adminProductGroup).setOnGroupUpdatedListener { groupName ->
                                    adminProductGroup.name = groupName
                                    binding.toolbar.title = groupName
                                }
                        )
                    }
                    OptionItem.Action.CHANGE_PRODUCT_GROUP_STATUS -> {
                        // For example, an Assigned group asks for Unassigned; the local status
                        // changes only once the presenter calls updatedProductGroupStatus.
                        presenter.updateProductGroupStatus(
                            groupId = adminProductGroup.id,
                            revertedStatus = if (isActiveGroup) {
                                AdminProductGroup.Status.Unassigned
                            } else {
                                AdminProductGroup.Status.Assigned
                            }
                        )
                    }
                    OptionItem.Action.MULTIPLE_SELECTION -> {
                        // The new value goes to the current page as a boolean, true only for
                        // Active, and then to the toolbar.
                        multipleProductSelectionStatus = multipleProductSelectionStatus.revertStatus()
                        viewPagerAdapter.updateMultipleSelectionStatus(
                            binding.viewPagerProducts.currentItem,
                            multipleProductSelectionStatus == MultipleProductSelectionStatuses.Active
                        )
                        updateMenuItems(multipleProductSelectionStatus)
                    }
                    else -> Unit
                }
            }
        )
    }

    /**
     * The parameter shadows the field of the same name; when searchButton is null the whole body
     * is skipped, including the navigation icon change.
     */
    private fun updateMenuItems(multipleProductSelectionStatus: MultipleProductSelectionStatuses) {
        searchButton?.run {
            if (multipleProductSelectionStatus == MultipleProductSelectionStatuses.Active) {
                this.setVisible(false)
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu_close)
            } else {
                this.setVisible(true)
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu_back)
            }
        }
    }

    /**
     * While multi-select is Active, back only leaves selection mode on the current page; otherwise
     * the activity's default back handling runs.
     */
    override fun onBackPressed() {
        if (multipleProductSelectionStatus == MultipleProductSelectionStatuses.Active) {
            multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
            viewPagerAdapter.updateMultipleSelectionStatus(
                binding.viewPagerProducts.currentItem,
                false
            )
            updateMenuItems(multipleProductSelectionStatus)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_group_detail, menu)
        // Kept so that updateMenuItems can hide search while selection mode is on.
        searchButton = menu?.findItem(R.id.menuSearch)!!
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuOperations -> {
                showSettingsSheet()
            }
            R.id.menuSearch -> {
                startActivity(
                    AdminProductSearchActivity.newIntent(
                        this,
                        adminProductGroup.id
                    )
                )
            }
        }
        // Returns the superclass result even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun providePresenter(): AdminProductGroupDetailPresenter {
        return AdminProductGroupDetailPresenter()
    }

    /**
     * After many products change status at once, selection mode is switched off in the toolbar and
     * the group's own status is fetched again. An Unassigned group also refetches on
     * CURRENT_PRODUCT_GROUP_STATUS_UPDATE. The two checks match different types, so at most one of
     * them runs, and the superclass always runs after them.
     */
    override fun refreshPage(refreshPageType: RefreshPageType) {
        if (refreshPageType == RefreshPageType.MULTIPLE_PRODUCT_STATUS_UPDATED) {
            multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
            updateMenuItems(multipleProductSelectionStatus)
            presenter.updateCurrentProductGroupStatus(adminProductGroup.id)
        }
        if (
            adminProductGroup.status == AdminProductGroup.Status.Unassigned &&
            refreshPageType == RefreshPageType.CURRENT_PRODUCT_GROUP_STATUS_UPDATE
        ) {
            presenter.updateCurrentProductGroupStatus(adminProductGroup.id)
        }
        super.refreshPage(refreshPageType)
    }

    /**
     * Only the stored status changes; the next options sheet reads it to choose its label and the
     * status it asks for.
     */
    override fun updatedProductGroupStatus(updatedStatus: AdminProductGroup.Status) {
        adminProductGroup.status = updatedStatus
    }
}
