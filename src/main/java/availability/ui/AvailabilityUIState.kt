/*
 * Holds the display-ready form of an availability block: raw strings and coordinates sit beside
 * pre-built annotated texts, and the block's link is exposed as its action URL through the
 * BaseViewState override.
 */
package availability.ui

import androidx.compose.ui.text.AnnotatedString
import app.architecture.BaseViewState
import it.rallenex.rallenex.data.model.Availability
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Text

data class AvailabilityUIState(
    val link: String?,
    val latitude: Double?,
    val longitude: Double?,
    val storeId: String?,
    val funnelAvailability: String?,
    val viewMapTitle: String?,
    val linkFirstAvailability: String?,
    val title: AnnotatedString?,
    val footerLabel: AnnotatedString?,
    val footerIcon: DynamicIcon?,
    val pickup: AnnotatedString?,
    val viewMap: AnnotatedString?,
    val content: AnnotatedString?,
    val slotToShow: AnnotatedString?,
    val slotToShowText: Text?,
    val showFirstAvailability: Boolean?,
    val style: Availability.Style?
): BaseViewState() {
    /**
     * The action URL is the raw link field, so it is null whenever link is null.
     */
    override fun getActionUrl(): String? = link
}
