package com.velmetor.android.simpra.gmu.pos.utils;

/**
 * Two-state status. revertStatus flips it: Active gives Passive, and Passive gives Active.
 */
public enum MultipleProductSelectionStatuses {
    Active,

    Passive;

    public final MultipleProductSelectionStatuses revertStatus() {
        return this == Active ? Passive : Active;
    }
}
