package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.animation.ComposableScope
import app.bridge2.ViewModelContent

/**
 * Ignores the back stack entry and always renders ViewModelContent.
 */
val SecondRouteContent: @Composable ComposableScope.(NavBackStackEntry) -> Unit = { ViewModelContent() }
