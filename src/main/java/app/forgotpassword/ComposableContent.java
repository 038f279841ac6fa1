/*
 * Holds the eight arguments of one showForgotPasswordForm call, plus its changed flags, so the
 * form can be composed again with whatever Composer this is invoked with. Invoking it forwards the
 * stored values unchanged and returns Unit.
 */
package app.forgotpassword;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;

    public ComposableContent(String firstText, String secondText, String thirdText, String fourthText, String fifthText, Function1 firstCallback, Function1 secondCallback, kotlin.jvm.functions.Function0 action, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object p0, Object p1) {
        // Both arguments are cast before use. The Integer second argument is unboxed and then
        // ignored, so only the stored changed value reaches the flags.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The low bit of changed is always set before the value goes through updateChangedFlags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The eight stored values go in the order the constructor took them. Reordering the
        // constructor without changing this call would swap texts or callbacks of the same type.
        ForgotPasswordScreenKt.showForgotPasswordForm(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstCallback, this.secondCallback, this.action, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
