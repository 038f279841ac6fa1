package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

/**
 * Keeps the arguments of one CardContainer call so the call can be replayed with another Composer.
 */
public final class ButtonContent implements Function2 {
    public final Modifier modifier;
    public final T0.b_2 textStyle;
    public final Button button;
    public final long size;
    public final int flags;
    public final Se.a_2 onClick;
    public final int extraFlags;

    public ButtonContent(Modifier modifier, T0.b_2 textStyle, Button button, long size, int flags, Se.a_2 onClick, int extraFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.button = button;
        this.size = size;
        this.flags = flags;
        this.onClick = onClick;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Here extraFlags, not flags, carries bit 0. flags is an ordinary argument to
        // CardContainer, placed ahead of onClick.
        int updatedChanged = Bh.d_2.F(this.extraFlags | 1);
        CallToActionKt.CardContainer(this.modifier, this.textStyle, this.button, this.size, this.flags, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
