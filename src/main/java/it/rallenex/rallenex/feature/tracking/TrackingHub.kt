package it.rallenex.rallenex.feature.tracking

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import it.rallenex.rallenex.R

/**
 * Gives the Tag Manager custom tags (feature/tracking/mixpanel) the app context and the Mixpanel
 * instance. Both are null until init has been called with a context, so the tags then do nothing.
 */
object TrackingHub {
    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun appContext(): Context? = context

    /**
     * One Mixpanel instance per token, built from the mixpanel_token string resource. Automatic
     * events stay off: the app sends only what the Tag Manager tags ask for.
     */
    fun mixpanel(): MixpanelAPI? =
        context?.let { MixpanelAPI.getInstance(it, it.getString(R.string.mixpanel_token), false) }
}
