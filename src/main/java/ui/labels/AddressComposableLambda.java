/*
 * Restart block for two composables that each take one item and one Function1: kind 0 renders a
 * Label through renderPictureLabel, and any other value renders an Event through
 * ShortcutBarKt.ShortcutItem. The item is stored untyped and cast only when invoked, so a
 * mismatched item shows up as a ClassCastException during composition.
 */
package ui.labels;

import kotlin.Unit;

import app.compose.shortcut.Event;
import app.compose.shortcut.ShortcutBarKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Label;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable chosen by kind with the captured item and callback.
 */
public final class AddressComposableLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final Function1 callback;
    public final int changed;

    /**
     * Parameters come as item, callback, changed, kind; kind is the last argument.
     */
    public AddressComposableLambda(Object item, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        switch (kind) {
            case 0:
                {
                    // A captured changed of 8 is passed on as updateChangedFlags(9); the flags
                    // handed to invoke are unboxed and ignored.
                    int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabelsWidgetKt.renderPictureLabel((Label) this.item, this.callback, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ShortcutBarKt.ShortcutItem((Event) this.item, this.callback, composer, i2);
                    return Unit.INSTANCE;
                }
        }
    }
}
