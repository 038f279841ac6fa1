/*
 * Turns the source string into a MediaSource and, when it parses, passes it with the uri to the
 * attachment listener.
 */
package app.conversation4

import android.widget.Toast
import app.attachments.AttachmentListener
import app.media.MediaSource
import zendesk.ui.android.conversation.textcell.TextCellView

internal class AttachmentOpener(
    private val renderer: TextCellDelegate.TextCellFactory,
    private val attachmentListener: AttachmentListener,
    private val view: TextCellView
) : (String, String) -> Unit {
    override fun invoke(uri: String, source: String) {
        val mediaSource = MediaSource.fromValue(source)
        if (mediaSource != null) {
            attachmentListener.onOpen(uri, mediaSource)
        }

        // The toast runs whether or not the source parsed, and it shows the raw uri.
        Toast.makeText(view.context, uri, Toast.LENGTH_SHORT).show()
    }
}
