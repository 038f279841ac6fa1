/*
 * Animated route content that ignores its back stack entry and shows ClaimScreen.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import app.claim.thankyou.ClaimScreen

val FourthRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ClaimScreen() }
