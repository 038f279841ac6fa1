package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.animation.ComposableScope
import app.claim.thankyou.ClaimScreen

/**
 * Ignores the back stack entry and always renders ClaimScreen.
 */
val FourthRouteContent: @Composable ComposableScope.(NavBackStackEntry) -> Unit = { ClaimScreen() }
