/*
 * Restart lambda that calls SpacerKt.drawSpacer again with the captured modifier. It passes the
 * captured flags with bit 0 set, and the defaults mask as captured.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SpacerRenderer implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public SpacerRenderer(Modifier modifier, int flags, int extraFlags) {
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is added to the flags before the update; rawChanged is not read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // extraFlags reaches drawSpacer as defaultVertical, so its bit 0 still decides whether the
        // modifier is replaced.
        SpacerKt.drawSpacer(this.modifier,composer,updatedFlags,this.extraFlags);
        return Unit.INSTANCE;
    }
}
