/*
 * Composes the logout modal from a LogoutModalScreen. Its title, description, cancel and logout
 * strings become AnnotatedStrings via toTextSpan. These go into LogoutScreenKt.LogoutContent
 * together with onConfirm and a remembered LogoutFunctionReference built from the controller. A
 * null screen composes nothing.
 */
package app.ui.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import references.ActionFunction;
import androidx.compose.ui.text.AnnotatedString;
import app.text.StringExtKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.screen.LogoutModalScreen;

import kotlin.jvm.functions.Function2;

public final class LogoutModalContent implements Function2 {
    public final LogoutModalScreen screen;
    public final LogoutViewModel controller;
    public final Function0<Unit> onConfirm;

    public LogoutModalContent(LogoutModalScreen screen, LogoutViewModel controller, Function0<Unit> onConfirm) {
        this.screen = screen;
        this.controller = controller;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // If the low two bits of the flags are exactly 2 and composer.getSkipping() is true, nothing is
        // composed here.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogoutModalScreen logoutModalScreen = screen;
            // With a null screen no replace group is opened, so the start and end calls below stay
            // paired within this branch.
            if (logoutModalScreen != null) {
                AnnotatedString titleText = StringExtKt.toTextSpan(logoutModalScreen.title);
                AnnotatedString descriptionText = StringExtKt.toTextSpan(logoutModalScreen.description);
                AnnotatedString cancelText = StringExtKt.toTextSpan(logoutModalScreen.cancel);
                AnnotatedString logoutText = StringExtKt.toTextSpan(logoutModalScreen.logout);
                // The fixed group key lets the remembered reference be found in the same slot
                // across recompositions.
                composer.startReplaceGroup(507203316);
                LogoutViewModel controller = this.controller;
                // A new LogoutFunctionReference is stored only when composer.l reports the
                // controller as changed or composer.rememberedValue() returns Composer.a_2.a. Otherwise the
                // stored reference is reused, so onLogout keeps its identity.
                boolean changed = composer.changedInstance(controller);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.a_2.a) {
                    remembered = new LogoutFunctionReference(controller);
                    composer.updateRememberedValue(remembered);
                }
                // The stored value is cast to ActionFunction here and to Function0 in the call
                // below, so LogoutFunctionReference must be usable as both.
                ActionFunction logoutAction = (ActionFunction) remembered;
                composer.endReplaceGroup();
                // Passes changed flags 0 instead of deriving them from flagsArg, so the callee
                // gets no change information for its arguments.
                LogoutScreenKt.LogoutContent(titleText, descriptionText, cancelText, logoutText, (Function0) logoutAction, onConfirm, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
