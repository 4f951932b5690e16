/*
 * Shows the admin product list as two tabs, active and passive products, over a pager, and lets
 * the toolbar put the current page into a multiple-selection mode. The mode is held in
 * multipleProductSelectionStatus. Each change to it is first sent to the pager adapter for the
 * current page, then shown in the menu items and the navigation icon by updateMenuItems. Switching
 * tabs, pressing back while selecting, and a MULTIPLE_PRODUCT_STATUS_UPDATED refresh all set the
 * mode back to Passive. The menu items exist only after the options menu is created, so code that
 * touches them checks first that they are initialized.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityProductListBinding
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.search.AdminProductSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.MultipleProductSelectionStatuses
import com.velmetor.android.simpra.gmu.pos.view.GmuPosTabView

class AdminProductListActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, AdminProductListActivity::class.java)
    }

    override val binding by viewBinding(ActivityProductListBinding::inflate)

    private lateinit var multipleProductSelectionButton: MenuItem
    private lateinit var searchButton: MenuItem

    private lateinit var viewPagerAdapter: AdminProductsViewPagerAdapter
    /**
     * Starts as Passive. Only the multiple-selection menu item changes it to something else; every
     * other path forces it back to Passive.
     */
    private var multipleProductSelectionStatus: MultipleProductSelectionStatuses =
        MultipleProductSelectionStatuses.Passive

    private fun prepareViewPagerAdapter() {
        viewPagerAdapter = AdminProductsViewPagerAdapter(activity = this)
        with(binding) {
            viewPagerProducts.adapter = viewPagerAdapter
            // Swiping is turned off, so the page changes only when a tab is tapped, and each
            // change goes through the tab listener below.
            viewPagerProducts.isUserInputEnabled = false

            // Position 0 is titled active and position 1 passive; any other index would get no
            // text. attach() links the tabs to the adapter's pages.
            TabLayoutMediator(tabProducts, viewPagerProducts) { tab, index ->
                when (index) {
                    0 -> tab.text = getString(R.string.simpra_gmu_pos_products_active)
                    1 -> tab.text = getString(R.string.simpra_gmu_pos_products_passive)
                }
            }.attach()

            // Both callbacks update the tab's custom view and leave selection mode. One tab change
            // fires an unselect and a select, so the reset runs twice.
            tabProducts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // no-op
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setTabSelected(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setTabSelected(tab, false)
                }

            })

            // The custom views replace the mediator's plain text. The first tab is drawn as
            // selected because the pager starts on page 0. getTabAt returns null for a missing
            // index, and then nothing is set.
            tabProducts.getTabAt(0)?.let {
                it.customView = GmuPosTabView(this@AdminProductListActivity).apply {
                    setTabName(getString(R.string.simpra_gmu_pos_products_active))
                    select(true)
                }
            }

            tabProducts.getTabAt(1)?.let {
                it.customView = GmuPosTabView(this@AdminProductListActivity).apply {
                    setTabName(getString(R.string.simpra_gmu_pos_products_passive))
                    select(false)
                }
            }
        }
    }

    /**
     * Only the page currently shown is told that selection is off.
     */
    private fun resetMultipleSelectionState() {
        multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
        viewPagerAdapter.updateMultipleSelectionStatus(
            position = binding.viewPagerProducts.currentItem,
            isActive = false
        )
        updateMenuItems(multipleProductSelectionStatus)
    }

    /**
     * A tab without a GmuPosTabView keeps its look, but the selection mode is still reset.
     */
    private fun setTabSelected(tab: TabLayout.Tab?, isSelected: Boolean) {
        (tab?.customView as? GmuPosTabView)?.select(isSelected)
        resetMultipleSelectionState()
    }

    private fun updateMenuItems(multipleProductSelectionStatuses: MultipleProductSelectionStatuses) {
        with(binding) {
            // Returns early when called before onCreateOptionsMenu has assigned the menu items.
            if (!::searchButton.isInitialized || !::multipleProductSelectionButton.isInitialized) {
                return
            }

            // In Active mode, search and selection are hidden and the close icon is shown; Passive
            // brings them back with the back icon.
            if (multipleProductSelectionStatuses == MultipleProductSelectionStatuses.Active) {
                searchButton.isVisible = false
                multipleProductSelectionButton.isVisible = false
                toolbar.setNavigationIcon(R.drawable.ic_menu_close)
            } else {
                searchButton.isVisible = true
                multipleProductSelectionButton.isVisible = true
                toolbar.setNavigationIcon(R.drawable.ic_menu_back)
            }
        }
    }

    /**
     * While selecting, the first back press only leaves selection mode; the next one goes to the
     * normal back handling.
     */
    override fun onBackPressed() {
        if (multipleProductSelectionStatus == MultipleProductSelectionStatuses.Active) {
            multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
            viewPagerAdapter.updateMultipleSelectionStatus(
                position = binding.viewPagerProducts.currentItem,
                isActive = false
            )
            updateMenuItems(multipleProductSelectionStatus)
            return
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_products_list, menu)

        // The !! throws if the menu is null; searchButton then relies on the same non-null menu.
        multipleProductSelectionButton = menu?.findItem(R.id.menuMultipleSelection)!!
        searchButton = menu.findItem(R.id.menuSearch)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuSearch -> {
                startActivity(AdminProductSearchActivity.newIntent(this))
            }

            R.id.menuMultipleSelection -> {
                // With 0 or 1 products on the current page, for example a count of 1, an error
                // dialog is shown and false is returned without changing the mode.
                val count =
                    viewPagerAdapter.getProductCount(position = binding.viewPagerProducts.currentItem)
                if (count <= 1) {
                    AdminAlertDialogHolder.show(this)

                    return false
                }
                // The adapter gets true only when the new status is Active.
                multipleProductSelectionStatus =
                    multipleProductSelectionStatus.revertStatus()
                viewPagerAdapter.updateMultipleSelectionStatus(
                    position = binding.viewPagerProducts.currentItem,
                    isActive = multipleProductSelectionStatus == MultipleProductSelectionStatuses.Active
                )
                updateMenuItems(multipleProductSelectionStatus)
            }
        }
        // Both handled items still return whatever the superclass returns.
        return super.onOptionsItemSelected(item)
    }

    override fun refreshPage(refreshPageType: RefreshPageType) {

        // Resets the mode only once the menu exists, but every refresh type is still passed on to
        // super.
        if (refreshPageType == RefreshPageType.MULTIPLE_PRODUCT_STATUS_UPDATED &&
            ::multipleProductSelectionButton.isInitialized
        ) {
            multipleProductSelectionStatus = MultipleProductSelectionStatuses.Passive
            updateMenuItems(multipleProductSelectionStatus)
        }

        super.refreshPage(refreshPageType)
    }

    /**
     * An empty anonymous presenter meets the base class's requirement for a presenter.
     */
    override fun providePresenter(): BaseAbstractPresenter<BaseView> {
        return object : BaseAbstractPresenter<BaseView>() {}
    }

    override fun initViews() {
        prepareViewPagerAdapter()
    }

    private object AdminAlertDialogHolder {
        // Shown when multiple selection is started with too few products on the current page
        fun show(activity: AdminProductListActivity) {
            val fragmentManager = activity.supportFragmentManager
            // The dialog is tagged with AlertDialog's simple class name in the fragment manager.
            AlertDialogBuilder().apply {
                iconId = R.drawable.ic_dialog_error
                title = activity.getString(R.string.simpra_gmu_pos_error)
                cancelable = true
                message = activity.getString(R.string.simpra_gmu_pos_message_multiple_selection_start_error)
                positiveButtonText = activity.getString(R.string.simpra_gmu_pos_ok)
            }.build().show(fragmentManager, AlertDialog::class.java.simpleName)
        }
    }
}
