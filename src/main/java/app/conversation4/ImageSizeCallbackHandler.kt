/*
 * Adapts an ImageCallback to a three-argument function, passing url, size and source through
 * unchanged.
 */
package app.conversation4

import app.display.ImageSize

internal class ImageSizeCallbackHandler(
    private val onUriClick: ImageCallback
) : (String, ImageSize, String) -> Unit {
    override fun invoke(url: String, size: ImageSize, source: String) {
        onUriClick.invoke(url, size, source)
    }
}
