/*
 * A Tag Manager custom tag that logs its arguments and asks the shared Mixpanel instance, when one
 * exists, to flush queued events.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelFlushTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.flush()
    }

}
