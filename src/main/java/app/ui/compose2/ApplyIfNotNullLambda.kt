/*
 * Wraps the given modifier through androidx.compose.foundation.e_2.b, together with a
 * ClickActionLambda of kind 0 that carries the content and the non-null string.
 */
package app.ui.compose2

import androidx.compose.ui.Modifier

/** Modifier body passed to applyIfNotNull for a non-null string. */
class ApplyIfNotNullLambda(
    private val content: Function2<*, *, *>
) : Function2<Modifier, String, Modifier> {

    override fun invoke(param1: Modifier, param2: String): Modifier {
        return androidx.compose.foundation.e_2.b(
            param1,
            false,
            null,
            ClickActionLambda(0, content, param2),
            7
        )
    }
}
