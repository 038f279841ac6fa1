/*
 * Action object that does nothing, for callback slots with no behaviour.
 */
package app.conversation.compose

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
