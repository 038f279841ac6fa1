/*
 * Calls one of two chip composables again with arguments captured at construction, in the
 * (Composer, Int) shape Compose uses for restartable content. The kind field picks the chip: 0
 * draws an address chip and any other value draws a filter-term chip. The content and argument
 * fields are cast to match that choice, so they must be built with the matching types.
 */
package address.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.model.address.MapsAutocompleteResult;
import androidx.compose.runtime.RecomposeScopeImplKt;
import it.rallenex.rallenex.data.model.search.FilterTerm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import search2.FilterTermComponentsKt;

public final class ContentWrapperFunction implements Function2 {
    /**
     * Only 0 is special-cased in invoke, so 1, 2 or any other value all mean the filter-term chip.
     */
    public final int kind;
    public final Object argument;
    public final Object content;
    public final int changedFlags;

    public ContentWrapperFunction(Object content, int changedFlags, int kind, Object argument) {
        this.kind = kind;
        this.content = content;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.intValue();
                // The incoming Integer is unboxed and ignored; the stored flags, with the low bit
                // set, go through updateChangedFlags instead.
                int addressFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AutocompleteComposablesKt.AddressChip((MapsAutocompleteResult) this.content, (Modifier) this.argument, composer, addressFlags);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int filterFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FilterTermComponentsKt.FilterTermChip((FilterTerm) this.content, (Function0) this.argument, composer, filterFlags);
                return Unit.INSTANCE;
        }
    }
}
