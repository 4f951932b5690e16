package com.velmetor.android.simpra.gmu.pos.callback;

import core.Unit;

import result.CallResult;

public interface SimpraGmuPosSessionCallback {

    /**
     * Result of checking whether the current user session is still valid.
     */
    void onCheckCurrentUserSession(CallResult<Unit> session);
}
