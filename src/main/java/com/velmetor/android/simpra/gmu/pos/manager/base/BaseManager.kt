package com.velmetor.android.simpra.gmu.pos.manager.base

import base.core.android.mvp.ui.MvpPresenter
import base.core.android.mvp.ui.MvpView

/**
 * The "view" of a manager: a screenless MVP view that forwards loading and errors to the host's
 * callbacks.
 */
interface BaseManager : MvpView

/** The presenter of a manager. */
interface BaseManagerPresenter<M : BaseManager> : MvpPresenter<M>
