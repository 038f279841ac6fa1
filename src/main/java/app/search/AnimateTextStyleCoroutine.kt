/*
 * Runs one style transition: records target and start styles in caller-owned state, animates
 * progress from 0 to 1, then reports the target.
 */
package app.search

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

suspend fun animateTextStyle(targetStateHolder: State<TextStyle>, initialValue: TextStyle, animatable: Animatable<Float, AnimationVector1D>, animationSpec: AnimationSpec<Float>, onAnimationEnd: ((TextStyle) -> Unit)?, currentValue: MutableState<TextStyle>, startValue: MutableState<TextStyle>) {
    currentValue.value = targetStateHolder.value
    startValue.value = initialValue
    // Snapping to 0 restarts progress even if a prior run ended at 1.
    animatable.snapTo(targetValue = 0f)
    animatable.animateTo(
        targetValue = 1f,
        animationSpec,
    )

    // The holder is reread, reporting the latest target.
    onAnimationEnd?.invoke(targetStateHolder.value)
}
