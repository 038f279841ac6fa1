/*
 * Function2 that calls showHeaderContent again with the captured header, back stack entry,
 * navigator, bottom bar callbacks, content and flag words. This is the usual shape for a lambda
 * that a recompose scope invokes to restart a composable. It does no skip test, so every call
 * renders.
 */
package app.dynamictext;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation2.AppNavigator;
import app.navigation2.BottomBarNavigation;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Header;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HeaderContentLambda implements Function2 {
    public final Header header;
    public final androidx.navigation.e_2 backStackEntry;
    public final AppNavigator uiState;
    public final BottomBarNavigation callbacks;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public HeaderContentLambda(Header header, androidx.navigation.e_2 backStackEntry, AppNavigator uiState, BottomBarNavigation callbacks, Function3 content, int changedFlags, int defaultFlags) {
        this.header = header;
        this.backStackEntry = backStackEntry;
        this.uiState = uiState;
        this.callbacks = callbacks;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((java.lang.Number) p1).intValue();
        // OR-ing in 1 sets bit 0 of the captured flags before updateChangedFlags adjusts them for
        // the new call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function3 content = this.content;
        int defaultFlags = this.defaultFlags;

        // defaultFlags is forwarded unchanged, unlike changedFlags.
        AppHeaderKt.showHeaderContent(header, backStackEntry, uiState, callbacks, content, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
