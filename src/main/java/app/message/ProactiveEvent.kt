/*
 * Events raised around a proactive message notification: before and after it is displayed, when it
 * cannot be displayed, when it is clicked, and when its conversation is replied to. Every case
 * carries the ProactiveMessage except the display failure, which carries a Throwable instead.
 */
package app.message

sealed class ProactiveEvent {

    data class NotificationWillDisplay(
        val proactiveMessage: ProactiveMessage,
    ) : ProactiveEvent()

    data class NotificationHasBeenDisplayed(
        val proactiveMessage: ProactiveMessage,
    ) : ProactiveEvent()

    data class NotificationCannotBeDisplayed(
        val reason: Throwable,
    ) : ProactiveEvent()

    data class NotificationHasBeenClicked(
        val proactiveMessage: ProactiveMessage,
    ) : ProactiveEvent()

    data class ConversationHasBeenRepliedTo(
        val proactiveMessage: ProactiveMessage,
    ) : ProactiveEvent()
}
