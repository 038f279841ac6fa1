/*
 * Replays a call to ChipContent.ChipLayout with ten captured values when the composer invokes it.
 * The flag word comes from the captured flags with bit 0 set, passed through updateChangedFlags.
 * There is no second flag word.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.foundation.ScrollPosition;
import app.runtime.ComposableLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds ten captured values and replays them into ChipContent.ChipLayout.
 */
public final class ContentHostRenderer implements Function2 {
    public final int columns;
    public final Function3 content;
    public final Modifier modifier;
    public final long color;
    public final long contentColor;
    public final float elevation;
    public final Function2 footer;
    public final ComposableLambda shape;
    public final ScrollPosition padding;
    public final int flags;

    /**
     * containerColor is stored in color and scrollPadding in padding; every other parameter is
     * stored under a field of the same name.
     */
    public ContentHostRenderer(int columns, Function3 content, Modifier modifier, long containerColor,
                               long contentColor, float elevation, Function2 footer, ComposableLambda shape,
                               ScrollPosition scrollPadding, int flags) {
        this.columns = columns;
        this.content = content;
        this.modifier = modifier;
        this.color = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.footer = footer;
        this.shape = shape;
        this.padding = scrollPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // The rawChanged argument is ignored; only the captured flags, with bit 0 added, reach
        // ChipLayout.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableLambda lambdaShape = this.shape;
        ScrollPosition oldFlags = this.padding;
        // The eleven arguments keep the constructor's order, with the composer and flag word at
        // the end.
        ChipContent.ChipLayout(
                this.columns, this.content, this.modifier, this.color, this.contentColor, this.elevation,
                this.footer, lambdaShape, oldFlags, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
