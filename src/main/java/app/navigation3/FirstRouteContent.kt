/*
 * Animated route content that ignores its back stack entry and shows PlaceholderScreen.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import app.placeholder.PlaceholderScreen

val FirstRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PlaceholderScreen() }
