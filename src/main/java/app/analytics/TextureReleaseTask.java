/*
 * Wraps one of three texture-id jobs as a Runnable, chosen by its constructor. Kind 0 passes the
 * id to TextureEntry.handle. Kind 1 records the id on the container's TextureEntry and clears the
 * tracker's cached state. Kind 2 unregisters the texture from FlutterJNI. The first two
 * constructors reject a null target, but the FlutterJNI constructor does not.
 */
package app.analytics;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Objects;

public final class TextureReleaseTask implements Runnable {
    public final Object target;
    // Selects which of the three tasks run() performs; set by the constructor used.
    public final int kind;
    public final long textureId;

    public TextureReleaseTask(TextureEntry target, long textureId) {
        this.kind = 0;
        this.textureId = textureId;
        this.target = Objects.requireNonNull(target);
    }

    public TextureReleaseTask(ScreenTracker target, long textureId) {
        this.kind = 1;
        this.textureId = textureId;
        this.target = Objects.requireNonNull(target);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextureEntry) this.target).handle(this.textureId);
                return;
            case 1:
                ScreenTracker tracker = (ScreenTracker) this.target;
                TextureEntry entry = ((ServiceContainer) tracker.container).textureEntry;
                // The entry is checked before record is called.
                ServiceContainer.requireActive(entry);
                entry.record(this.textureId);
                // Cleared only after recording, so the cache is not reset if the check fails.
                tracker.cachedState = null;
                return;
            default:
                FlutterJNI jni = (FlutterJNI) this.target;
                // A detached engine makes this a no-op, and the id is silently dropped.
                if (jni.isAttached()) {
                    jni.unregisterTexture(this.textureId);
                    return;
                }
                return;
        }
    }

    public TextureReleaseTask(long textureId, FlutterJNI flutterJNI) {
        this.kind = 2;
        this.textureId = textureId;
        this.target = flutterJNI;
    }
}
