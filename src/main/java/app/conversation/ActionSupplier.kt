package app.conversation

import app.message.User

/**
 * An action to run after the current one has been resolved.
 */
internal sealed class ActionSupplier {
    /** Refreshes the conversations of [user]. */
    data class Message(val user: User) : ActionSupplier()

    /** Starts the realtime connection. */
    object Divider : ActionSupplier()

    /** Sends [text] as the user's first message. */
    data class Text(val text: String) : ActionSupplier()

    /** Loads conversations from [offset]; [forceRefresh] ignores cached ones. */
    data class Loading(val offset: Int, val forceRefresh: Boolean) : ActionSupplier()
}
