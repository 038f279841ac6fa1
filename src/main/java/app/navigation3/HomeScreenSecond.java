package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import composing.ComposerSetter;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Has no fields, so the single INSTANCE is shared by every entry of this destination.
 */
public final class HomeScreenSecond implements ComposableContent {

    public static final HomeScreenSecond INSTANCE = new HomeScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // The casts throw ClassCastException on a wrong argument type, before any drawing.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // The screen always gets 0, never changed.
        ComposerSetter.SecondHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
