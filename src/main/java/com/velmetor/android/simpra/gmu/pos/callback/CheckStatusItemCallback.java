/*
 * Receives a click on a check status entry along with its status info.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo;

public interface CheckStatusItemCallback {
    void onItemClick(CheckStatusInfo checkStatusInfo);
}
