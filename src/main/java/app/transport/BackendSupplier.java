/*
 * Builds transport dependencies from the held Android context: kind 0 yields a backend context
 * factory with new wall and monotonic clocks, and any other kind yields an event store helper on a
 * fixed database name.
 */
package app.transport;

import android.content.Context;

import app.inject.ContextHolder;
import app.inject.ValueSupplier;

import app.storage.EventStoreHelper;

public final class BackendSupplier implements ValueSupplier {
    // selects which component get() builds
    public final int kind;
    public final ContextHolder component;

    public BackendSupplier(ContextHolder contextHolder, int i) {
        this.kind = i;
        this.component = contextHolder;
    }

    @Override
    public final Object get() {
        // Nothing is cached here; each get() call constructs a new object.
        switch (kind) {
            case 0:
                Context context = (Context) this.component.instance;
                return new BackendContextFactory(context, new app.clock.WallClock(), new app.timing.MonotonicClock());
            default:
                Context context2 = (Context) this.component.instance;
                int i = EventStoreHelper.schemaVersion;
                return new EventStoreHelper(i, context2, "com.google.android.datatransport.events");
        }
    }
}
