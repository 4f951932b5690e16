/*
 * Keeps one transport backend per name and creates it on first request, using a factory looked up
 * by that name and a context built from the shared clocks and the Android context.
 * getOrCreateBackend is synchronized, so concurrent callers asking for the same name share one
 * instance.
 */
package app.transport;

import app.common.ExceptionCounters;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends = new HashMap();
    public final ExceptionCounters factories;
    public final BackendContextFactory config;

    public BackendRegistry(Context context, BackendContextFactory contextFactory) {
        ExceptionCounters factoryProvider = new ExceptionCounters(6, context);
        this.factories = factoryProvider;
        this.config = contextFactory;
    }

    public final synchronized Backend getOrCreateBackend(String str) {
        CctBackendFactory cctBackendFactory;
        if (this.backends.containsKey(str)) {
            return (Backend) this.backends.get(str);
        }
        cctBackendFactory = this.factories.getBackendFactory(str);
        // When no factory is found, null is returned without caching anything, so a later call for
        // the same name looks it up again.
        if (cctBackendFactory == null) {
            return null;
        }
        BackendContextFactory contextFactory = this.config;
        BackendContext backendContext = new BackendContext(contextFactory.context, contextFactory.wallClock, contextFactory.monotonicClock, str);
        Backend create = cctBackendFactory.create(backendContext);
        // A null result from create is cached too and returned from then on, because containsKey
        // still matches the name.
        this.backends.put(str, create);
        return create;
    }
}
