/*
 * A Tag Manager custom tag that registers every argument as a super property, overwriting any
 * value already registered under that key.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelSetSuperPropertyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.registerSuperPropertiesMap(map)
    }

}
