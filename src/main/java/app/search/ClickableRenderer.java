/*
 * Re-invokes TitleIconComponents.IconButton with a captured painter, colour and click callback,
 * and passes the captured flags through updateChangedFlags with bit 0 set.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.functions.Callback;
import app.graphics.Painter;

import kotlin.jvm.functions.Function2;

public final class ClickableRenderer implements Function2 {
    public final Painter painter;
    public final long color;
    public final Callback onClick;
    public final int flags;

    public ClickableRenderer(Painter painter, long clr, Callback onClick, int flags) {
        this.painter = painter;
        this.color = clr;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // The flag word is rebuilt from this.flags on each call, so repeated invocations pass the
        // same value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long iconColor = this.color;
        Callback oldFlags = this.onClick;
        TitleIconComponents.IconButton(this.painter,iconColor,oldFlags,composer,updatedFlags);
        return Unit.INSTANCE;
    }
}
