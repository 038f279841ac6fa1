package app.screen

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors
import app.ui.theme.Palette

// The colours of the plain (non-widget) screens, such as the about/debug screen, taken from the
// app's palette: the accent of focused fields and buttons, the banner that highlights a line of
// information, the background of secondary rows and the surface of input fields.

/** Focused borders, labels and cursors. */
val AccentColor: Color = AppColors.accent

/** A highlighted information line (light brand tint). */
val HighlightColor: Color = AppColors.bannerBackground

/** The background of a secondary row under the header. */
val SecondaryBackgroundColor: Color = Palette.Gray10

/** The background of input fields and cards. */
val SurfaceColor: Color = AppColors.surface
