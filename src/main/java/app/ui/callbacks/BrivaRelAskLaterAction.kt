package app.ui.callbacks

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment

/**
 * The personal-data form's "ask me later" button (the BrivaRelFragment kind of the compiled
 * fragment action bag, in its own class): the form's ask-later trackings are sent, when the form
 * has loaded, and the page closes. Nothing happens while the fragment has no view model.
 */
class BrivaRelAskLaterAction(private val fragment: BrivaRelFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel ?: return
        viewModel.form.value?.trackingAskLater?.let { viewModel.trackingService.logTrackings(it) }
        viewModel.navigationHandler.navigate(null, null)
    }
}
