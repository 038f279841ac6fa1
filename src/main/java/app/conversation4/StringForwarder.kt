/*
 * Wraps a TextCallback as a plain function and forwards each text unchanged.
 */
package app.conversation4

internal class StringForwarder(
    private val onTextClick: TextCallback
) : (String) -> Unit {
    override fun invoke(text: String) {
        onTextClick.invoke(text)
    }
}
