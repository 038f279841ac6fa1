/*
 * Function2 that re-invokes AnimatedOverlay with the captured modifier, index, selected flag and
 * content lambda. The Integer argument is only type-checked, and the changed mask comes from flags
 * | 1 passed through updateChangedFlags.
 */
package image.gallery.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ImageSection implements Function2 {

    public final Modifier modifier;
    public final int index;
    public final boolean selected;
    public final androidx.compose.runtime.internal.ComposableLambda state;
    public final int flags;

    public ImageSection(Modifier modifier, int index, boolean selected, androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.selected = selected;
        // The content lambda is kept in the field named state and passed as AnimatedOverlay's
        // fourth argument.
        this.state = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).getClass();

        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        ShowcaseWidgetKt.AnimatedOverlay(this.modifier, this.index, this.selected, this.state, composer2, i);

        return Unit.INSTANCE;
    }
}
