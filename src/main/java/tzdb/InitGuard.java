package tzdb;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared flag that lets onCreate install the asset loader at most once per process.
 */
public final class InitGuard {
    // Set once the asset-backed time-zone loader has been installed.
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
