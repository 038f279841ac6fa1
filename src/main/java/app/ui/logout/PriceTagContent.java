package app.ui.logout;

import base.Unit;
import callbacks.Function0;
import composeutil.ComposerUtils;
import richtext.AnnotatedText;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Calls LogoutContent again with the captured texts and callbacks. The argument order must match
 * LogoutContent's parameters, because swapping the two Function0 callbacks would still compile.
 */
public final class PriceTagContent implements Function2 {
    public final AnnotatedText title;
    public final AnnotatedText description;
    public final AnnotatedText cancel;
    public final AnnotatedText logout;
    public final Function0 onLogout;
    public final Function0 onConfirm;
    public final int changed;

    public PriceTagContent(AnnotatedText title, AnnotatedText description, AnnotatedText cancel, AnnotatedText logout, Function0 onLogout, Function0 onConfirm, int changed) {
        this.title = title;
        this.description = description;
        this.cancel = cancel;
        this.logout = logout;
        this.onLogout = onLogout;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The flags argument is ignored. The lowest bit is set on the captured changed value
        // before updateChangedFlags.
        int i = ComposerUtils.updateChangedFlags(changed | 1);
        LogoutScreenKt.LogoutContent(title, description, cancel, logout, onLogout, onConfirm, composer, i);
        return Unit.INSTANCE;
    }
}
