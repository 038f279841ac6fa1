/*
 * Captures the full argument list of one LabeledTextField.showLabeledTextField call and replays it
 * when invoked with a Composer and an int. The int argument is only unboxed, so a non-Integer
 * value throws ClassCastException. Two changed words are kept because the call takes both changed
 * and changed1, plus one defaults word.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.buttonui.ButtonVariant;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shapes.ContainerShape;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Each field is final and set once in the constructor, so one instance always replays the same
 * arguments; a different value needs a new instance.
 */
public final class TabBarLambda implements Function2 {
    public final ButtonVariant $colors;
    public final Function3 $content;
    public final ButtonVariant $labelColors;
    public final boolean $enabled;
    public final int $maxLines;

    public final AnnotatedString $supportingText;
    public final Function2 $suffix;
    public final String $text;

    public final ContainerShape $textStyle;
    public final Function2 $trailingAction;
    public final Function1 $onValueChange;
    public final Function1 $onFocusChange;
    public final Modifier $modifier;
    public final AnnotatedString $placeholder;
    public final AnnotatedString $leadingContent;
    public final AnnotatedString $trailingContent;

    public final long $unfocusedColor;

    public final long $focusedColor;

    public final long $disabledColor;
    public final long $containerColor;

    /**
     * $$changed and $$changed1 are the two changed-flag words forwarded to showLabeledTextField;
     * only the first gets bit 0 set on invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The parameter order differs from the field declaration order. Several arguments share a
     * type: three AnnotatedString, two ButtonVariant, four long colors and two Function1. A swapped
     * position still compiles and silently passes the wrong value.
     */
    public TabBarLambda(Modifier modifier, AnnotatedString leadingContent, AnnotatedString trailingContent, String text, AnnotatedString supportingText, boolean enabled, int maxLines, ContainerShape textStyle, ButtonVariant colors, Function3 content, AnnotatedString placeholder, ButtonVariant labelColors, Function2 suffix,
                 Function1 onValueChange, Function1 onFocusChange, long containerColor, long focusedColor, long unfocusedColor, long disabledColor, Function2 trailingAction, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$text = text;
        this.$supportingText = supportingText;
        this.$enabled = enabled;
        this.$maxLines = maxLines;
        this.$textStyle = textStyle;
        this.$colors = colors;
        this.$content = content;
        this.$placeholder = placeholder;
        this.$labelColors = labelColors;
        this.$suffix = suffix;
        this.$onValueChange = onValueChange;
        this.$onFocusChange = onFocusChange;
        this.$containerColor = containerColor;
        this.$focusedColor = focusedColor;
        this.$unfocusedColor = unfocusedColor;
        this.$disabledColor = disabledColor;
        this.$trailingAction = trailingAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced only on the first word: a stored $$changed of 0 becomes
        // updateChangedFlags(1), while a stored $$changed1 of 0 is passed as
        // updateChangedFlags(0).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function2 trailingAction = this.$trailingAction;
        // The defaults word is forwarded as stored, without going through updateChangedFlags.
        int defaults = this.$$default;
        // Fields are passed in exactly the constructor's parameter order. The long colors go as
        // containerColor, focusedColor, unfocusedColor, disabledColor, and leadingContent,
        // trailingContent, supportingText and placeholder keep their slots. The composer, both
        // changed words and defaults follow.
        LabeledTextField.showLabeledTextField(this.$modifier, this.$leadingContent, this.$trailingContent, this.$text, this.$supportingText, this.$enabled, this.$maxLines, this.$textStyle, this.$colors, this.$content, this.$placeholder, this.$labelColors, this.$suffix, this.$onValueChange, this.$onFocusChange, this.$containerColor, this.$focusedColor, this.$unfocusedColor, this.$disabledColor, trailingAction, composer, changed, changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
