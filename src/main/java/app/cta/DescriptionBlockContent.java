/*
 * Holds the full argument set of CallToActionKt.ButtonWithIconPosition, including shape, colors,
 * icon side and text style, and calls it again with those values when invoked with a Composer,
 * returning Unit.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.buttonui.IconSide;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import s0.z_2;
import androidx.compose.ui.text.TextStyle;

public final class DescriptionBlockContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final x0.c_2 colors;
    public final z_2 shape;
    public final long size;
    public final Button button;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final IconSide icon;
    public final TextStyle style;
    public final e1.i_2 layout;
    /**
     * This int is not forwarded as a resource ID; it supplies the first changed-flags word.
     */
    public final int titleResId;
    public final int flags;

    public DescriptionBlockContent(Modifier modifier, boolean enabled, x0.c_2 colors, z_2 shape, long size, Button button, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, IconSide icon, TextStyle style, e1.i_2 layout, int titleResId, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.size = size;
        this.button = button;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.style = style;
        this.layout = layout;
        this.titleResId = titleResId;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The first flag word gets bit 0 set before normalising, e.g. 10 becomes 11, while flags
        // is normalised without that bit; both results follow the Composer in that order, so
        // swapping the two constructor ints would change what the callee receives.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.titleResId | 1);
        int updatedChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags);
        CallToActionKt.ButtonWithIconPosition(this.modifier, this.enabled, this.colors, this.shape, this.size, this.button, onClick, this.onLongClick, this.icon, this.style, this.layout, composer, updatedChanged, updatedChanged2);
        return Unit.INSTANCE;
    }
}
