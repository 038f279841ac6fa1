/*
 * Animated route content that ignores its back stack entry and shows DestinationScreen.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import unnamed.DestinationScreen

val FifthRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DestinationScreen() }
