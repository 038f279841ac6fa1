/*
 * Turns a one-argument function into a LiveData Observer of any value, exposing that function as
 * its delegate.
 */
package it.rallenex.rallenex.feature.extendedcampaigns

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function.
class CampaignsFunctionObserver(val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both follow the wrapped function, so wrappers of one function
        // match each other.
        return if (other is Observer<*> && other is FunctionAdapter) function.equals(other.getFunctionDelegate()) else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
