package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier

/** Adds [modifier] after this one only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) then(modifier) else this

/** Applies [block] to this modifier only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this

/** Applies [block] with [value] only when it is not null. */
fun <T : Any> Modifier.thenIfNotNull(value: T?, block: Modifier.(T) -> Modifier): Modifier =
    if (value != null) block(value) else this

/** The surface a toolbar control sits on: the screen's background colour. */
fun Modifier.containerStyle(): Modifier = background(app.theme.ColorDefaults.background)
