/*
 * One lambda class serves two composables, chosen by kind. Kind 0 calls applyBarTitle with the
 * payload as an ErrorResponseFailure, and any other kind calls EmptyProductScreen with it as an
 * EmptyProductList. The payload's type must match its kind, or the cast throws a
 * ClassCastException.
 */
package app.dynamictext;

import androidx.compose.runtime.Composer;

import app.architecture.ErrorResponseFailure;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.emptylist.EmptyProductListKt;

import it.rallenex.rallenex.data.model.EmptyProductList;

import kotlin.jvm.functions.Function2;

public final class SwitchableContentLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags first, unlike the field order, so callers must pass
     * flags, then kind, then payload.
     */
    public SwitchableContentLambda(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer composer = (Composer) p0;
        int value = ((java.lang.Number) p1).intValue();
        switch (kind) {
            case 0: {
                // The incoming int is overwritten without being used, and each branch applies bit
                // 0 to the captured flags the same way.
                value = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Object payload = this.payload;
                ScreenEffectsKt.applyBarTitle((ErrorResponseFailure) payload, composer, value);
                return Unit.INSTANCE;
            }
            default: {
                value = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Object payload = this.payload;
                EmptyProductListKt.EmptyProductScreen((EmptyProductList) payload, composer, value);
                return Unit.INSTANCE;
            }
        }
    }
}
