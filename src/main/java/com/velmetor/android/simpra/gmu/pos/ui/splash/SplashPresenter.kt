/*
 * Picks the screen to open after the splash screen, based on a check's status.
 * authorizeGmuAndFetchFeatureFlags runs the authorize use case, and for a refund or show-detail
 * action it then loads the check through getCheck. Closed or refunded checks open the detail
 * screen. Open checks are broadcast, and when the GMU preference is on, a transaction is started
 * before the products screen opens.
 */
package com.velmetor.android.simpra.gmu.pos.ui.splash

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo.CheckStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetGmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.StartTransaction
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity.RequiredAction
import com.velmetor.android.simpra.gmu.pos.utils.Prefs

class SplashPresenter : BaseAbstractPresenter<SplashContract.View>(), SplashContract.Presenter {

    /**
     * Each use case is built on first use and kept for the presenter's lifetime.
     */
    private val getCheckUseCase by lazy { GetCheck() }
    private val startTransactionUseCase by lazy { StartTransaction() }
    private val getGmuAuthorizeInfoUseCase by lazy { GetGmuAuthorizeInfo() }

    override fun getCheck(checkId: String, action: RequiredAction?) {
        getCheckUseCase.invoke(
            parent = this,
            init = {
                onSuccess {
                    // A null or other action ends here with no navigation, as does any status
                    // other than Open, Closed or Refunded.
                    if (action is RequiredAction.RefundCheck || action is RequiredAction.ShowCheckDetail) {
                        // Closed or refunded checks go to the detail screen; open checks continue to the products screen
                        if (listOf(
                                CheckStatus.Closed,
                                CheckStatus.Refunded
                            ).contains(it.status)
                        ) {
                            view {
                                finishView()
                                // canCheckRefunded is true only for a Closed check reached through
                                // RefundCheck; a Refunded check, or ShowCheckDetail, gives false.
                                navigateToCheckDetailActivity(
                                    check = it,
                                    canCheckRefunded = it.status == CheckStatus.Closed && action is RequiredAction.RefundCheck
                                )
                            }
                        } else if (it.status == CheckStatus.Open) {
                            // Sent before the GMU branch, so the event fires whether or not a
                            // transaction is started.
                            sendCheckEvent(it)

                            if (isGmuEnabled() == true)
                                startTransaction(it.id)
                            else
                                view {
                                    finishView()
                                    navigateToProductsActivity()
                                }
                        }
                    }
                }

                params(GetCheck.Params(checkId))
            }
        )
    }

    private fun startTransaction(checkId: String) {
        startTransactionUseCase.invoke(
            parent = this,
            init = {
                onSuccess {
                    // The returned transaction id is published before navigation starts.
                    sendGmuPropertiesEvent(GmuProperties(transactionId = it))
                    view {
                        finishView()
                        navigateToProductsActivity()
                    }
                }

                params(StartTransaction.Params(false, checkId))
            }
        )
    }

    override fun authorizeGmuAndFetchFeatureFlags(action: RequiredAction?) {
        getGmuAuthorizeInfoUseCase.invoke(
            parent = this,
            init = {
                onSuccess {
                    // Smart casting exposes checkId in each branch; any other action, or null,
                    // stops after authorization.
                    if (action is RequiredAction.RefundCheck)
                        getCheck(action.checkId, action)
                    else if (action is RequiredAction.ShowCheckDetail)
                        getCheck(action.checkId, action)
                }
            }
        )
    }

    /**
     * Read from Prefs on every call, so a changed setting applies to the next loaded check.
     */
    override fun isGmuEnabled(): Boolean = Prefs.enableGmu

}
