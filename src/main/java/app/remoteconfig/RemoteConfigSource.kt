package app.remoteconfig

import app.coroutine.SharedStateFlow
import app.navigation.FetchErrorCallback
import app.navigation.FetchSuccessCallback
import it.rallenex.rallenex.data.model.ScreensCacheConfig

/**
 * Source of remote screen-cache configuration and of the stored cache reset value.
 */
interface RemoteConfigSource {
    /**
     * A [SharedStateFlow] that holds the last stored cache reset value.
     *
     * This flow can be used to observe changes to the cache reset value in a reactive manner.
     */
    val cacheStatus: SharedStateFlow<Any?>

    /**
     * In EverliRemoteConfig, fetchConfig reports an error until this has been called.
     */
    fun reset()

    /**
     * Provides the screens cache configuration.
     *
     * This configuration determines how screen data is cached.
     * It may return null if no configuration is available.
     *
     * @return The [ScreensCacheConfig] object, or null if not configured.
     */
    fun getScreensCacheConfig(): ScreensCacheConfig?

    /**
     * Fetches the remote configuration.
     *
     * This method is responsible for retrieving the latest remote configuration
     * and notifies the caller of the outcome.
     *
     * @param onSuccess A callback invoked when the configuration is successfully fetched.
     * @param onError A callback invoked when an error occurs; it receives the error.
     */
    fun fetchConfig(onSuccess: FetchSuccessCallback, onError: FetchErrorCallback)
}
