/*
 * Captures every argument of one ProductButton call so that invoking it with a Composer repeats
 * that call, in the same Function2 shape that SkeletonKt hands to updateScope. The constructor
 * only stores its twenty-five values. invoke casts the first argument to Composer, builds three
 * changed words from widthPx, heightPx and paddingPx, and passes them after the composer in that
 * order, with flags last. The second argument's int value is never read, and the call always
 * returns Unit.INSTANCE.
 */
package app.button;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.ButtonStyle;

import app.buttonui.ButtonSize;

import androidx.compose.ui.unit.Dp;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import color.Color2;

import graphics.Painter;

import arrangement.ButtonArrangement;

public final class ButtonLambda implements Function2 {
    public final Button button;
    public final ButtonSize tint;
    public final ButtonStyle behavior;
    /**
     * Despite its name, this holds the first changed-flags word for ProductButton, not a size;
     * invoke sets its low bit before passing it on.
     */
    public final int widthPx;
    /**
     * heightPx and paddingPx are also changed-flags words, like widthPx, but they reach
     * ProductButton through updateChangedFlags without the extra low bit.
     */
    public final int heightPx;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int paddingPx;
    public final Modifier modifier;
    public final Boolean selected;
    public final TextStyle colors;
    public final app.ui.style.TextStyle layout;
    public final app.ui.style.ColorsKt padding;
    public final Integer width;
    public final ButtonArrangement arrangement;
    public final Painter iconStart;
    public final Painter iconEnd;
    public final Color2 spacing;
    public final Dp textColor;
    public final Dp backgroundColor;
    public final boolean loading;
    public final String label;
    public final String subtitle;
    public final boolean visible;
    /**
     * Passed to ProductButton as the final argument exactly as stored, with no updateChangedFlags
     * step.
     */
    public final int flags;

    public ButtonLambda(Button button, Modifier modifier, Boolean selected, TextStyle colors, app.ui.style.TextStyle layout, app.ui.style.ColorsKt padding, Integer width, ButtonArrangement arrangement, Function0 onClick, Function0 onLongClick, Painter iconStart, Painter iconEnd, Color2 spacing, Dp textColor, Dp backgroundColor, ButtonSize tint, ButtonStyle behavior, boolean loading, String label, String subtitle, boolean visible, int widthPx, int heightPx, int paddingPx, int flags) {
        this.button = button;
        this.modifier = modifier;
        this.selected = selected;
        this.colors = colors;
        this.layout = layout;
        this.padding = padding;
        this.width = width;
        this.arrangement = arrangement;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.spacing = spacing;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.tint = tint;
        this.behavior = behavior;
        this.loading = loading;
        this.label = label;
        this.subtitle = subtitle;
        this.visible = visible;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.paddingPx = paddingPx;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts fail fast. A first argument that is not a Composer, or a second that is not an
        // Integer, throws ClassCastException, and a null second argument throws
        // NullPointerException from getClass(); the int itself is never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // OR-ing in 1 sets bit 0, the bit Compose treats as forcing recomposition, on the first
        // word only; for example, widthPx 6 goes into updateChangedFlags as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.widthPx | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.heightPx);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.paddingPx);
        boolean visible = this.visible;
        int flags = this.flags;
        ProductButtonKt.ProductButton(this.button, this.modifier, this.selected, this.colors, this.layout, this.padding, this.width, this.arrangement, this.onClick, this.onLongClick, this.iconStart, this.iconEnd, this.spacing, this.textColor, this.backgroundColor, this.tint, this.behavior, this.loading, this.label, this.subtitle, visible, composer, changedFlags, changedFlags1, changedFlags2, flags);
        return Unit.INSTANCE;
    }
}
