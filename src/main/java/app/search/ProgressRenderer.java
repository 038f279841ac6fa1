/*
 * Replays LoadingIndicatorKt.ConditionalPagerContent with a captured modifier, colour, enabled
 * flag, style, content and placeholder. It forwards the captured flags with bit 0 set and the
 * extra flags unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.layout.ButtonStyle;

import kotlin.jvm.functions.Function2;

public final class ProgressRenderer implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final boolean enabled;
    public final ButtonStyle style;
    public final Function2 content;
    public final Function2 placeholder;
    public final int flags;
    public final int extraFlags;

    /**
     * composable is stored in placeholder and mId in flags.
     */
    public ProgressRenderer(Modifier modifier, long color, boolean enabled, ButtonStyle style, Function2 content,
                            Function2 composable, int mId, int extraFlags) {
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.style = style;
        this.content = content;
        this.placeholder = composable;
        this.flags = mId;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is forced on in the first flag word on every call; rawChanged is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        kotlin.jvm.functions.Function2 placeholderContent = this.placeholder;
        int oldFlags = this.extraFlags;
        // The content lambda comes before the placeholder, matching the constructor order, and the
        // two flag words come last.
        LoadingIndicatorKt.ConditionalPagerContent(
                this.modifier, this.color, this.enabled, this.style, this.content, placeholderContent, composer, updatedFlags, oldFlags);
        return Unit.INSTANCE;
    }
}
