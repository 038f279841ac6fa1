package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.animation.ComposableScope
import unnamed.DestinationScreen

/**
 * Ignores the back stack entry and always renders DestinationScreen.
 */
val FifthRouteContent: @Composable ComposableScope.(NavBackStackEntry) -> Unit = { DestinationScreen() }
