package app.conversation.compose

/** Called when the composer's attach button is tapped. */
typealias AttachButtonClickListener = () -> Unit
