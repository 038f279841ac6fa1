/*
 * Returns conversation callbacks unchanged; IDENTITY is one shared instance.
 */
package app.conversation3

internal class IdentityFunction : (ConversationCallbacks) -> ConversationCallbacks {
    override fun invoke(it: ConversationCallbacks) = it

    companion object {
        val IDENTITY = IdentityFunction()
    }
}
