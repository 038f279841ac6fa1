/*
 * Two shared no-op composable lambdas, used as MessageText's default slots.
 */
package app.ui.message

import androidx.compose.runtime.Composable

object ComposableLambdas {
    val EmptyContentLambda = @Composable {}
    val EmptyContentLambdaAlt = @Composable {}
}
