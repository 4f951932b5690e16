/*
 * Receives a Kotlin Function0 returning Unit when the current user session is checked.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface SimpraGmuPosSessionCallback {

    void onCheckCurrentUserSession(Function0<Unit> session);
}
