package app.filters2;

import base.Unit;
import callbacks.Function0;
import composeutil.ComposerUtils;
import richtext.AnnotatedText;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls FilterFooter again with nine captured values. The order title, onClick, hint, onHint,
 * value, onValue must match its parameters, because a swapped Function0 or AnnotatedText still
 * compiles.
 */
public final class ToggleContent implements Function2 {
    public final Modifier modifier;
    public final AnnotatedText title;
    public final Function0 onClick;
    public final AnnotatedText hint;
    public final Function0 onHint;
    public final AnnotatedText value;
    public final Function0 onValue;
    public final boolean enabled;
    public final int changed;

    public ToggleContent(Modifier modifier, AnnotatedText title, Function0 onClick, AnnotatedText hint, Function0 onHint, AnnotatedText value, Function0 onValue, boolean enabled, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.onClick = onClick;
        this.hint = hint;
        this.onHint = onHint;
        this.value = value;
        this.onValue = onValue;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The flags argument only has to be a non-null Integer. The lowest bit is set on changed.
        int i = ComposerUtils.updateChangedFlags(changed | 1);
        Function0 onClick = this.onClick;
        Function0 onValue = this.onValue;
        boolean enabled = this.enabled;
        FiltersComposablesKt.FilterFooter(modifier, title, onClick, hint, onHint, value, onValue, enabled, composer, i);
        return Unit.INSTANCE;
    }
}
