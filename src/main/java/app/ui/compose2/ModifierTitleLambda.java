/*
 * Restart lambda shared by two composables and selected by kind. Kind 0 calls
 * StoreScreenKt.StoreTitle with a Modifier and a String. Any other kind calls
 * TitleUiKt.TitleSection with a Title and a Function1. The incoming changed value is unboxed but
 * ignored.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.feature.widget.TitleUiKt;

import it.rallenex.rallenex.data.model.Title;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierTitleLambda implements Function2 {
    public final Object modifierOrTitle;
    public final Object callbackOrText;
    public final int changed;
    public final int kind;

    /**
     * Constructor order is modifierOrTitle, changed, kind, callbackOrText; kind is third, not
     * first.
     */
    public ModifierTitleLambda(Object modifierOrTitle, int changed, int kind, Object callbackOrText) {
        this.kind = kind;
        this.changed = changed;
        this.modifierOrTitle = modifierOrTitle;
        this.callbackOrText = callbackOrText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Flags come from the captured changed word with bit 0 set, the same in both
                // branches.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StoreScreenKt.StoreTitle((Modifier) this.modifierOrTitle, (String) this.callbackOrText, composer, flags);
                return Unit.INSTANCE;
            // Every nonzero kind lands here, so the captured objects must then be a Title and a
            // Function1, or the casts throw ClassCastException.
            default:
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleUiKt.TitleSection((Title) this.modifierOrTitle, (Function1) this.callbackOrText, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
