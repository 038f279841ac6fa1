/*
 * Holds the arguments of CallToActionKt.MessageSurface, including a size value but no third flag
 * word, and calls that function with them whenever invoked with a Composer. It matches the block
 * variant field for field and differs only in the function it calls.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconRowContent implements Function2 {
    public final Modifier modifier;
    public final DynamicIcon dynamicIcon;
    public final androidx.compose.ui.text.AnnotatedString textStyle;
    public final androidx.compose.ui.text.AnnotatedString iconStyle;
    public final ExpandableDescriptionViewModel.ExpandState expandState;
    public final androidx.compose.ui.text.AnnotatedString tintStyle;
    /**
     * size is a long passed through unchanged; no unit or range is checked here.
     */
    public final long size;
    public final Button button;
    /**
     * The nested content and the three callbacks are held by reference and only forwarded; none is
     * called here.
     */
    public final Function2 content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int flags;
    public final int extraFlags;

    public DynamicIconRowContent(Modifier modifier, DynamicIcon dynamicIcon, androidx.compose.ui.text.AnnotatedString textStyle, androidx.compose.ui.text.AnnotatedString iconStyle, ExpandableDescriptionViewModel.ExpandState expandState, androidx.compose.ui.text.AnnotatedString tintStyle, long size, Button button, Function2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, int flags, int extraFlags) {
        this.modifier = modifier;
        this.dynamicIcon = dynamicIcon;
        this.textStyle = textStyle;
        this.iconStyle = iconStyle;
        this.expandState = expandState;
        this.tintStyle = tintStyle;
        this.size = size;
        this.button = button;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // A non-Integer second argument throws ClassCastException at the unboxing, though its
        // value is unused.
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // flags gets bit 0 set, e.g. 6 becomes 7; both flag words are then normalised by
        // updateChangedFlags and passed after the Composer, flags first and extraFlags second.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        CallToActionKt.MessageSurface(this.modifier, this.dynamicIcon, this.textStyle, this.iconStyle, this.expandState, this.tintStyle, this.size, this.button, this.content, this.onClick, this.onLongClick, this.onDismiss, composer, updatedChanged, updatedChanged2);
        return Unit.INSTANCE;
    }
}
