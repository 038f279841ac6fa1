/*
 * Runs StoreWidgetContent again with a captured state, item supplier and action callback when the
 * composition asks for it. invoke returns Unit and reads only its first argument, as the Composer.
 */
package app.product.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductSectionLambda implements Function2 {
    public final StoreUiState $data;
    public final Function0 $appleHealthSectionItems;
    public final Function1 $onAction;
    public final int $$changed;

    public ProductSectionLambda(StoreUiState storeState, Function0 function0, Function1 function1, int changed) {
        this.$data = storeState;
        this.$appleHealthSectionItems = function0;
        this.$onAction = function1;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from the captured $$changed with bit 0 set; for example, 2 becomes 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ManualProductScreenKt.StoreWidgetContent(this.$data, this.$appleHealthSectionItems, this.$onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
