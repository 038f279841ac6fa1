/*
 * Turns a Showcase into its initial UI state. Texts are built, images start empty, and show-more
 * fields stay null until a preview arrives.
 */
package image.gallery.ui

import app.dynamictext.buildAnnotatedString as buildResource
import it.rallenex.rallenex.data.model.Showcase

fun Showcase.toShowcaseUIState() = ShowcaseUIState(
	link = link,
	tracking = tracking,
	isPreviewLoading = false,
	title = title.buildResource(),
	subtitle = subtitle?.buildResource(),
	images = emptyList(),
	showMoreValue = null,
	showMoreBackground = null,
	endpoint = endpoint
)
