/*
 * Wraps one of three deferred analytics jobs as a Runnable, chosen by the constructor used, which
 * stores the matching kind. Fields are typed Object so all three share one layout, and run() casts
 * them back according to kind. Kind 0 updates the current screen on a ServiceHost's session. Kind
 * 1 forwards an event to an EventDispatcher. Kind 2 turns a Bundle into "screen_view" params and
 * passes them to ScreenTracker.onScreenChange.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask implements Runnable {
    public final Object owner;
    // Selects which of the three tasks run() performs; set by the constructor used.
    public final int kind;
    public final Object payload;
    public final Object label;
    public final Object extra;
    public final long timestamp;

    public AnalyticsTask(ServiceHost owner, String payload, String label, String extra, long timestamp) {
        this.kind = 0;
        this.payload = payload;
        this.label = label;
        this.extra = extra;
        this.timestamp = timestamp;
        // Assigned after the other fields, so a null owner fails construction with
        // NullPointerException.
        this.owner = Objects.requireNonNull(owner);
    }

    public AnalyticsTask(EventDispatcher owner, String payload, String label, Object extra, long timestamp) {
        this.kind = 1;
        this.payload = payload;
        this.label = label;
        this.extra = extra;
        this.timestamp = timestamp;
        this.owner = Objects.requireNonNull(owner);
    }

    public AnalyticsTask(ScreenTracker owner, Bundle payload, ScreenEvent label, ScreenEvent extra, long timestamp) {
        this.kind = 2;
        this.payload = payload;
        this.label = label;
        this.extra = extra;
        this.timestamp = timestamp;
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String screen = (String) label;
                ServiceHost host = (ServiceHost) owner;
                String name = (String) payload;
                // A null name marks this as a screen reset, so no ScreenEvent is built.
                if (name == null) {
                    SessionState session = host.session;
                    // Called before any session field is read or written.
                    session.getScheduler().checkOnWorkerThread();
                    String currentScreen = session.currentScreen;
                    // With current "home" and screen "home", the screen stays and the event is
                    // cleared; with current "settings", nothing changes.
                    if (currentScreen == null || currentScreen.equals(screen)) {
                        session.currentScreen = screen;
                        session.currentScreenEvent = null;
                    }
                } else {
                    // The extra string goes first and the name second, which is the reverse of the
                    // constructor's order.
                    ScreenEvent event = new ScreenEvent((String) extra, name, timestamp);
                    SessionState session = host.session;
                    session.getScheduler().checkOnWorkerThread();
                    String currentScreen = session.currentScreen;
                    if (currentScreen != null) {
                        currentScreen.equals(screen);
                    }
                    // With a name present, the screen and event are overwritten whatever screen
                    // was current.
                    session.currentScreen = screen;
                    session.currentScreenEvent = event;
                }
                break;
            }
            case 1: {
                Object extras = extra;
                long timestamp = this.timestamp;
                ((EventDispatcher) owner).dispatch(timestamp, extras, (String) payload, (String) label);
                break;
            }
            default: {
                Bundle extras = (Bundle) payload;
                // Removes both keys from the caller's Bundle in place, so the caller also loses
                // them.
                extras.remove("screen_name");
                extras.remove("screen_class");
                ScreenTracker tracker = (ScreenTracker) owner;
                EventLogger eventLogger = ((ServiceContainer) tracker.container).eventLogger;
                // Checks the logger before it is used.
                ServiceContainer.requireInitialized(eventLogger);
                Bundle eventParams = eventLogger.buildEventParams("screen_view", extras, null, false);
                // Both ScreenEvents are passed through in constructor order, with the trailing
                // flag fixed to true.
                tracker.onScreenChange((ScreenEvent) label, (ScreenEvent) extra, timestamp, true, eventParams);
                break;
            }
        }
    }
}
