/*
 * Shared one-argument function that ignores its argument and always returns null.
 */
package app.checkout.ui

class NoOpFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpFunction()
    }
}
