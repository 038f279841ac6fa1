/*
 * Singleton no-argument callback that does nothing when invoked, usable as a default handler.
 */
package conversations.screen

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
