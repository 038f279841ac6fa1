/*
 * Replays ChipContent.ChipWithIcon with a captured index, modifier, two colours, elevation,
 * content, header and shape. The flag word is built from the captured flags with bit 0 set. It
 * passes the flag word third, not last, because ChipWithIcon's parameter order puts it there.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.runtime.ComposableLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SectionRenderer implements Function2 {
    public final int sectionIndex;
    public final Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final float elevation;
    public final Function3 content;
    public final Function2 header;
    public final ComposableLambda shape;
    public final int flags;

    /**
     * The constructor takes elevation, index and flags first, and header and content last; fields
     * are assigned by name.
     */
    public SectionRenderer(float elevation, int sectionIndex, int flags,
                           long startColor, long endColor, Modifier modifier,
                           ComposableLambda shape, Function2 header, Function3 content) {
        this.sectionIndex = sectionIndex;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.elevation = elevation;
        this.content = content;
        this.header = header;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is forced on before updating; rawChanged is only cast.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableLambda lambdaShape = this.shape;
        Function3 mContent = this.content;
        // The argument order follows ChipWithIcon: elevation, index, flag word, both colours,
        // composer, modifier, shape, header, content.
        ChipContent.ChipWithIcon(
                this.elevation, this.sectionIndex, updatedFlags, this.startColor, this.endColor, composer, this.modifier,
                lambdaShape, this.header, mContent);
        return Unit.INSTANCE;
    }
}
