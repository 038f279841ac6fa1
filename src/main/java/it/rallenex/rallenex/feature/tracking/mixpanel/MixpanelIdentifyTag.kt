/*
 * A Tag Manager custom tag that reads user_id from its arguments and uses it to identify the user
 * on Mixpanel and on its People profile.
 */
package it.rallenex.rallenex.feature.tracking.mixpanel

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import it.rallenex.rallenex.feature.tracking.TrackingHub
import timber.log.Timber

@Keep
class MixpanelIdentifyTag : CustomTagProvider {

    override fun execute(map: Map<String, Any>) {
        Timber.d(map.toString())
        // A missing user_id does nothing; any other value is identified by its string form.
        map["user_id"]?.toString()?.let {
            TrackingHub.mixpanel()?.identify(it)
            TrackingHub.mixpanel()?.people?.identify(it)
        }
    }

}
