/*
 * Calls CallToActionKt.CallToActionContent again with a stored modifier, call-to-action, index and
 * two callbacks whenever invoked with a Composer.
 */
package app.cta;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CallToAction;

import kotlin.jvm.functions.Function2;

public final class CallToActionContent implements Function2 {
    public final Modifier modifier;
    public final CallToAction callToAction;
    /**
     * index is forwarded as it is; no range is checked here.
     */
    public final int index;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int flags;
    public final int extraFlags;

    public CallToActionContent(Modifier modifier, CallToAction callToAction, int index, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int flags, int extraFlags) {
        this.modifier = modifier;
        this.callToAction = callToAction;
        this.index = index;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // flags gets bit 0 set and is normalised into the changed argument, while extraFlags is
        // passed after it untouched; e.g. flags 2 and extraFlags 4 reach the callee as
        // updateChangedFlags(3) and 4.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CallToActionKt.CallToActionContent(this.modifier, this.callToAction, this.index, this.onClick, this.onLongClick, composer, updatedChanged, this.extraFlags);
        return Unit.INSTANCE;
    }
}
