/*
 * Holds everything a store row renders, including the first-available slot text and its loading
 * flag, and hands its link and trackings to the base view state.
 */
package app.product.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.architecture.BaseViewState
import it.rallenex.rallenex.data.model.InfoBox
import it.rallenex.rallenex.data.model.Store
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Tracking

data class StoreUIState(
    val link: String,
    val tracking: List<Tracking>?,
    val storeId: String?,
    val style: Store.Style,
    val image: String?,
    val imageStore: String?,
    val imageColor: Color,
    val name: AnnotatedString,
    val slot: Text?,
    val isSlotLoading: Boolean,
    val storeLabels: List<InfoBox>?,
    val cartPreviewTitle: AnnotatedString?,
    val cartPreviewImages: List<String?>?,
    val linkFirstAvailability: String?,
    val availability: Text?
) : BaseViewState() {
    /**
     * The action URL is always the row's link, which is non-null here despite the nullable return
     * type.
     */
    override fun getActionUrl(): String? = link

    override fun getTrackings(): List<Tracking>? = tracking
}
