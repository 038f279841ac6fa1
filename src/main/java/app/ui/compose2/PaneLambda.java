/*
 * Restart lambda that calls StoreScreenKt.AnimatedFadeVisibility again with the captured modifier,
 * visibility flag, spec, text and content. Flags come from the captured changed word with bit 0
 * set.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import x.g0_2;
import x.i0_2;

public final class PaneLambda implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final g0_2 spec;
    public final i0_2 text;
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;

    public PaneLambda(Modifier modifier, boolean visible, g0_2 spec, i0_2 text, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.spec = spec;
        this.text = text;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The following getClass call only null-checks the changed argument; a null there throws
        // NullPointerException, and its value is otherwise unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StoreScreenKt.AnimatedFadeVisibility(this.modifier, this.visible, this.spec, this.text, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
