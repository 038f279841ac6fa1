/*
 * Replays one of two screen composables with a captured argument and a stored changed mask, chosen
 * by $r8$classId. The second invoke argument is only unboxed, and the stored mask, with its lowest
 * bit set, is what reaches the callee. The result is always Unit.
 */
package app.components;

import androidx.compose.runtime.Composer;

import app.product.compose.StoreWidgetKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import it.rallenex.rallenex.data.model.SelmeNix;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CardContentLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    /**
     * classId picks what is drawn: 0 draws SelmeNixScreen from a SelmeNix, and any other
     * value draws StoreWidgetList from a List.
     */
    public CardContentLambda(int changed, int classId, Object captured) {
        this.$r8$classId = classId;
        this.f$0 = captured;
        this.f$1 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0: {
                // Setting bit 0 before updateChangedFlags turns a stored 2 into 3; both branches
                // do the same.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1);
                SelmeNixUi.SelmeNixScreen((SelmeNix) this.f$0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any id other than 0 ends up here, so a captured SelmeNix with a wrong id fails the
            // List cast with ClassCastException.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1);
                // The cast is to a raw List, so element types are not checked at this point; any
                // mismatch only shows inside StoreWidgetList.
                StoreWidgetKt.StoreWidgetList((List) this.f$0, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
