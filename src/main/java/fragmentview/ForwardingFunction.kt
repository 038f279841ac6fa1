/*
 * Passes its argument unchanged to the wrapped function and returns Unit. For kind 0 the argument
 * is first checked as a FragmentContainerView, and for any other kind as a String.
 */
package fragmentview

import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.functions.Function1

class ForwardingFunction(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val view = o as FragmentContainerView
                function.invoke(view)
                return Unit
            }
            else -> {
                val newValue = o as String
                function.invoke(newValue)
                return Unit
            }
        }
    }
}
