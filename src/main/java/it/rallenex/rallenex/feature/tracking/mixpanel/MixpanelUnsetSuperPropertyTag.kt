/*
 * A Tag Manager custom tag that removes super properties named by its arguments' keys.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelUnsetSuperPropertyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        // The values are ignored, and each key removes one super property. An empty map removes
        // nothing.
        map.keys.forEach { key ->
            TrackingHub.mixpanel()?.unregisterSuperProperty(key)
        }
    }

}
