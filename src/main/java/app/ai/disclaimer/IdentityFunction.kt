/*
 * Returns each BackspaceKeyListener passed to it unchanged, as a stateless singleton function
 * object.
 */
package app.ai.disclaimer

object IdentityFunction : (BackspaceKeyListener) -> BackspaceKeyListener {
    override fun invoke(listener: BackspaceKeyListener) = listener
}
