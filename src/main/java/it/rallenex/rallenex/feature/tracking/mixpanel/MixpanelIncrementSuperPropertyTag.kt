/*
 * A Tag Manager custom tag that adds each argument value to the super property with the same key.
 * The new totals are stored back into the super properties.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import it.rallenex.rallenex.helper.extension.anyToDoubleOrNull
import timber.log.Timber

@Keep
class MixpanelIncrementSuperPropertyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.let {
            // Example: with count stored as 3.0, {count: "2"} registers 5.0. An unregistered key
            // starts from 0.0, and a value that gives no Double registers 0.0.
            map.mapValues { (_, value) ->
                value.anyToDoubleOrNull()
            }.run {
                // Non-numeric values set the super property to 0
                it.registerSuperPropertiesMap(mapValues { (key, value) ->
                    value?.let { delta -> it.superProperties.optDouble(key, 0.0) + delta } ?: 0.0
                })
            }
        }
    }

}
