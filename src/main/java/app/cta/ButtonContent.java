/*
 * Keeps the inputs for CallToActionKt.CardContainer and calls it again with them when invoked with
 * a Composer, returning Unit.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.text.AnnotatedString textStyle;
    public final Button button;
    public final long size;
    public final int flags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int extraFlags;

    public ButtonContent(Modifier modifier, androidx.compose.ui.text.AnnotatedString textStyle, Button button, long size, int flags, kotlin.jvm.functions.Function0 onClick, int extraFlags) {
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
        // Only extraFlags feeds the changed-flags argument, with bit 0 set first (e.g. 8 becomes
        // 9); flags is forwarded as an ordinary parameter beside size, and the Integer argument is
        // unboxed but otherwise ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
        // The stored onClick is passed straight through, so the callee receives the same callback
        // instance on every call.
        CallToActionKt.CardContainer(this.modifier, this.textStyle, this.button, this.size, this.flags, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
