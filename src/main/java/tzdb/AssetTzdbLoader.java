/*
 * Supplies ThreeTen time-zone rules from a TZDB file bundled in the app's assets. When the library
 * first needs zone rules, it calls initializeProviders, which parses the asset into a provider and
 * registers it.
 */
package tzdb;

import app.di.MainApplication;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetTzdbLoader extends ZoneRulesInitializer {
    public final String assetPath;
    public final MainApplication context;

    public AssetTzdbLoader(MainApplication context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    protected final void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = this.context.getAssets().open(this.assetPath);
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            // A missing or unreadable asset is fatal, and the message names the path.
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    // Close errors are dropped because the provider is already built or the load
                    // has already failed.
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Registration runs only after the stream has been parsed and closed.
        ZoneRulesProvider.registerProvider(provider);
    }
}
