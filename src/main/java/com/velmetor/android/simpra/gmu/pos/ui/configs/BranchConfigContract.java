/*
 * Contract that pairs a presenter, typed through BaseManagerPresenter to this Manager, with its
 * manager. The presenter's getLastOpenCheckId returns void, and the manager declares
 * receivedLastOpenCheckId, which takes the check id as a String.
 */
package com.velmetor.android.simpra.gmu.pos.ui.configs;

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManager;
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManagerPresenter;

public interface BranchConfigContract {

    interface Manager extends BaseManager {
        void receivedLastOpenCheckId(String checkId);
    }

    interface Presenter extends BaseManagerPresenter<Manager> {
        void getLastOpenCheckId();
    }
}
