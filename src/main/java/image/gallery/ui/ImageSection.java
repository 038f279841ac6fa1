package image.gallery.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Passes its stored arguments unchanged to AnimatedOverlay.
 */
public final class ImageSection implements Function2 {

    public final Modifier modifier;
    public final int index;
    public final boolean selected;
    public final g0.a_2 state;
    public final int flags;

    public ImageSection(Modifier modifier, int index, boolean selected, g0.a_2 content, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.selected = selected;
        this.state = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).getClass();

        // The stored flags with bit 1 set.
        int i = Bh.d_2.F(this.flags | 1);

        ShowcaseWidgetKt.AnimatedOverlay(this.modifier, this.index, this.selected, this.state, composer2, i);

        return Unit.INSTANCE;
    }
}
