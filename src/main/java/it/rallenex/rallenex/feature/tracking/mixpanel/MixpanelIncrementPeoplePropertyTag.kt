/*
 * A Tag Manager custom tag that increments numeric People profile properties, one per argument
 * key, by the argument's value. The increment only runs when Mixpanel and its People API are both
 * available.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelIncrementPeoplePropertyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        TrackingHub.mixpanel()?.people?.let {
            // A single non-numeric value cancels the whole increment
            map.mapValues { (_, value) ->
                when (value) {
                    is Number -> value
                    is String -> value.toDoubleOrNull() ?: return
                    else -> return
                }
            }.run {
                // Example: {visits: 1, score: "2.5"} increments visits by 1 and score by 2.5,
                // because numeric strings are parsed as Double and numbers pass unchanged.
                it.increment(this)
            }
        }
    }

}
