package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelNotificationTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        // Needs both a Mixpanel instance and an app context; if either is null, nothing happens.
        TrackingHub.mixpanel()?.let { mixpanel ->
            TrackingHub.appContext()?.let {
                mixpanel.people?.l(it)
            }
        }
    }

}
