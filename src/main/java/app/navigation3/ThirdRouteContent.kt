/*
 * Animated route content that ignores its back stack entry and calls L_2.a().
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import kotlin.jvm.internal.L_2

val ThirdRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { L_2.a() }
