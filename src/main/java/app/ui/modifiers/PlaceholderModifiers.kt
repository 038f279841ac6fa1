package app.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.theme.ColorDefaults

/** The container of a loading placeholder: the full width, on the screen's background colour. */
fun Modifier.placeholderStyle(): Modifier = fillMaxWidth().background(ColorDefaults.background)

/** The page header placeholder's size: the full width (the placeholder's aspect ratio gives its height). */
fun Modifier.headerSize(): Modifier = fillMaxWidth()
