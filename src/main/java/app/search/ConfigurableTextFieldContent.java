/*
 * Restart body for StyledTextField. It keeps every argument of one StyledTextField call, plus that
 * call's two flag words. When invoked with a composer, it repeats the call with the same values
 * and forces the body to run.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigurableTextFieldContent implements Function2 {
    public final int $horizontalTextPadding;
    public final Modifier $modifier;
    public final androidx.compose.ui.text.TextStyle $style;
    public final int $textStyle;
    public final AnnotatedString $value;
    public final int $verticalTextPadding;
    public final String $text;
    public final Function2 $content;
    public final boolean $enabled;
    /**
     * The flag word the original caller passed. It is replayed with its lowest bit set.
     */
    public final int $changed;
    /**
     * Passed back untouched as the final argument of the call.
     */
    public final int $default;

    /**
     * The arguments are stored and replayed in positional order, so their order here must match
     * the parameter order used in invoke.
     */
    public ConfigurableTextFieldContent(Modifier modifier, AnnotatedString annotatedText, int i, int i1, androidx.compose.ui.text.TextStyle textStyle, int i2, String text, Function2 content, boolean enabled, int i3, int i4) {
        this.$modifier = modifier;
        this.$value = annotatedText;
        this.$horizontalTextPadding = i;
        this.$verticalTextPadding = i1;
        this.$style = textStyle;
        this.$textStyle = i2;
        this.$text = text;
        this.$content = content;
        this.$enabled = enabled;
        this.$changed = i3;
        this.$default = i4;
    }

    @Override
    public final Object invoke(Object composerObject, Object stableMarker) {
        Composer $composer = (Composer) composerObject;
        int $dirty;
        // ORing in 1 sets the lowest, force bit, so the repeated call does not skip. The result of
        // updateChangedFlags then replaces the caller's original word.
        $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SpannedTextFieldKt.StyledTextField(this.$modifier, this.$value, this.$horizontalTextPadding, this.$verticalTextPadding, this.$style, this.$textStyle, this.$text, this.$content, this.$enabled, $composer, $dirty, this.$default);
        return Unit.INSTANCE;
    }
}
