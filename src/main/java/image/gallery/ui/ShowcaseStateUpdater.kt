package image.gallery.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Image

/** Writes a fetched cart-assistant preview (loading flag, images, show-more text and background) into the showcase state. */
class ShowcaseStateUpdater(
    private val stateHolder: MutableState<ShowcaseUIState>
) : (Boolean, List<Image>, AnnotatedString?, Color2?) -> Unit {
    override fun invoke(isLoading: Boolean, images: List<Image>, showMore: AnnotatedString?, showMoreBackground: Color2?) {
        // Copies the current value so the other fields survive.
        stateHolder.value = stateHolder.value.copy(
            isPreviewLoading = isLoading,
            images = images,
            showMoreValue = showMore,
            showMoreBackground = showMoreBackground,
        )
    }
}
