/*
 * Serves analytics configuration values and cryptographic engines from one class, with an integer
 * kind choosing the behaviour. Each public constant pairs a kind from 5 to 29 with one flag.
 * readFlag switches on that kind and returns the flag's current value, boxed as Boolean, Integer,
 * Long or String, with most branches first calling get() on a holder before the lookup.
 * getCryptoInstance reuses the same kind to choose between a KeyAgreement and a Mac engine. The
 * kind is fixed at construction, so an instance always answers the same way.
 */
package analytics.config;

import app.analytics.FlagRegistry;
import app.analytics.FlagSupplier;

import com.google.android.gms.internal.measurement.S1;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

/**
 * Implements both interfaces, so one instance can be handed out as a flag supplier or as an engine
 * factory; the interface a caller goes through decides which switch runs.
 */
public class FlagProvider implements app.crypto.EngineFactory, FlagSupplier {
    /**
     * Kinds 5 and 6 read boolean flags; from 7 on each constant's kind matches one case in
     * readFlag, and kind 29 is served by its default branch.
     */
    public static final FlagProvider flagBoolPrimary = new FlagProvider(5);
    public static final FlagProvider flagBoolSecondary = new FlagProvider(6);
    public static final FlagProvider gbraidCampaignParams = new FlagProvider(7);
    public static final FlagProvider uploadIntervalFlag = new FlagProvider(8);
    /**
     * Volatile, so a reference written by one thread is seen by other threads reading the field.
     */
    public static volatile FlagProvider instance;
    public static final FlagProvider maxPublicEventsPerDay = new FlagProvider(9);
    public static final FlagProvider maxStoredEventsPerApp = new FlagProvider(10);
    public static final FlagProvider sgtmUploadAppsList = new FlagProvider(11);
    public static final FlagProvider monitoringSamplePeriodMillis = new FlagProvider(12);
    public static final FlagProvider sgtmBatchRetryMaxWait = new FlagProvider(13);
    public static final FlagProvider sgtmBatchesRetrievalLimit = new FlagProvider(14);
    public static final FlagProvider sgtmMinDelayAfterBackground = new FlagProvider(15);
    public static final FlagProvider uploadBackoffPeriod = new FlagProvider(16);
    public static final FlagProvider realtimeUploadInterval = new FlagProvider(17);
    public static final FlagProvider alarmManagerMinimumInterval = new FlagProvider(18);
    public static final FlagProvider initialUploadDelayTime = new FlagProvider(19);
    public static final FlagProvider uploadRetryCount = new FlagProvider(20);
    public static final FlagProvider maxCurrencyTracked = new FlagProvider(21);
    public static final FlagProvider serviceClientReconnectMillis = new FlagProvider(22);
    public static final FlagProvider configUrlAuthority = new FlagProvider(23);
    public static final FlagProvider testIntFlag = new FlagProvider(24);
    public static final FlagProvider maxItemScopedCustomParameters = new FlagProvider(25);
    public static final FlagProvider attributionCacheTtl = new FlagProvider(26);
    public static final FlagProvider minAdServicesVersion = new FlagProvider(27);
    public static final FlagProvider attributionUriAuthority = new FlagProvider(28);
    public static final FlagProvider attributionAppAllowlist = new FlagProvider(29);

    /**
     * Set once in the constructor. readFlag maps 5 through 28 to specific flags and every other
     * value to the attribution allowlist, while getCryptoInstance treats only 2 specially.
     */
    public final int kind;

    /**
     * Accepts any int without a range check, so a kind with no matching case silently falls into
     * the default branches.
     */
    public FlagProvider(int i) {
        this.kind = i;
    }

