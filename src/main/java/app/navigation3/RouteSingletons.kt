package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.scope.ComposeScope
import kotlin.jvm.internal.k_2

/**
 * These lambdas capture nothing, so one shared instance per route serves every back stack entry.
 */
object RouteSingletons {
    @JvmField
    val eventsNavigationLabelContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        EventsNavigationLabel()
    }
    /**
     * The only argument passed here is null.
     */
    @JvmField
    val composerSetterContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        app.composer.invoke(null)
    }
    @JvmField
    val mainNavigationContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        app.main.MainNavigation()
    }
    @JvmField
    val appHelpersScreenContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        app.layout.AppHelpersScreen()
    }
    @JvmField
    val appHelpersContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        app.layout.AppHelpersContent()
    }
    @JvmField
    val sharedScreenContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        k_2.d()
    }
    @JvmField
    val talkbackDecoratorContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
        app.talkback.AbsoluteTalkbackDecorator()
    }
}
