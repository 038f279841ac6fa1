/*
 * Binds one autocomplete result to a callback, so a later no-argument invoke hands that result to
 * the callback and returns Unit.
 */
package address.autocomplete;

import app.model.address.MapsAutocompleteResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionWrapper implements Function0 {
    public final MapsAutocompleteResult action;
    public final Function1<MapsAutocompleteResult, Unit> result;

    public ActionWrapper(Function1<? super MapsAutocompleteResult, Unit> result, MapsAutocompleteResult action) {
        // The unchecked cast only drops the wildcard; the same callback object is stored.
        this.result = (Function1<MapsAutocompleteResult, Unit>) result;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.result.invoke(this.action);
        return Unit.INSTANCE;
    }
}
