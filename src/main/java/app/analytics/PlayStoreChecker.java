/*
 * Answers one yes/no question, chosen by which constructor built the instance. Built from a
 * SessionState, it checks that the installed Play Store package's version code is at least
 * 80837300. Built with a Marker, it reports whether the logger's tag is loggable at debug level. A
 * failed store lookup is logged and answers false.
 */
package app.analytics;

import android.content.pm.PackageInfo;
import android.util.Log;

import packages.PackageInfoHolder;
import wrappers.PackageManagerProvider;

public final class PlayStoreChecker {

    /**
     * 0 selects the Play Store check and 1 the logging check; each constructor sets it once.
     */
    public final int state;
    public final ServiceContainer owner;

    public PlayStoreChecker(SessionState owner) {
        state = 0;
        this.owner = (ServiceContainer) owner.container;
    }

    public PlayStoreChecker(ServiceContainer owner, Marker marker) {
        state = 1;
        this.owner = owner;
    }

    public final boolean isPlayStoreVersionSupported() {
        switch (state) {
            case 0:
                ServiceContainer container = this.owner;
                try {
                    PackageInfoHolder packageInfoProvider =
                            PackageManagerProvider.get(container.context);
                    // A null package manager wrapper, or any exception while reading package info,
                    // leads to a warning and false.
                    if (packageInfoProvider == null) {
                        AppLogger logger = container.logger;
                        ServiceContainer.requireInitialized(logger);
                        logger.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                    } else {
                        PackageInfo packageInfo =
                                packageInfoProvider.getPackageInfo(128, "com.android.vending");
                        return packageInfo.versionCode >= 80837300;
                    }
                } catch (Exception e) {
                    AppLogger logger2 = container.logger;
                    ServiceContainer.requireInitialized(logger2);
                    logger2.warn.log(e, "Failed to retrieve Play Store version for Install Referrer");
                }
                return false;
            default:
                AppLogger logger = this.owner.logger;
                ServiceContainer.requireInitialized(logger);
                // Level 3 is Log.DEBUG.
                return Log.isLoggable(logger.getTag(), 3);
        }

    }

}
