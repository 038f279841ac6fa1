package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The design system's dimensions in effect here (LocalDimensions.current). */
@Composable
@ReadOnlyComposable
fun currentDimensions(): AppDimensions = LocalDimensions.current
