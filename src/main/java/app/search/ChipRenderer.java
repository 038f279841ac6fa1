/*
 * Re-invokes LoadingIndicatorKt.ConditionalOverlay with a captured style, colour, enabled flag,
 * content lambda and overlay when the composer calls it. It returns Unit.INSTANCE after one
 * pass-through call.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.layout.ButtonStyle;
import app.runtime.ComposableLambda;

import kotlin.jvm.functions.Function2;

public final class ChipRenderer implements Function2 {
    public final ButtonStyle style;
    public final long color;
    public final boolean enabled;
    public final ComposableLambda content;
    public final Function2 overlay;
    public final int flags;

    /**
     * showText is stored in enabled, composable in overlay and mId in flags.
     */
    public ChipRenderer(ButtonStyle buttonStyle, long contentColor, boolean showText, ComposableLambda content,
                        Function2 composable, int mId) {
        this.style = buttonStyle;
        this.color = contentColor;
        this.enabled = showText;
        this.content = content;
        this.overlay = composable;
        this.flags = mId;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Only the captured flags are updated, with bit 0 forced on; the rawChanged argument is
        // not read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableLambda chipContent = this.content;
        Function2 overlayContent = this.overlay;
        LoadingIndicatorKt.ConditionalOverlay(this.style, this.color, this.enabled, chipContent, overlayContent, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
