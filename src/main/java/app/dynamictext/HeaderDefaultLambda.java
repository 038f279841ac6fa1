/*
 * Compose lambda that draws the header through showHeaderContent with no content lambda, unless
 * the composer reports that it can skip. The flag words are the literals 0 and 16 rather than
 * captured values.
 */
package app.dynamictext;

import kotlin.Unit;

import app.navigation2.AppNavigator;
import app.navigation2.BottomBarNavigation;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Header;

import kotlin.jvm.functions.Function2;

public final class HeaderDefaultLambda implements Function2 {
    public final Header header;
    public final androidx.navigation.e_2 backStackEntry;
    public final AppNavigator uiState;
    public final BottomBarNavigation callbacks;

    public HeaderDefaultLambda(Header header, androidx.navigation.e_2 backStackEntry, AppNavigator uiState, BottomBarNavigation callbacks) {
        this.header = header;
        this.backStackEntry = backStackEntry;
        this.uiState = uiState;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The incoming int is used only for the skip test below.
        int value = ((java.lang.Number) p1).intValue();
        // When the low two bits equal 2 and composer.getSkipping() holds, the header is not redrawn and
        // composer.skipToGroupEnd() runs instead.
        if ((value & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BottomBarNavigation callbacks = this.callbacks;
            // Passing null content makes this differ from HeaderContentLambda, which forwards a
            // captured Function3.
            AppHeaderKt.showHeaderContent(header, backStackEntry, uiState, callbacks, null, composer, 0, 16);
        }
        return Unit.INSTANCE;
    }
}
