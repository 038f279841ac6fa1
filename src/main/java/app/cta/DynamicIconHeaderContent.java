/*
 * Captures the arguments of CallToActionKt.MessageRow and calls it again with them when invoked
 * with a Composer, returning Unit. Its fields match the footer variant's one for one, with no size
 * value and with a third flag word; only the target function differs.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconHeaderContent implements Function2 {
    public final Modifier modifier;
    public final DynamicIcon dynamicIcon;
    public final androidx.compose.ui.text.AnnotatedString textStyle;
    public final androidx.compose.ui.text.AnnotatedString iconStyle;
    /**
     * The expand state is fixed at construction; each call uses the captured value, not a later
     * one.
     */
    public final ExpandableDescriptionViewModel.ExpandState expandState;
    public final androidx.compose.ui.text.AnnotatedString tintStyle;
    public final Button button;
    public final Function2 content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    /**
     * onDismiss is forwarded with the other two callbacks; nothing here calls any of them.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int flags;
    public final int extraFlags;
    public final int extraFlags2;

    public DynamicIconHeaderContent(Modifier modifier, DynamicIcon dynamicIcon, androidx.compose.ui.text.AnnotatedString textStyle, androidx.compose.ui.text.AnnotatedString iconStyle, ExpandableDescriptionViewModel.ExpandState expandState, androidx.compose.ui.text.AnnotatedString tintStyle, Button button, Function2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, int flags, int extraFlags, int extraFlags2) {
        this.modifier = modifier;
        this.dynamicIcon = dynamicIcon;
        this.textStyle = textStyle;
        this.iconStyle = iconStyle;
        this.expandState = expandState;
        this.tintStyle = tintStyle;
        this.button = button;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.extraFlags2 = extraFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The Integer argument is unboxed but its value is discarded.
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The first flag word gets bit 0 before normalising, e.g. 0 becomes 1; the second is
        // normalised as given; the third, extraFlags2, skips updateChangedFlags and is passed
        // exactly as stored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        CallToActionKt.MessageRow(this.modifier, this.dynamicIcon, this.textStyle, this.iconStyle, this.expandState, this.tintStyle, this.button, this.content, this.onClick, this.onLongClick, this.onDismiss, composer, updatedChanged, updatedChanged2, this.extraFlags2);
        return Unit.INSTANCE;
    }
}
