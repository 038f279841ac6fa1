/*
 * Animated route content that ignores its back stack entry and shows ViewModelContent.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import app.bridge2.ViewModelContent

val SecondRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ViewModelContent() }
