package app.navigation2

import android.content.Intent
import android.net.Uri

/**
 * Starts an activity outside the app. The root activity drops an intent that no installed app
 * can handle.
 */
sealed class IntentNavigation(link: String) : Route(link) {
    abstract val intent: Intent

    /**
     * Views uri with whatever app handles it (store page, browser, dialer...).
     */
    class UriIntentNavigation(val uri: Uri) : IntentNavigation(uri.toString()) {
        override val intent: Intent
            get() = Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Lets the user choose the app that handles target.
     */
    class ChooserIntentNavigation(link: String, val target: Intent) : IntentNavigation(link) {
        override val intent: Intent
            get() = Intent.createChooser(target, null)
    }

    /**
     * Starts the given intent as it is.
     */
    class ActionIntentNavigation(link: String, override val intent: Intent) : IntentNavigation(link)

    /**
     * Shows a place on a map app, labelled with its address.
     */
    class MapLocationNavigation(
        val address: String,
        val latitude: String,
        val longitude: String,
        link: String,
    ) : IntentNavigation(link) {
        override val intent: Intent
            get() = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode("$latitude,$longitude($address)")),
            )
    }
}
