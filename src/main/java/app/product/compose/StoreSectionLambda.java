/*
 * Captures a Store, an action callback and the changed flags so that a later invoke can call
 * StoreWidget with the same inputs. The Composer arrives as the first argument and the second
 * argument is not read. The call's flags derive from the captured value with bit 0 set.
 */
package app.product.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import it.rallenex.rallenex.data.model.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreSectionLambda implements Function2 {
    public final Store $data;
    public final Function1 $onAction;
    public final int $$changed;

    public StoreSectionLambda(Store store, Function1 function1, int changed) {
        this.$data = store;
        this.$onAction = function1;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Recomposes the store widget with the captured arguments.
        ManualProductScreenKt.StoreWidget(this.$data, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
