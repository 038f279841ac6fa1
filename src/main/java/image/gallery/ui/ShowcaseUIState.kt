/*
 * Holds a showcase's view state: header texts, preview images, show-more text and background, and
 * the preview endpoint. Its action URL is the link, and its trackings are the tracking list.
 */
package image.gallery.ui

import androidx.compose.ui.text.AnnotatedString
import app.architecture.BaseViewState
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.Tracking

data class ShowcaseUIState(
	val link: String?,
	val tracking: List<Tracking>?,
	val isPreviewLoading: Boolean,
	val title: AnnotatedString,
	val subtitle: AnnotatedString?,
	val images: List<Image>,
	val showMoreValue: AnnotatedString?,
	val showMoreBackground: Color2?,
	val endpoint: String?
) : BaseViewState() {
	override fun getActionUrl(): String? = link
	override fun getTrackings(): List<Tracking>? = tracking
}
