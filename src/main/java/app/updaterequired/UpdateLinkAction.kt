package app.updaterequired

import android.net.Uri
import app.navigation2.IntentNavigation
import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment

/**
 * The update-required screen's button: opens the loaded screen's update link (the store page) as
 * an intent. Nothing happens until the screen has loaded and carries an update link. (Kind 0 of this
 * package's R8-merged click action.)
 */
class UpdateLinkAction(private val fragment: UpdateRequiredFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.navigator
        viewModel.screenState.value?.updateLink?.let { link ->
            viewModel.navigationHandler.navigateToRoute(IntentNavigation.UriIntentNavigation(Uri.parse(link)))
        }
    }
}
