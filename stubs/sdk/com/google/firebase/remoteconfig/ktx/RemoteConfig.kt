// Stand-in for com.google.firebase:firebase-config (Firebase Remote Config; not served by any registry
// here): only the members the app calls. No remote values are ever fetched: fetchAndActivate fails,
// activate changes nothing and every key reads as the empty string (the SDK's default).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
