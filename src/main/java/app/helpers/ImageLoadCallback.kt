/*
 * Listens to a Coil request and, when it fails, enqueues the image again with the stored original
 * uri and the caller's builder block; start, cancel and success do nothing.
 */
package app.helpers

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class ImageLoadCallback(
    private val view: ImageView,
    private val uri: String,
    private val block: ImageRequest.Builder.() -> Unit
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // enqueueImage adds no listener of its own, so this callback is not attached to the second
        // request by it.
        enqueueImage(view, uri, block)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit
}
