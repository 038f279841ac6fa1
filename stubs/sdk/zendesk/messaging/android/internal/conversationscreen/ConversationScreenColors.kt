// Stand-in for the color set of the Zendesk messaging SDK's conversation screen state (field
// `colors` of ConversationScreenState; not served by any registry here): only the colors read, as ARGB
// ints. Defaults are the SDK's light messaging theme: [b] primary (top bar), [a] on primary,
// [e] composer background, [i] screen background / hint, [j] composer text, [g] outbound message
// bubble, [s] inbound message bubble, [r] message text, [m] secondary text; [color], the theme's color, is [b].
package zendesk.messaging.android.internal.conversationscreen

class ConversationScreenColors(
    val i: Int = 0xFFF8F9F9.toInt(),
    val j: Int = 0xFF2F3941.toInt(),
    val m: Int = 0xFF68737D.toInt(),
    val a: Int = 0xFFFFFFFF.toInt(),
    val b: Int = 0xFF17494D.toInt(),
    val e: Int = 0xFFFFFFFF.toInt(),
    val g: Int = 0xFF17494D.toInt(),
    val s: Int = 0xFFE9EBED.toInt(),
    val r: Int = 0xFF2F3941.toInt()
) {
    val color: Int get() = b
}
