package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import com.google.android.gms.internal.measurement.b2_2;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Has no fields, so the single INSTANCE is shared by every entry of this destination.
 */
public final class HomeScreenEighth implements ComposableContent {

    public static final HomeScreenEighth INSTANCE = new HomeScreenEighth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // The casts fail with ClassCastException on a wrong argument type, before the next call
        // runs.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // Always passes 0, not the changed value.
        b2_2.f(composer, 0);
        return Unit.INSTANCE;
    }
}
