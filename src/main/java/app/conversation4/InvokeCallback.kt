/*
 * Zero-argument callback that passes the file content's uri string to fileHandler.
 */
package app.conversation4

import app.message.MessageContent

class InvokeCallback(
    val fileHandler: HubUiState,
    val content: MessageContent.File
) : Function0<Unit> {

    override fun invoke() {
        val url = content.uri
        fileHandler.invoke(url)
    }
}
