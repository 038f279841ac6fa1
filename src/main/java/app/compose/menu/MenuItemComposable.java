/*
 * Serves two unrelated composables behind one (Composer, Int) callable. Kind 0 draws a menu item
 * via MenuItemWidgetKt.MenuItemWidget, and every other kind draws info badges via
 * CartItemComposablesKt.drawInfoBadges. The untyped first and second fields are cast according to
 * kind, so a caller must pair them with the matching kind.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.cart2.CartItemComposablesKt;

import it.rallenex.rallenex.data.model.MenuItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuItemComposable implements Function2 {
    public final Object first;
    public final Object second;
    public final int changed;
    /** Sceglie quale composable disegnare. */
    public final int kind;

    /**
     * Parameter order differs from field order: kind comes third, between changed and second.
     */
    public MenuItemComposable(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuItemWidgetKt.MenuItemWidget((MenuItem) this.first, (Function1) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, negatives included, lands here and expects a Modifier and a
            // List.
            default: {
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CartItemComposablesKt.drawInfoBadges((Modifier) this.first, (List) this.second, composer, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
