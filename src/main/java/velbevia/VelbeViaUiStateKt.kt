package velbevia

import it.rallenex.rallenex.data.model.VelbeVia
import it.rallenex.rallenex.data.model.VelbeVia.BannerWidth

fun VelbeVia.toUiState(): VelbeViaUIState {
    // imageAppDetailsUrl wins; thumbnailUrl is used only when imageAppDetailsUrl is null.
    val thumbnailUrl = this.imageAppDetailsUrl ?: this.thumbnailUrl
    // A missing width falls back to NORMAL.
    return VelbeViaUIState(
        link = this.link,
        tracking = this.tracking,
        banner = thumbnailUrl,
        width = this.width ?: BannerWidth.NORMAL,
        badge = this.badge
    )
}
