package app.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Listens for realtime remote config updates. When the screens cache config changes, the new
 * values are activated and the new config is stored as the last cache reset value, so
 * [EverliRemoteConfig.cacheStatus] emits and the screen caches are cleared.
 */
internal class CacheResetListener(
    private val remoteConfig: EverliRemoteConfig,
) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        if ("screen_cache_config" !in configUpdate.updatedKeys) {
            return
        }
        Firebase.remoteConfig.activate().addOnCompleteListener {
            remoteConfig.scope.launch {
                CacheResetCheck(remoteConfig, EverliRemoteConfig.getRemoteValue("screen_cache_config"))()
            }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        Timber.e(error)
    }
}
