package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import app.buttonui.ButtonVariant
import app.theme.ColorDefaults
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Selection handles and highlight of the labeled text fields, in the accent colour (as the edit
 * dialog's fields).
 */
val fieldSelectionColors = TextSelectionColors(
    handleColor = ColorDefaults.accent,
    backgroundColor = ColorDefaults.accent,
)

/**
 * The text style animated towards [targetValue]: each new target starts from the style shown at
 * that moment, and [onAnimationEnd] gets the target once it is reached.
 */
@Composable
fun animateTextStyleAsState(
    targetValue: TextStyle,
    animationSpec: AnimationSpec<Float> = spring(),
    onAnimationEnd: ((TextStyle) -> Unit)? = null,
): State<TextStyle> {
    val animatable = remember { Animatable(1f) }
    val startValue = remember { mutableStateOf(targetValue) }
    val currentValue = remember { mutableStateOf(targetValue) }
    val target = rememberUpdatedState(targetValue)
    LaunchedEffect(targetValue) {
        val shown = lerp(startValue.value, currentValue.value, animatable.value)
        animateTextStyle(target, shown, animatable, animationSpec, onAnimationEnd, currentValue, startValue)
    }
    return remember { derivedStateOf { lerp(startValue.value, currentValue.value, animatable.value) } }
}

/**
 * The action row under a focused labeled field: a cancel button ([cancelText], running
 * [onCancel] when given) and a confirm button ([confirmText]) that hands the focus manager, the
 * field's text flow and its current text to [onConfirm].
 */
@Composable
fun AnimatedVisibilityScope.FieldActionRow(
    cancelText: AnnotatedString?,
    confirmText: AnnotatedString?,
    onCancel: ((FocusManager, MutableStateFlow<String>) -> Unit)?,
    focusManager: FocusManager,
    text: MutableStateFlow<String>,
    cancelStyle: ButtonVariant,
    onConfirm: (FocusManager, MutableStateFlow<String>, String) -> Unit,
    textState: State<String>,
    confirmStyle: ButtonVariant,
) {
    CancelConfirmButtons(
        cancelText,
        confirmText,
        { manager, field -> onCancel?.invoke(manager, field) },
        focusManager,
        text,
        cancelStyle,
        onConfirm,
        textState,
        confirmStyle,
    )(this)
}
