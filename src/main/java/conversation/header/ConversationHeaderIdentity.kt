/*
 * Returns the given header configuration unchanged, acting as a no-op configuration transform.
 */
package conversation.header

internal object ConversationHeaderIdentity : (ConversationHeaderConfig) -> ConversationHeaderConfig {
    override fun invoke(headerState: ConversationHeaderConfig): ConversationHeaderConfig {
        return headerState
    }
}
