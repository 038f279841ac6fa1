/*
 * Restart callback that draws the autocomplete list again from the items and result callback
 * captured at construction.
 */
package address.autocomplete;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentFunction implements Function2 {
    public final List items;
    public final int changedFlags;
    public final Function1 result;

    public ListContentFunction(List items, Function1 result, int changedFlags) {
        this.items = items;
        this.result = result;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer passed in is ignored; the stored flags, with the low bit set, are mapped
        // through updateChangedFlags and passed to AutocompleteList.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AutocompleteComposablesKt.AutocompleteList(this.items, this.result, composer, flags);
        return Unit.INSTANCE;
    }
}
