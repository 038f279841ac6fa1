/*
 * Re-runs UiComponents.StyledTextField with the eleven values captured at construction when the
 * composer calls it with a Composer and a change integer. The incoming change value is cast but
 * not used. The flag word comes from the captured flags with bit 0 set, passed through
 * RecomposeScopeImplKt.updateChangedFlags. extraFlags goes on unchanged as the second flag word.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;
import app.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ButtonRenderer implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString text;
    public final int minLines;
    public final int maxLines;
    public final TextStyle textStyle;
    public final int inputType;
    public final String hint;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ButtonRenderer(Modifier modifier, AnnotatedString annotatedText,
                        int minLines, int maxLines, TextStyle textStyle,
                        int inputType, String hint, Function2 trailingContent,
                        boolean enabled, int flags, int extraFlags) {
        this.modifier = modifier;
        this.text = annotatedText;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.inputType = inputType;
        this.hint = hint;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is ORed in before the update, so the callee always receives it set, whatever the
        // captured flags held.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean isEnabled = this.enabled;
        final int oldFlags = this.extraFlags;
        // The arguments follow StyledTextField's parameter order, with composer placed after the
        // last value argument.
        UiComponents.StyledTextField(this.modifier,this.text,this.minLines,this.maxLines,this.textStyle,this.inputType,this.hint,this.trailingContent,isEnabled,composer,updatedFlags,oldFlags);
        return Unit.INSTANCE;
    }
}
