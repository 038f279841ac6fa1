/*
 * A Tag Manager custom tag that passes every argument to the People profile as a set-once
 * property, so existing profile values are kept.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelSetPeoplePropertyOnceTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.people?.setOnceMap(map)
    }

}
