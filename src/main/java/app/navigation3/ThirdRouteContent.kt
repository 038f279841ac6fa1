package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.animation.ComposableScope
import kotlin.jvm.internal.L_2

/**
 * Ignores the back stack entry and renders whatever L_2.a() emits.
 */
val ThirdRouteContent: @Composable ComposableScope.(NavBackStackEntry) -> Unit = { L_2.a() }
