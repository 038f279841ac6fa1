/*
 * Restart body for TextFieldKt.TextField. It captures all eighteen arguments of one call, from the
 * modifier through the leading icon, together with the call's two flag words. invoke repeats the
 * call with those values, so the field recomposes with exactly what it was last given.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OutlinedTextFieldContent implements Function2 {
    public final Modifier $modifier;
    public final boolean $limitWidth;
    public final String $value;
    public final Function1 $onValueChange;
    public final boolean $enabled;
    public final androidx.compose.ui.text.TextStyle $textStyle;
    /**
     * A two-argument composable slot, passed in the position just after the text style.
     */
    public final Function2 $content;
    public final Z0.S_2 $visualTransformation;
    public final L.s0_2 $keyboardOptions;
    public final L.r0_2 $keyboardActions;
    public final boolean $singleLine;
    public final int $maxLines;
    public final int $minLines;
    public final D.j $interactionSource;
    public final Shape $shape;
    public final V.g3_2 $colors;
    public final E.o0_2 $contentPadding;
    /**
     * A three-argument composable, passed as TextField's last value argument.
     */
    public final Function3 $leadingIcon;
    /**
     * The first flag word from the original call. It is the one that receives the force bit.
     */
    public final int $changed;
    /**
     * The second flag word, which covers the later parameters. It carries no force bit of its own.
     */
    public final int $changed1;

    /**
     * Nothing here is validated. Values such as maxLines and minLines, and any null references,
     * reach TextField exactly as captured, in this positional order.
     */
    public OutlinedTextFieldContent(Modifier modifier, boolean limitWidth, String value, Function1 onValueChange, boolean enabled, androidx.compose.ui.text.TextStyle textStyle, Function2 content, Z0.S_2 visualTransformation, L.s0_2 keyboardOptions, L.r0_2 keyboardActions, boolean singleLine, int maxLines, int minLines, D.j interactionSource, Shape shape, V.g3_2 colors, E.o0_2 contentPadding, Function3 leadingIcon, int changed, int changed1) {
        this.$modifier = modifier;
        this.$limitWidth = limitWidth;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$content = content;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$leadingIcon = leadingIcon;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        // Only the first word is ORed with 1, because the force bit lives in that word. Both words
        // pass through updateChangedFlags before use.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Without the OR, this word keeps whatever per-parameter states the caller recorded, after
        // the library's adjustment.
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        E.o0_2 contentPadding = this.$contentPadding;
        Function3 function3 = this.$leadingIcon;
        // The argument order must match the constructor's, because both follow TextField's
        // parameter list.
        TextFieldKt.TextField(this.$modifier, this.$limitWidth, this.$value, this.$onValueChange, this.$enabled, this.$textStyle, this.$content, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$maxLines, this.$minLines, this.$interactionSource, this.$shape, this.$colors, contentPadding, function3, $composer, $dirty, $dirty1);
        return Unit.INSTANCE;
    }
}
