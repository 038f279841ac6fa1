/*
 * Groups stateless screen-content lambdas as JVM fields; each matches the AnimatedContentScope
 * destination signature and ignores both parameters, so one shared instance serves every
 * navigation to its route.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import kotlin.jvm.internal.k_2

object RouteSingletons {
    /**
     * Events navigation label takes no arguments.
     */
    @JvmField
    val eventsNavigationLabelContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        EventsNavigationLabel()
    }
    /**
     * Invokes app.composer with null as its single argument.
     */
    @JvmField
    val composerSetterContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        app.composer.invoke(null)
    }
    @JvmField
    val mainNavigationContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        app.main.MainNavigation()
    }
    /**
     * The screen variant and the content variant below are separate entries calling distinct
     * composables.
     */
    @JvmField
    val appHelpersScreenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        app.layout.AppHelpersScreen()
    }
    @JvmField
    val appHelpersContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        app.layout.AppHelpersContent()
    }
    /**
     * Calls k_2.d() with no arguments and nothing else.
     */
    @JvmField
    val sharedScreenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        k_2.d()
    }
    /**
     * Wraps nothing; the decorator is called with no content argument.
     */
    @JvmField
    val talkbackDecoratorContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
        app.talkback.AbsoluteTalkbackDecorator()
    }
}
