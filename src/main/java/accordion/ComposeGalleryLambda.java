/*
 * Captured restart block for an accordion: it stores the arguments of one AccordionSections call
 * and replays that call with the same items, callbacks and content each time Compose invokes it
 * with a composer.
 */
package accordion;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeGalleryLambda implements Function2 {
    public final List items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function2 content;
    public final int changedBits;

    public ComposeGalleryLambda(List items, Function1 onSelect, Function1 onDismiss, Function2 content, int changedBits) {
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and then discarded. The stored bits are ORed with
        // 1 before updateChangedFlags, so the replayed call always has its lowest changed bit set.
        AccordionKt.AccordionSections(this.items, this.onSelect, this.onDismiss, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
