package app.compose.shortcut;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.ShortcutBar;

import kotlin.jvm.functions.Function2;

import m6.ComposerSetter;

import app.fixtures.BirthDateBackspaceListener;

import app.checkout.viewmodel.EditOrderCheckoutViewModel;

/**
 * kind picks the call: 0 expects a ShortcutBar, 1 a g0.a_2, anything else an
 * EditOrderCheckoutViewModel. A target of the wrong type throws ClassCastException.
 */
public final class ComposeCallRouter implements Function2 {

    public final int kind;

    public final Object target;
    public final int changedBits;

    /**
     * Argument order is changed, kind, target. This differs from the field order.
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
                // Unboxing and getClass both only reject a null changed value.
                changed.intValue();
                flags = Bh.d_2.F(this.changedBits | 0x1);
                ShortcutBarKt.ShortcutBarScreen((ShortcutBar) this.target, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                flags = Bh.d_2.F(this.changedBits | 0x1);
                BirthDateBackspaceListener.a((g0.a_2) this.target, composer, flags);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                flags = Bh.d_2.F(this.changedBits | 0x1);
                ComposerSetter.f((EditOrderCheckoutViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
