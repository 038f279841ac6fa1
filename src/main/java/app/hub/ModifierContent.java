/*
 * Restart lambda that redraws one of two composables with the arguments it captured. Kind 0 calls
 * HomeScreenKt.TopBar, and any other kind calls CardWidgetKt.IconTextRow. The untyped fields are
 * cast back for the chosen kind on each invoke, and the saved flags are recomputed on every call.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.card.CardWidgetKt;

/**
 * The untyped fields are reused across kinds. Kind 0 holds header state plus two Function1
 * callbacks; other kinds hold a Modifier, an androidx.compose.ui.graphics.painter.Painter and a androidx.compose.ui.text.AnnotatedString. The constructor order must match
 * these casts.
 */
public final class ModifierContent implements Function2 {
    public final int kind;
    public final Object modifier;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Arguments arrive in the order modifier, first, second, flags, kind, which differs from the
     * field order: the last int is the kind and the one before it is the flags.
     */
    public ModifierContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.modifier = obj;
        this.first = obj2;
        this.second = obj3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object ic = this.second;
        Object icon = this.first;
        Object below = this.modifier;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the saved flags and passes the result through
                // updateChangedFlags before handing it on; the incoming int is only unboxed.
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.TopBar((HubHeaderState) below, (Function1) icon, (Function1) ic, composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same flag handling as kind 0, so both composables receive flags derived
                // only from what was captured at construction.
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The casts throw ClassCastException if the fields were filled with the kind 0
                // header state and callbacks.
                CardWidgetKt.IconTextRow((Modifier) below, (androidx.compose.ui.graphics.painter.Painter) icon, (androidx.compose.ui.text.AnnotatedString) ic, (Composer) composer2, i3);
                return Unit.INSTANCE;
        }
    }
}
