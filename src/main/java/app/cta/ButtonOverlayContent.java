/*
 * Captures every argument of CallToActionKt.ButtonWithIcon, including both click callbacks, the
 * icon side and the text style, and calls that function again with them whenever it is invoked
 * with a Composer.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.buttonui.IconSide;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class ButtonOverlayContent implements Function2 {
    public final Modifier modifier;
    /**
     * enabled is forwarded as it is; this object adds no behaviour of its own to it.
     */
    public final boolean enabled;
    public final x0.c_2 colors;
    public final long size;
    public final Button button;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final IconSide icon;
    public final TextStyle style;
    public final e1.i_2 layout;
    public final int flags;

    public ButtonOverlayContent(Modifier modifier, boolean enabled, x0.c_2 colors, long size, Button button, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, IconSide icon, TextStyle style, e1.i_2 layout, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.size = size;
        this.button = button;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.style = style;
        this.layout = layout;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The single flags field becomes the changed argument with bit 0 forced on, e.g. 0 becomes
        // 1 and 6 becomes 7, before updateChangedFlags normalises it; the Integer argument is
        // unboxed and dropped, so passing anything else throws ClassCastException.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CallToActionKt.ButtonWithIcon(this.modifier, this.enabled, this.colors, this.size, this.button, onClick, this.onLongClick, this.icon, this.style, this.layout, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
