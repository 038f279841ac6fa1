package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelNotificationTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        // The release called an obfuscated People method with the app context (Mixpanel 5's
        // in-app notification display). The served Mixpanel 7.3 has no in-app notifications, so
        // the tag only logs; it still needs both a Mixpanel instance and an app context.
        TrackingHub.mixpanel()?.let {
            TrackingHub.appContext()?.let { Timber.d("no in-app notifications in Mixpanel 7") }
        }
    }

}
