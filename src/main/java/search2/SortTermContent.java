/*
 * Stores a sort term and its change callback and replays SortTermSelector with them when Compose
 * invokes it with a composer. The flags passed on are the stored ones with bit 1 set and
 * normalised by updateChangedFlags. The integer argument is unboxed, so it must be non-null, and
 * is then ignored.
 */
package search2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.search.SortTerm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortTermContent implements Function2 {
    public final SortTerm sortTerm;
    public final Function1 onSortChange;
    public final int changedFlags;

    /**
     * The function1 parameter becomes onSortChange and is passed second to SortTermSelector.
     */
    public SortTermContent(SortTerm sortTerm, Function1 function1, int changedFlags) {
        this.sortTerm = sortTerm;
        this.onSortChange = function1;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        SortTerm sortTerm = this.sortTerm;
        Function1 function1 = this.onSortChange;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SortComponentsKt.SortTermSelector(sortTerm, function1, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
