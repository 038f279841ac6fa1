/*
 * Adapts a one-string handler to a two-string callback by passing on only the first string.
 */
package app.registration

class LinkClickHandler(private val handler: (String) -> Unit) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) = handler(p1)
}
