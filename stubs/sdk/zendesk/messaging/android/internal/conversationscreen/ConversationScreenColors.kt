// Stand-in for the color set of the Zendesk messaging SDK's conversation screen state (field
// `colors` of ConversationScreenState; not served by any registry here): only the colors read, as ARGB
// ints. Defaults are the SDK's light messaging theme: [primaryColor] primary (top bar),
// [onPrimaryColor] on primary, [composerBackgroundColor] composer background, [backgroundColor]
// screen background / hint, [textColor] composer text, [outboundMessageColor] outbound message
// bubble, [inboundMessageColor] inbound message bubble, [messageTextColor] message text,
// [secondaryTextColor] secondary text; [color], the theme's color, is [primaryColor].
package zendesk.messaging.android.internal.conversationscreen

class ConversationScreenColors(
    val backgroundColor: Int = 0xFFF8F9F9.toInt(),
    val textColor: Int = 0xFF2F3941.toInt(),
    val secondaryTextColor: Int = 0xFF68737D.toInt(),
    val onPrimaryColor: Int = 0xFFFFFFFF.toInt(),
    val primaryColor: Int = 0xFF17494D.toInt(),
    val composerBackgroundColor: Int = 0xFFFFFFFF.toInt(),
    val outboundMessageColor: Int = 0xFF17494D.toInt(),
    val inboundMessageColor: Int = 0xFFE9EBED.toInt(),
    val messageTextColor: Int = 0xFF2F3941.toInt()
) {
    val color: Int get() = primaryColor
}
