package app.bridge3

import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.source.network.SmApiService
import app.navigation2.NavigationHandler

/**
 * Each constructor stores a different object as source, and each member casts source to the type
 * it needs. Calling a member on an instance built by another constructor throws
 * ClassCastException. (The R8-merged members of SDK classes - ad request building, ad view
 * callbacks, the Crashlytics settings file, a local data source - have no place in the program and
 * are left out.)
 */
class SettingsHolder private constructor(@JvmField val source: Any) {
    companion object {
        @JvmField
        var lastOpenedLink: String? = null
    }

    fun openLink(modalLink: ModalLink?) {
        // A null link or a null url does nothing and leaves lastOpenedLink unchanged.
        val link = modalLink?.link ?: return
        if (link != lastOpenedLink) {
            (source as NavigationHandler).navigateWithArgs(link)
            // The link is recorded only after navigation is started.
            lastOpenedLink = link
        }
    }

    constructor(navigationHandler: NavigationHandler) : this(navigationHandler as Any)

    constructor(smApiService: SmApiService) : this(smApiService as Any)
}
