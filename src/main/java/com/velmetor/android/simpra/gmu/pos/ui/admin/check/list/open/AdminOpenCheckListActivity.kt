/*
 * Hosts the admin open-check list screen. When the views are set up, it adds the list fragment to
 * its container under the fragment's tag. It also inflates a menu whose search item opens the
 * check search screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ActivityOpenCheckListBinding
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.search.AdminCheckSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseActivity
import com.velmetor.android.common.core.binding.view.viewBinding

class AdminOpenCheckListActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) =
            Intent(context, AdminOpenCheckListActivity::class.java)
    }

    override val binding by viewBinding(ActivityOpenCheckListBinding::inflate)

    override fun initViews() {
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.viewOpenChecksList, AdminOpenCheckListFragment.newInstance(),
                AdminOpenCheckListFragment.TAG
            )
            commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_products, menu)
        // Returns the superclass result instead of a fixed true; for an Activity, that result
        // decides whether the inflated menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuSearch) {
            startActivity(AdminCheckSearchActivity.newIntent(this, true, false))
        }

        // The search item is not consumed here, so the call still reaches the superclass, and its
        // result is returned for every item.
        return super.onOptionsItemSelected(item)
    }
}
