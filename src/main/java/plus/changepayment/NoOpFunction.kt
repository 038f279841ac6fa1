/*
 * Ignores its argument and always returns null.
 */
package plus.changepayment

object NoOpFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?) = null
}
