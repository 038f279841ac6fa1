/*
 * Replays a SearchBar.surfaceContainer call with the composer from the first argument and the
 * thirteen captured arguments in their original order. The first change-flag word gets bit 0 set
 * before updateChangedFlags. The second goes through updateChangedFlags as captured, and the last
 * int is forwarded untouched.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import density.DpSizeValue;
import kotlin.jvm.functions.Function0;
import graphics.Painter;
import app.layout.ButtonStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Re-invokes SearchBar.surfaceContainer with every argument captured at the last composition.
 * Fields are passed in constructor order whatever their names: style holds an AnnotatedString,
 * textAlign a Painter and fontWeight a DpSizeValue.
 */
public final class TextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final long background;
    public final long foreground;
    public final long textColor;
    public final Shape shape;
    public final AnnotatedString style;
    public final Painter textAlign;
    public final long fontSize;
    public final DpSizeValue fontWeight;
    public final ButtonStyle leading;
    public final ButtonStyle trailing;
    public final String label;
    public final Function0 onAction;
    /**
     * Change flags for the first parameter group as the caller passed them; bit 0 is added only
     * when replayed.
     */
    public final int changed;
    /**
     * Change flags for the later parameters, replayed without bit 0 added.
     */
    public final int changed1;
    /**
     * Third int passed to surfaceContainer after the two flag words, forwarded unchanged.
     */
    public final int flags;

    public TextFieldLambda(Modifier modifier, long background, long foreground, long textColor, Shape shape, AnnotatedString style, Painter textAlign, long fontSize, DpSizeValue fontWeight, ButtonStyle leading, ButtonStyle trailing, String label, Function0 onAction, int changed, int changed1, int flags) {
        this.modifier = modifier;
        this.background = background;
        this.foreground = foreground;
        this.textColor = textColor;
        this.shape = shape;
        this.style = style;
        this.textAlign = textAlign;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.leading = leading;
        this.trailing = trailing;
        this.label = label;
        this.onAction = onAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Example: a captured changed of 6 enters updateChangedFlags as 7, while a changed1 of 6
        // enters it as 6.
        int changed0 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function0 onAction = this.onAction;
        int flags = this.flags;
        // p2 plays no part in the flags; all three ints passed here come from the captured fields.
        SearchBar.surfaceContainer(modifier, background, foreground, textColor, shape, style, textAlign, fontSize, fontWeight, leading, trailing, label, onAction, composer, changed0, changed1, flags);
        return Unit.INSTANCE;
    }
}
