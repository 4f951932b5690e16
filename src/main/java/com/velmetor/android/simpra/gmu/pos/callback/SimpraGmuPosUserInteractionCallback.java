/*
 * Declares one hook without arguments that is signalled on user interaction.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosUserInteractionCallback {
    void onUserInteraction();
}
