/*
 * Pairs a manager, told when POS login is done and whether the user manager is active, with a
 * presenter that logs in and loads configuration.
 */
package com.velmetor.android.simpra.gmu.pos.manager.authorize

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManager
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManagerPresenter

interface AuthorizeContract {

    interface Manager : BaseManager {
        fun gmuPosAuthDone(isUserManagerActive: Boolean)
    }

    interface Presenter : BaseManagerPresenter<Manager> {
        fun authorizeGmuPos(userName: String, password: String)

        /** Loads the branch config, unit types and payment buttons. */
        fun getConfigurations()
    }
}
