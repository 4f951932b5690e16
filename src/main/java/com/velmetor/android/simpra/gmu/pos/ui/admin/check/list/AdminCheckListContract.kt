/*
 * Pairs the check list screen's view and presenter types, which add no members.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

internal interface AdminCheckListContract {
    interface View : BaseView
    interface Presenter : BasePresenter<View>
}
