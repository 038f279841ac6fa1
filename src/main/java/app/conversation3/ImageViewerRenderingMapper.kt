/*
 * Turns an image viewer rendering into a new one that keeps the incoming title, description and
 * logo. It takes the image URL and maximum size from a ConversationImageViewer, and the
 * displayLogo and displayTitle values from the conversation state.
 */
package app.conversation3

import imageviewer.ImageViewerRendering
import imageviewer.ImageViewerState

internal class ImageViewerRenderingMapper(
    private val imageViewer: ConversationImageViewer,
    private val settings: ConversationState,
) : (ImageViewerRendering) -> ImageViewerRendering {

    override fun invoke(currentRendering: ImageViewerRendering): ImageViewerRendering {
        val builder = ImageViewerRendering.Builder()
        // This copied close action is overwritten below, so only the state copy carries over from
        // the incoming rendering.
        builder.closeAction = currentRendering.closeAction
        builder.state = currentRendering.state
        builder.state = builder.state.let { imageViewerState ->
            ImageViewerState(
                imageUrl = imageViewer.imageUrl,
                title = imageViewerState.title,
                description = imageViewerState.description,
                logo = imageViewerState.logo,
                maxSize = imageViewer.maxSize,
                displayLogo = settings.theme.color,
                displayTitle = settings.displayTitle,
            )
        }
        // Closing therefore always calls the viewer's onExit, whatever close action the incoming
        // rendering had.
        builder.closeAction = { imageViewer.onExit() }

        return ImageViewerRendering(builder)
    }
}
