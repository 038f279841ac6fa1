/*
 * Runs the captured value as a composable inside an animated-visibility scope, or reads it as an
 * int array at an index.
 */
package app.composer

import androidx.compose.runtime.Composable

class ScopeInvoker(
    private val capture: Any,
    private val branch: Int
) {
    @Composable
    fun androidx.compose.animation.AnimatedVisibilityScope.Invoke() {
        (capture as @Composable () -> Unit).invoke()
    }

    fun invoke(unused: Any?, index: Int, scope: Any?): Int {
        return (capture as IntArray)[index]
    }
}
