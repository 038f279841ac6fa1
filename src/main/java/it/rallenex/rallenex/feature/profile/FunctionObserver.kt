/*
 * Wraps a function as a LiveData observer whose equality and hash follow the wrapped function.
 */
package it.rallenex.rallenex.feature.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any FunctionAdapter observer wrapping the same function, so lookups match separate
     * wrappers of it.
     */
    override fun equals(other: Any?) : Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
