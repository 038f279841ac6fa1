// Stand-in for com.google.firebase:firebase-config (Firebase Remote Config; not served by any registry
// here): only the members the app calls. No remote values are ever fetched: fetchAndActivate fails,
// activate changes nothing and every key reads as the empty string (the SDK's default).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
