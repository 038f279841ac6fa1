package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelEventTag : CustomTagProvider {

    override fun execute(map: MutableMap<String, Any>) {
        Timber.d(map.toString())
        // The event name is taken out so that only the properties remain in the map
        map.remove("event_name")?.toString()?.let {
            // Tracked only when event_name is present; the caller's map loses that entry as a side
            // effect.
            TrackingHub.mixpanel()?.trackMap(it, map)
        }
    }

}
