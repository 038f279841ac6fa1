package app.di;

import android.app.Application;

import tzdb.AssetTzdbLoader;
import tzdb.InitGuard;

import org.threeten.bp.zone.ZoneRulesInitializer;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // getAndSet lets only the first onCreate in a process continue; later calls skip straight
        // past.
        if (!InitGuard.initialized.getAndSet(true)) {
            AssetTzdbLoader loader = new AssetTzdbLoader(this);
            // setInitializer throws "Already initialized" once the zone rules were read, and
            // refuses a second initializer.
            ZoneRulesInitializer.setInitializer(loader);
        }
    }
}
