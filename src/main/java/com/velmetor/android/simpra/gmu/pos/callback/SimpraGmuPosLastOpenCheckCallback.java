/*
 * Receives the id of the last open check as a string.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosLastOpenCheckCallback {
    void onLastOpenCheckIdReceived(String checkId);
}
