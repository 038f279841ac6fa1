/*
 * Provides one shared one-argument function that ignores its input and returns null.
 */
package app.horizontallist

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(1)
    }

    override fun invoke(p1: Any?): Any? = null
}
