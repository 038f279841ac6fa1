/*
 * Takes the value returned by coordinator.g.createIntent and passes it to coordinator.b, together
 * with the held capture request and a false flag.
 */
package app.conversation3

import media.CaptureRequest
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator

internal class ImageCaptureRequester(
    private val coordinator: ConversationScreenCoordinator,
    private val captureRequest: CaptureRequest
) {
    suspend fun requestImageCapture() {
        val uri = coordinator.g.createIntent()
        coordinator.b(captureRequest, false, uri)
    }
}
