/*
 * Replays FiltersComposablesKt.FilterItemList with a captured modifier, item list, header
 * composable, four Function1 callbacks and change flags.
 */
package app.filters2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function2 header;
    public final Function1 onRetry;
    public final Function1 onLoad;
    public final int changed;

    public ListContent(Modifier modifier, List items, Function1 onSelect, Function1 onDismiss, Function2 header, Function1 onRetry, Function1 onLoad, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.header = header;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is forced on the captured flags before updateChangedFlags. The flags argument is
        // only cast, and its value is dropped.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onRetry = this.onRetry;
        Function1 onLoad = this.onLoad;
        // The order onSelect, onDismiss, header, onRetry, onLoad must match the callee, since the
        // four Function1 slots can be swapped without a compile error.
        FiltersComposablesKt.FilterItemList(modifier, items, this.onSelect, onDismiss, header, onRetry, onLoad, composer, i);
        return Unit.INSTANCE;
    }
}
