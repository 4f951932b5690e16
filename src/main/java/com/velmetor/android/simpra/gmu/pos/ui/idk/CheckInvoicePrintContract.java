/*
 * Contract whose presenter, typed to this Manager, takes a check id in getCheckInvoiceDetail and
 * returns void. The Manager declares nothing beyond BaseManager.
 */
package com.velmetor.android.simpra.gmu.pos.ui.idk;

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManager;
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManagerPresenter;

public interface CheckInvoicePrintContract {

    interface Presenter extends BaseManagerPresenter<Manager> {
        void getCheckInvoiceDetail(String checkId);
    }

    interface Manager extends BaseManager {}
}
