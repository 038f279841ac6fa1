// Stand-in for com.google.firebase:firebase-config (Firebase Remote Config; not served by any registry
// here): only the members the app calls. No remote values are ever fetched: fetchAndActivate fails,
// activate changes nothing and every key reads as the empty string (the SDK's default).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigException("Remote config is not available"))

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = ""

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration =
        ConfigUpdateListenerRegistration { }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
