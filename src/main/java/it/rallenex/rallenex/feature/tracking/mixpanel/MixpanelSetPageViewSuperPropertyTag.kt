/*
 * A Tag Manager custom tag that tracks page navigation in two super properties, link and
 * previous_link. Both are taken from the link argument and the currently stored link.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelSetPageViewSuperPropertyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.let { mixpanel ->
            map["link"]?.toString()?.let {
                // The current link becomes the previous one; on first view both are the same
                val superProperties = mapOf(
                    "previous_link" to mixpanel.superProperties.optString("link", it),
                    "link" to it
                )
                // Example: with link stored as "/home", a new link "/cart" registers previous_link
                // "/home" and link "/cart". No link argument means nothing is registered.
                mixpanel.registerSuperPropertiesMap(superProperties)
            }
        }
    }

}
