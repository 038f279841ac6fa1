// Stand-in for the image viewer's rendering of the Zendesk messaging SDK's UI (not served by any
// registry here): only the members called. A rendering is built from a Builder: [closeAction] runs
// when the viewer's close button is tapped, [state] is what the viewer shows.
package imageviewer

class ImageViewerRendering(builder: Builder) {
    val closeAction: () -> Unit = builder.closeAction
    val state: ImageViewerState = builder.state

    class Builder {
        var closeAction: () -> Unit = {}
        var state: ImageViewerState = ImageViewerState()
    }
}

/**
 * What the image viewer shows: the picture at [imageUrl] ([maxSize] is kept, not read here), a top bar
 * in the color [displayLogo] (ARGB) with the title [displayTitle] and, when given, [description] and
 * the [logo] image; [title] is kept.
 */
data class ImageViewerState(
    val imageUrl: String = "",
    val title: String = "",
    val description: String = "",
    val logo: String = "",
    val maxSize: Int? = null,
    val displayLogo: Int = 0,
    val displayTitle: String = "",
)
