/*
 * Final presenter with no members of its own; all behaviour comes from BaseAbstractPresenter,
 * bound to AdminCheckListContract.View.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list;

import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter;

public final class AdminCheckListPresenter extends BaseAbstractPresenter<AdminCheckListContract.View>
    implements AdminCheckListContract.Presenter {}
