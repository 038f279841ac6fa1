/*
 * One Function2 class serves three composable restart paths. The constructor fixes a kind, a
 * target and the original changed bits. Each invocation casts the target and re-enters the
 * matching composable with the current composer. Every branch computes its flags the same way, so
 * only the callee and the target's expected type differ between them.
 */
package app.compose.shortcut;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.ShortcutBar;

import kotlin.jvm.functions.Function2;

import m6.ComposerSetter;

import app.fixtures.BirthDateBackspaceListener;

import app.checkout.viewmodel.EditOrderCheckoutViewModel;

/**
 * kind picks the call: 0 expects a ShortcutBar, 1 a androidx.compose.runtime.internal.ComposableLambda, anything else an
 * EditOrderCheckoutViewModel. A target of the wrong type throws ClassCastException.
 */
public final class ComposeCallRouter implements Function2 {

    public final int kind;

    public final Object target;
    /**
     * These are the original changed bits of the restarted call. The incoming changed argument is
     * only unboxed or passed to getClass, so a null argument throws NullPointerException.
     */
    public final int changedBits;

    /**
     * The parameter order differs from the field order: changed comes first and is stored as
     * changedBits.
     */
    public ComposeCallRouter(final int changed, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        int flags;
        switch (this.kind) {
            case 0:
                changed.intValue();
                // Setting the lowest bit before updateChangedFlags marks the restarted call; for
                // example, changedBits 6 becomes 7.
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                ShortcutBarKt.ShortcutBarScreen((ShortcutBar) this.target, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                BirthDateBackspaceListener.a((androidx.compose.runtime.internal.ComposableLambda) this.target, composer, flags);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                ComposerSetter.rememberedValue((EditOrderCheckoutViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
