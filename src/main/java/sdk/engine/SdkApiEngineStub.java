/*
 * Abstract Binder base for the engine's service side, interface id 0.
 */
package sdk.engine;

import android.os.Binder;

public abstract class SdkApiEngineStub extends Binder implements SdkApiEngine {
    public static final int interfaceId = 0;
}
