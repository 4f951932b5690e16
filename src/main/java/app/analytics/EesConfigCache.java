/*
 * Fills a cache miss for an app id. It reads the stored config from the event store, parses its
 * bytes and puts the result into the owner, then returns the owner cache's entry for that id. A
 * missing stored config returns null without touching the owner.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.R2_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import cache.ResultCache;
import common.Checks;
import holders.Holder;
import locks.CacheLock;

/**
 * Cache of EES configs that loads a missing entry from the event store.
 */
public final class EesConfigCache extends ResultCache {

	public final EesConfigOwner owner;

	public EesConfigCache(EesConfigOwner owner) {
		super(20);
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final Object load(Object cacheKey) {
		String appId = (String) cacheKey;
		// The app id must be non-empty; checkNotEmpty runs again after the owner is initialized.
		Checks.checkNotEmpty(appId);
		EesConfigOwner owner = this.owner;
		owner.init();
		Checks.checkNotEmpty(appId);
		EventStore store = owner.state.store;
		SessionState.checkStore(store);
		StoredConfig storedConfig = store.queryConfig(appId);
		// No stored row means no config: null is returned and nothing is logged.
		if (storedConfig == null) {
			return null;
		}
		AppLogger logger = ((ServiceContainer) owner.owner).logger;
		ServiceContainer.requireInitialized(logger);
		logger.warn.log(appId, "Populate EES config from database on cache miss. appId");
		owner.put(appId, owner.parse(appId, (byte[]) storedConfig.payload));
		ResultCache cache = owner.cache;
		// Copy the entries under the cache lock, then read the fresh value from the copy
		LinkedHashMap snapshot = new LinkedHashMap<>();
		synchronized ((CacheLock) cache.lock) {
			for (Object item : ((LinkedHashMap) ((Holder) cache.entries).client).entrySet()) {
				Map.Entry entry = (Map.Entry) item;
				snapshot.put(entry.getKey(), entry.getValue());
			}
		}
		// The returned value comes from the owner cache's snapshot, not directly from the parse
		// result.
		return (R2_2) snapshot.get(appId);
	}

}
