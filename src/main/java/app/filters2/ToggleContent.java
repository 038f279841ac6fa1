/*
 * Re-renders the filter footer through FiltersComposablesKt.FilterFooter. It passes the captured
 * modifier, the text-and-callback pairs and the enabled flag, with change flags rewritten on each
 * invoke.
 */
package app.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls FilterFooter again with nine captured values. The order title, onClick, hint, onHint,
 * value, onValue must match its parameters, because a swapped Function0 or AnnotatedString still
 * compiles.
 */
public final class ToggleContent implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString title;
    public final Function0 onClick;
    public final AnnotatedString hint;
    public final Function0 onHint;
    public final AnnotatedString value;
    public final Function0 onValue;
    /**
     * Passed straight to FilterFooter; nothing here gates a callback on it.
     */
    public final boolean enabled;
    public final int changed;

    public ToggleContent(Modifier modifier, AnnotatedString title, Function0 onClick, AnnotatedString hint, Function0 onHint, AnnotatedString value, Function0 onValue, boolean enabled, int changed) {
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
        // Flags for the callee come from the captured changed value with bit 0 set. The incoming
        // argument is only cast to Integer and fails on null or any other type.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onClick = this.onClick;
        Function0 onValue = this.onValue;
        boolean enabled = this.enabled;
        // enabled follows the three text-callback pairs, then come the Composer and the rewritten
        // flags last.
        FiltersComposablesKt.FilterFooter(modifier, title, onClick, hint, onHint, value, onValue, enabled, composer, i);
        return Unit.INSTANCE;
    }
}
