/*
 * Holds every argument of a ClaimContent call so the call can be replayed. invoke takes a Composer
 * and a boxed int and calls ClaimScreenKt.ClaimContent with the stored values, in the same order
 * they were captured. The fields are set once in the constructor and never change, so each replay
 * uses the same texts, cart, labels and callbacks.
 */
package app.claim;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.AddToCart;
import it.rallenex.rallenex.data.model.claim.ClaimHeader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimContentFunction implements Function2 {
    public final boolean flag;
    public final ClaimHeader claimHeader;
    public final AnnotatedString headerText;
    public final AnnotatedString bodyText;
    public final AddToCart addToCart;
    public final AnnotatedString noteText;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final AnnotatedString footerText;
    public final Function0 onPrimaryAction;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function0 onSecondaryAction;
    /**
     * Two words of change flags and a defaults mask. Only changed gets bit 0 forced on in invoke;
     * changed1 goes through updateChangedFlags unmodified, and defaults is passed raw.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ClaimContentFunction(boolean flag, ClaimHeader claimHeader, AnnotatedString headerText, AnnotatedString bodyText,
            AddToCart addToCart, AnnotatedString noteText, String primaryLabel, String secondaryLabel,
            AnnotatedString footerText, Function0 onPrimaryAction, Function1 onFirstChange, Function1 onSecondChange,
            Function0 onSecondaryAction, int changed, int changed1, int defaults) {
        this.flag = flag;
        this.claimHeader = claimHeader;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.addToCart = addToCart;
        this.noteText = noteText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.footerText = footerText;
        this.onPrimaryAction = onPrimaryAction;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into changed sets its lowest bit, so a stored changed of 6 reaches
        // updateChangedFlags as 7. The boxed int argument above is unboxed but otherwise ignored.
        ClaimScreenKt.ClaimContent(this.flag, this.claimHeader, this.headerText, this.bodyText, this.addToCart, this.noteText, this.primaryLabel, this.secondaryLabel, this.footerText, this.onPrimaryAction, this.onFirstChange, this.onSecondChange, this.onSecondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        // Returns Unit because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
