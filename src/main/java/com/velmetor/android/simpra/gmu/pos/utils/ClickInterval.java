package com.velmetor.android.simpra.gmu.pos.utils;

/**
 * Two click intervals, each with a fixed delay: DEFAULT is 750 and SHORT is 250.
 */
public enum ClickInterval {
    DEFAULT(750),
    SHORT(250);

    private final int delay;

    ClickInterval(int delay) {
        this.delay = delay;
    }

    public final int getDelay() {
        return delay;
    }
}
