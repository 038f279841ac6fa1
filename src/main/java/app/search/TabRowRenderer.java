/*
 * Replays ChipContent.SelectableChip with a captured selected flag, callback, modifier, enabled
 * flag, two lambdas, two widths and a selection state. It forwards the captured flags with bit 0
 * set, passed through updateChangedFlags.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.functions.Callback;
import app.interaction.SelectionState;

import kotlin.jvm.functions.Function2;

public final class TabRowRenderer implements Function2 {
    public final boolean selected;
    /**
     * Despite its name, this field is a no-argument Callback, passed as SelectableChip's second
     * argument.
     */
    public final Callback tabs;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 indicator;
    public final Function2 divider;
    public final long minWidth;
    public final long maxWidth;
    public final SelectionState interaction;
    public final int flags;

    /**
     * All ten parameters are assigned to fields of the same name and order.
     */
    public TabRowRenderer(boolean selected,
                          Callback tabs,
                          Modifier modifier,
                          boolean enabled,
                          Function2 indicator,
                          Function2 divider,
                          long minWidth,
                          long maxWidth,
                          SelectionState interaction,
                          int flags) {
        this.selected = selected;
        this.tabs = tabs;
        this.modifier = modifier;
        this.enabled = enabled;
        this.indicator = indicator;
        this.divider = divider;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.interaction = interaction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is forced on; rawChanged is only cast.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long maxWidthValue = this.maxWidth;
        SelectionState oldFlags = this.interaction;
        // minWidth and maxWidth are passed as raw long values in that order, followed by the
        // selection state, the composer and the flag word.
        ChipContent.SelectableChip( this.selected, this.tabs,this.modifier,this.enabled,this.indicator,this.divider,this.minWidth, maxWidthValue,oldFlags,composer,updatedFlags);
        return Unit.INSTANCE;
    }
}
