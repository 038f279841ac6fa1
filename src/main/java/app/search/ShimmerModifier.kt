/*
 * Produces a shimmer by giving a modifier a diagonal linear-gradient background whose end point
 * moves again and again. The colors run start, end, start, so the band fades back to the start
 * color at its far edge. invoke is composable and remembers an infinite transition, so it must be
 * called during composition; reading the animated value there recomposes it on every frame of the
 * animation.
 */
package app.search

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal class ShimmerModifier(
    private val startColor: Color,
    private val startAlpha: Float,
    private val endColor: Color,
    private val endAlpha: Float,
    private val durationMillis: Int
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        val colors = listOf(
            startColor.copy(alpha = startAlpha),
            endColor.copy(alpha = endAlpha),
            startColor.copy(alpha = startAlpha)

        )
        val infiniteTransition =
            rememberInfiniteTransition()
        // The float moves linearly from 0 to 1000 over durationMillis and then restarts at 0. For
        // example, at half the duration the gradient ends at (500, 500); at the start, its start
        // and end points are the same.
        val translateAnimation =
            infiniteTransition.animateFloat(
                initialValue = 0.0f,
                targetValue = 1000f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing
                    )
                )
            )
        // The background is appended after the modifiers already in the chain that was passed in.
        val modifer1 = modifier.background(
            Brush.linearGradient(
                colors,
                start = Offset(0.0f, 0.0f),
                end = Offset(translateAnimation.value, translateAnimation.value)
            )
        )
        return modifer1
    }
}
