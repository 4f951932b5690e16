/*
 * Passes a Gmu POS error to a handler, which answers with a boolean.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError;

public interface SimpraGmuPosErrorCallback {
    boolean onGmuPosError(GmuPosError gmuPosError);
}
