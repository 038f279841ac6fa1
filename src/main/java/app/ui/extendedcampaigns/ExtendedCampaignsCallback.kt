/*
 * Builds callbacks for the extended-campaigns screen: one passes list scroll positions to the
 * fragment's view model, the other turns clicked links into UI actions.
 */
package app.ui.extendedcampaigns

import app.architecture.OnLinkClick
import app.architecture.UiAction
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment

/**
 * Nothing happens while the fragment's viewModel is null.
 */
fun ExtendedCampaignsFragment.listScrolledListener(): (Int, Int) -> Unit =
    { firstVisibleItemPosition, lastVisibleItemPosition ->
        viewModel?.listScrolled(firstVisibleItemPosition, lastVisibleItemPosition)
    }

fun linkClickHandler(onUIAction: (UiAction) -> Unit): (String, String) -> Unit = { link, _ ->
    val normalizedLink = runCatching { java.net.URI(link.trim()).toString() }.getOrNull()
    if (normalizedLink != null) {
        onUIAction(OnLinkClick(normalizedLink))
    }
}
