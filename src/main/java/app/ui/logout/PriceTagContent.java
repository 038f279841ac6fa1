/*
 * Replays LogoutScreenKt.LogoutContent with four captured texts, the onLogout and onConfirm
 * callbacks and change flags.
 */
package app.ui.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PriceTagContent implements Function2 {
    public final AnnotatedString title;
    public final AnnotatedString description;
    public final AnnotatedString cancel;
    public final AnnotatedString logout;
    public final Function0 onLogout;
    public final Function0 onConfirm;
    public final int changed;

    public PriceTagContent(AnnotatedString title, AnnotatedString description, AnnotatedString cancel, AnnotatedString logout, Function0 onLogout, Function0 onConfirm, int changed) {
        this.title = title;
        this.description = description;
        this.cancel = cancel;
        this.logout = logout;
        this.onLogout = onLogout;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The flags argument is unboxed with intValue, which throws on null or a non-Integer, and
        // is then ignored. The callee's flags are the captured value with bit 0 set.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // title, description, cancel and logout are all AnnotatedString, and both callbacks are
        // Function0, so their order must match LogoutContent's parameters exactly.
        LogoutScreenKt.LogoutContent(title, description, cancel, logout, onLogout, onConfirm, composer, i);
        return Unit.INSTANCE;
    }
}
