package app.remoteconfig

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import app.coroutine.IoDispatcher
import app.coroutine.SharedStateFlow
import android.content.Context
import app.navigation.FetchErrorCallback
import app.navigation.FetchSuccessCallback
import app.dsl.ConfigBuilder
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import it.rallenex.rallenex.data.model.ScreensCacheConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

internal class EverliRemoteConfig(
    dispatcher: IoDispatcher,
    context: Context
) : RemoteConfigSource {

    /**
     * SupervisorJob keeps one failing child from cancelling the DataStore and stateIn coroutines
     * that share this scope.
     */
    internal val scope = CoroutineScope(dispatcher + SupervisorJob())

    internal val lastCacheResetKey = stringPreferencesKey("last_cache_reset")

    /**
     * DataStore throws if two active instances use the same file, so only one EverliRemoteConfig
     * may exist at a time.
     */
    internal val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
        context.remoteConfigStoreFile()
    }

    /**
     * Eagerly starts collecting at once, so cacheStatus follows the stored value even with no
     * observers. It is null until the first read.
     */
    private val cacheResetState = dataStore.data
        .transformLatest { preferences -> emit(preferences[lastCacheResetKey]) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    private var cachedConfig: ScreensCacheConfig? = null

    override val cacheStatus: SharedStateFlow<Any?> get() = cacheResetState

    /**
     * Applies the remote config fetch settings (minimum fetch interval of 12 hours)
     * and marks the remote config as initialized.
     *
     * @throws IllegalArgumentException If the minimum fetch interval is negative.
     */
    override fun reset() {
        val settings = remoteConfigSettings {
            // 12 hours is 43200 seconds.
            minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(12L)
        }
        Firebase.remoteConfig.setConfigSettingsAsync(settings)
        // This is set without waiting for setConfigSettingsAsync to complete.
        initialized = true
    }

    /**
     * Retrieves the screens cache configuration from the remote config.
     *
     * This function attempts to retrieve the configuration from a remote value identified by "screen_cache_config".
     * If successful, it parses the value and returns a [ScreensCacheConfig] object.
     *
     * If an error occurs during retrieval or parsing, it prints the error and returns null.
     *
     * @return [ScreensCacheConfig] if the configuration is successfully retrieved and parsed, otherwise null.
     */
    override fun getScreensCacheConfig(): ScreensCacheConfig? {
        // Only a successful parse is cached. After a failure, the next call fetches and parses
        // again.
        if (cachedConfig == null) {
            // This is an empty string until the config is initialized and activated.
            val value = getRemoteValue("screen_cache_config")
            try {
                val config = ConfigBuilder
                    .buildConfig {
                    }.adapter(ScreensCacheConfig::class.java)
                    .fromJson(value)
                cachedConfig = config
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return cachedConfig
    }

    /**
     * Fetches remote config values from Firebase and activates them, then registers
     * a listener for realtime config updates.
     *
     * Fails through [onError] when the remote config is not initialized yet or
     * when the values were already fetched and activated.
     */
    override fun fetchConfig(onSuccess: FetchSuccessCallback, onError: FetchErrorCallback) {
        if (!initialized) {
            onError(IllegalStateException("Remote config not initialized yet!"))
            return
        }
        // Once a fetch has succeeded, every later call fails through onError.
        if (activated) {
            val exception = IllegalStateException("Remote config values already fetched and activated!")
            Timber.e(exception)
            onError(exception)
            return
        }
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // This is set only on success, so a failed fetch can be retried.
                if (!activated) {
                    // Registered once, after the first successful fetch.
                    Firebase.remoteConfig.addOnConfigUpdateListener(CacheResetListener(this))
                }
                activated = true
                onSuccess()
            } else {
                task.exception?.let { onError(it) }
            }
        }
    }

    /**
     * These flags belong to the companion, so every instance and getRemoteValue share them.
     */
    companion object {
        internal var initialized = false
        internal var activated = false

        /**
         * Retrieves a remote config value by its key.
         *
         * This method reads a string value from the Firebase Remote Config.
         *
         * @param key The key of the remote config parameter to retrieve.
         * @return The string value associated with the key, or an empty string when the
         *   remote config is not initialized or not activated yet.
         */
        internal fun getRemoteValue(key: String): String {
            if (!initialized) {
                return ""
            }
            if (!activated) {
                return ""
            }
            return Firebase.remoteConfig.getString(key)
        }
    }
}