    @Override
    public Object readFlag() {
        // the flag registry is touched before most flag reads
        List flagList;
        // Nothing is cached in this class; each call goes back to a get() on the flag object, so
        // two reads can return different values.
        switch (this.kind) {

            case 5:
                // The cast throws ClassCastException before the read if the holder does not
                // contain an n1_2.
                n1_2 primaryFlags = (n1_2) m1_2.p.o.o;
                // Unboxing throws NullPointerException if get() yields null; otherwise the
                // primitive is wrapped again in a new Boolean.
                boolean primaryValue = (Boolean) p1_2.a.get();
                return new Boolean(primaryValue);

            case 6:
                x1_2 secondaryFlags = (x1_2) w1_2.p.o.o;
                boolean secondaryValue = (Boolean) y1_2.a.get();
                return new Boolean(secondaryValue);

            case 7:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Returned as a String; the literal passed alongside the flag name is a
                // comma-separated list of three parameter names.
                return (String) i1_2.a.i(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();

            case 8:
                flagList = FlagRegistry.entries;
                u1_2 uploadFlags = (u1_2) t1_2.p.o.o;
                // Unlike its neighbours, this branch reads v1.b directly, with no name lookup and
                // no preceding get() on g1_2.p.
                return (String) v1.b.get();

            case 9:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Stored as Long and narrowed with intValue, so a value outside the int range
                // would wrap around; the literal 50000 fits easily.
                return ((Long) i1_2.a.g(50000L, "measurement.upload.max_public_events_per_day", 72).get()).intValue();

            case 10:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return ((Long) i1_2.a.g(100000L, "measurement.store.max_stored_events_per_app", 20).get()).intValue();

            case 11:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (String) i1_2.a.i(44, "measurement.sgtm.service_upload_apps_list", "").get();

            case 12:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Returned as Long without narrowing; in milliseconds, as the flag name says,
                // 86400000 is 24 hours (86400000 / 3600000).
                return (Long) i1_2.a.g(86400000L, "measurement.monitoring.sample_period_millis", 29).get();

            case 13:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Taken as milliseconds, 21600000 is 6 hours.
                return (Long) i1_2.a.g(21600000L, "measurement.sgtm.batch.retry_max_wait", 43).get();

            case 14:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Narrowed to Integer like the other count flags, so the literal 5L reaches
                // callers as 5.
                return ((Long) i1_2.a.g(5L, "measurement.sgtm.upload.batches_retrieval_limit", 46).get()).intValue();

            case 15:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Taken as milliseconds, 600000 is 10 minutes.
                return (Long) i1_2.a.g(600000L, "measurement.sgtm.upload.min_delay_after_background", 48).get();

            case 16:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Taken as milliseconds, 43200000 is 12 hours.
                return (Long) i1_2.a.g(43200000L, "measurement.upload.backoff_period", 63).get();

            case 17:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (Long) i1_2.a.g(10000L, "measurement.upload.realtime_upload_interval", 33).get();

            case 18:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Taken as milliseconds, 60000 is one minute.
                return (Long) i1_2.a.g(60000L, "measurement.alarm_manager.minimum_interval", 27).get();

            case 19:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (Long) i1_2.a.g(15000L, "measurement.upload.initial_upload_delay_time", 64).get();

            case 20:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // The literal 6L becomes the Integer 6 after intValue.
                return ((Long) i1_2.a.g(6L, "measurement.upload.retry_count", 76).get()).intValue();

            case 21:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return ((Long) i1_2.a.g(4L, "measurement.lifetimevalue.max_currency_tracked", 17).get()).intValue();

            case 22:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // In milliseconds, as the flag name says, 1000 is one second.
                return (Long) i1_2.a.g(1000L, "measurement.service_client.reconnect_millis", 38).get();

            case 23:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (String) i1_2.a.i(7, "measurement.config.url_authority", "app-measurement.com").get();

            case 24:
                flagList = FlagRegistry.entries;
                // Only this branch goes through S1 and U1_2 instead of g1_2 and i1_2. The literal
                // -2L stays -2 after intValue, because the sign is kept for values within the int
                // range.
                S1.p.get();
                return ((Long) U1_2.a.g(-2L, "measurement.test.int_flag", 3).get()).intValue();

            case 25:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return ((Long) i1_2.a.g(27L, "measurement.upload.max_item_scoped_custom_parameters", 23).get()).intValue();

            case 26:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                // Taken as milliseconds, 604800000 is 7 days (7 × 86400000).
                return (Long) i1_2.a.g(604800000L, "measurement.sdk.attribution.cache.ttl", 61).get();

            case 27:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return ((Long) i1_2.a.g(7L, "measurement.rb.attribution.client.min_ad_services_version", 26).get()).intValue();

            case 28:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (String) i1_2.a.i(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();

            // Reached by kind 29 and by any kind with no case above, including 2 and any value
            // below 5.
            default:
                flagList = FlagRegistry.entries;
                g1_2.p.get();
                return (String) i1_2.a.i(32, "measurement.rb.attribution.app_allowlist", "").get();
        }

    }

    /**
     * Only kind 2 yields a KeyAgreement; every other kind, including every constant declared
     * above, yields a Mac.
     */
    @Override
    public Object getCryptoInstance(String type, Provider provider) throws NoSuchAlgorithmException {
        Object instance;
        switch (kind) {
            case 2:
                // A null provider lets the JCA pick the most preferred installed provider that
                // supports the algorithm; otherwise only the given provider is asked. An unknown
                // algorithm name surfaces as NoSuchAlgorithmException to the caller.
                instance = provider == null ? KeyAgreement.getInstance(type) : KeyAgreement.getInstance(type, provider);
                break;
            default:
                instance = provider == null ? Mac.getInstance(type) : Mac.getInstance(type, provider);
        }
        return instance;
    }
}
