package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import core.Unit;
import functions.ComposableContent;
import homecontent.FifthHomeScreen;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Has no fields, so every entry of this destination shares the one INSTANCE.
 */
public final class HomeScreenFifth implements ComposableContent {

    public static final HomeScreenFifth INSTANCE = new HomeScreenFifth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // The casts reject a wrong argument type with ClassCastException before the content runs.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // Always receives 0, never the changed value.
        FifthHomeScreen.Content(composer, 0);
        return Unit.INSTANCE;
    }
}
