package velbevia

import app.architecture.BaseViewState
import app.architecture.OnLinkClick
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.VelbeVia.BannerWidth

/**
 * Immutable state built by toUiState; width is never null, while link, tracking, banner and badge
 * may be.
 */
data class VelbeViaUIState(
    val link: String?,
    val tracking: List<Tracking>?,
    val width: BannerWidth,
    val banner: String?,
    val badge: InfoBadge?
) : BaseViewState() {
    override fun getActionUrl(): String? {
        return link
    }

    public override fun getTrackings(): List<Tracking>? {
        return this.tracking
    }

    /**
     * The banner's tap: its link opened as a link click, or nothing when it has no link.
     */
    fun getUiLinkAction(): UiAction? = link?.let { OnLinkClick(it) }
}
