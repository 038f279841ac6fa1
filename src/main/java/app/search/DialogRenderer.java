/*
 * Replays a call to TextFieldKt.TextFieldWithPlaceholder with eighteen captured values when the
 * composer invokes it. Unlike most of the sibling renderers, it passes both flag words through
 * RecomposeScopeImplKt.updateChangedFlags. Only the first flag word gets bit 0 forced on. The
 * result is always Unit.INSTANCE.
 */
package app.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.input.TextFieldOptions;
import app.interaction.SelectionState;
import app.keyboard.ContainerShape;
import app.keyboard.DefaultTextStyles;
import app.layout.ButtonStyle;
import app.text.TextStyle;
import app.ui.kit.SortOption;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogRenderer implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final Function2 leadingContent;
    public final TextFieldOptions options;
    public final ContainerShape containerShape;
    public final DefaultTextStyles defaultTextStyles;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final SelectionState interaction;
    public final Shape shape;
    public final SortOption sortOption;
    public final ButtonStyle style;
    public final Function2 trailingIcon;
    public final Function2 supportingText;
    public final int flags;
    public final int extraFlags;

    /**
     * Fields are assigned by position, not by parameter name: containerColor goes to enabled,
     * isError to singleLine, indicatorColor to shape, focusedTextColor to sortOption and
     * unfocusedTextColor to style.
     */
    public DialogRenderer(String value, Function1 onValueChanged,
                        Modifier modifier, boolean containerColor,
                        TextStyle textStyle, Function2 leadingIcon,
                        TextFieldOptions options, ContainerShape containerShape,
                        DefaultTextStyles defaultTextStyles, boolean isError,
                        int minLines, int maxLines, SelectionState interactionSource,
                        Shape indicatorColor, SortOption focusedTextColor, ButtonStyle unfocusedTextColor,
                        Function2 trailingIcon, Function2 supportingText, int flags,
                        int extraFlags) {
        this.value = value;
        this.onValueChange = onValueChanged;
        this.modifier = modifier;
        this.enabled = containerColor;
        this.textStyle = textStyle;
        this.leadingContent = leadingIcon;
        this.options = options;
        this.containerShape = containerShape;
        this.defaultTextStyles = defaultTextStyles;
        this.singleLine = isError;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.interaction = interactionSource;
        this.shape = indicatorColor;
        this.sortOption = focusedTextColor;
        this.style = unfocusedTextColor;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is added only to the first word; the second is updated as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Both words are recomputed on every call from the immutable fields, so the stored values
        // never change.
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        kotlin.jvm.functions.Function2 trailing = this.trailingIcon;
        Function2 supporting = this.supportingText;
        // The call passes all eighteen values in constructor order, then the composer, then the
        // two updated flag words.
        TextFieldKt.TextFieldWithPlaceholder(this.value,this.onValueChange,this.modifier,this.enabled,this.textStyle,this.leadingContent,this.options,this.containerShape,this.defaultTextStyles,this.singleLine,this.minLines,this.maxLines,this.interaction,this.shape,this.sortOption,this.style,trailing,supporting,composer,updatedFlags,updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
