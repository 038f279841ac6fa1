package app.di;

import android.app.Application;

import tzdb.AssetTzdbLoader;
import tzdb.InitGuard;

import Zi.h_2;

import java.util.concurrent.atomic.AtomicReference;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // getAndSet lets only the first onCreate in a process continue; later calls skip straight
        // past.
        if (!InitGuard.initialized.getAndSet(true)) {
            AssetTzdbLoader loader = new AssetTzdbLoader(this);
            if (h_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            AtomicReference<h_2> initializer = h_2.b;
            // Retry while the slot is still empty; fail once another initializer holds it.
            do {
                if (initializer.compareAndSet(null, loader)) {
                    // The loader is stored, so onCreate ends here without throwing.
                    return;
                }
            } while (initializer.get() == null);
            throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
        }
    }
}
