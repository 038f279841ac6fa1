package app.remoteconfig

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

internal class CacheResetCheck(
    private val remoteConfig: EverliRemoteConfig,
    private val cacheKey: String
) {
    /**
     * Stores [cacheKey] as the last cache reset value when it differs from the stored one.
     */
    suspend operator fun invoke() {
        // Reads a single snapshot of the stored preferences.
        val preferences = remoteConfig.dataStore.data.first()
        val lastResetKey = preferences[remoteConfig.lastCacheResetKey]

        // A key that was never stored reads as null and always differs, so the first run writes.
        // An equal value skips the edit.
        if (cacheKey != lastResetKey) {
            remoteConfig.dataStore.edit { pref ->
                pref[remoteConfig.lastCacheResetKey] = cacheKey
            }
        }
    }
}
