/*
 * Splash screen with an empty layout. Once its presenter attaches, it passes the optional action
 * from the launching intent to the presenter for authorization and feature flags. It then
 * navigates wherever the presenter directs: the products screen, or the admin check detail screen.
 * Errors go to the shared error handler, which finishes the view when it is done.
 */
package com.velmetor.android.simpra.gmu.pos.ui.splash

import android.content.Context
import android.content.Intent
import com.velmetor.android.common.core.binding.view.viewBinding
import com.velmetor.android.simpra.gmu.pos.databinding.LayoutEmptyViewBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Refundability
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import java.io.Serializable

class SplashActivity :
    BaseMvpActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {

    override val binding by viewBinding(LayoutEmptyViewBinding::inflate)

    override fun initViews() {
        // Do nothing
    }

    override fun navigateToProductsActivity() {
        // If a products screen is already in the task, clear-top closes the activities above it
        // rather than stacking another copy.
        ProductsActivity.newIntent(this, true)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .let { startActivity(it) }
    }

    override fun navigateToCheckDetailActivity(check: Check, canCheckRefunded: Boolean) {
        // The refund button is shown only for closed checks, and refundability decides whether a
        // refund is allowed. canCheckRefunded asks the detail screen to start refunding
        // immediately.
        AdminCheckDetailActivity.newIntent(
            context = this,
            checkId = check.id,
            showRefundButton = check.status == CheckStatusInfo.CheckStatus.Closed,
            canBeRefunded = check.refundability == Refundability.REFUNDABLE,
            immediateRefundProcess = canCheckRefunded
        ).let { startActivity(it) }
    }

    override fun onPresenterAttached() {
        super.onPresenterAttached()
        presenter.authorizeGmuAndFetchFeatureFlags(requiredAction)
    }

    override fun showError(error: Throwable) {
        simpraErrorHandler.handle(error) {
            finishView()
        }
    }

    override fun providePresenter(): SplashPresenter = SplashPresenter()

    private val requiredAction: RequiredAction? get() {
        // The safe cast yields null when the extra is absent or of another type, so a plain launch
        // proceeds without an action.
        return intent.extras?.get(EXTRA_REQUIRED_ACTION) as? RequiredAction
    }

    companion object {
        private const val EXTRA_REQUIRED_ACTION = "EXTRA_REQUIRED_ACTION"

        fun newIntent(context: Context, requiredAction: RequiredAction?): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                putExtra(EXTRA_REQUIRED_ACTION, requiredAction)
            }
        }
    }

    /**
     * Serializable so an instance can be stored as an intent extra by newIntent and read back
     * through requiredAction.
     */
    sealed class RequiredAction : Serializable {
        data class ShowCheckDetail(val checkId: String) : RequiredAction()
        data class RefundCheck(val checkId: String) : RequiredAction()
    }
}
