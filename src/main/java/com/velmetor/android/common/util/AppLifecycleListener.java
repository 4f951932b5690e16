/*
 * Counts resumes minus pauses of the lifecycle owners it observes and publishes visibility on a
 * subject after each change. ON_RESUME adds one and ON_PAUSE subtracts one; a count of zero or
 * below emits BACKGROUND, and anything above emits FOREGROUND.
 */
package com.velmetor.android.common.util;

import appstate.AppVisibility;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class AppLifecycleListener implements LifecycleObserver {
    private final PublishSubject<AppVisibility> stateSubject = PublishSubject.create();
    private int activityCount;

    private final void adjustActivityCount(int delta) {
        int count = activityCount;
        count += delta;
        activityCount = count;
        // Emits on every call even when visibility is unchanged, e.g. counts 2 then 1 both emit
        // FOREGROUND.
        stateSubject.onNext(count <= 0 ? AppVisibility.BACKGROUND : AppVisibility.FOREGROUND);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onActivityResumed() {
        adjustActivityCount(+1);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public final void onActivityPaused() {
        adjustActivityCount(-1);
    }
}
