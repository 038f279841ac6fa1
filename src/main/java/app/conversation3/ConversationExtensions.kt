package app.conversation3

import app.uimodel.ExtensionSize

/**
 * Sealed, so a when over these cases needs no else branch.
 */
internal sealed interface ConversationExtensions {
    data class LaunchVelveLor(
        val url: String,
        val size: ExtensionSize,
        val conversationId: String,
    ) : ConversationExtensions
}
