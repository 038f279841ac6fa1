package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function] and is equal to any adapter wrapping the same function.
 */
class FunctionObserver<T>(
    val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Must agree with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Equal to any adapter wrapping the same function, so removing an observer with a fresh
     * wrapper still finds it.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
