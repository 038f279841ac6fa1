package search2;

import Fe.G_2;

import Se.a_2;

import T0.b_2;

import Bh.d_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs filterTitleHeader with the captured modifier, style, selection state and handler.
 */
public final class SelectableContent implements Function2 {
    public final Modifier modifier;
    public final b_2 textStyle;
    public final boolean selected;
    public final a_2 onClick;
    public final int changedFlags;

    public SelectableContent(Modifier modifier, b_2 textStyle, boolean selected, a_2 onClick, int changedFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        // getClass only makes a null argument throw. The value passed in is never read.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        b_2 textStyle = this.textStyle;
        boolean selected = this.selected;
        a_2 onClick = this.onClick;
        // The low bit is forced on before d_2.F. For example, 0 becomes 1.
        int changedFlags = d_2.F(this.changedFlags | 1);
        FilterTitleComponentsKt.filterTitleHeader(modifier, textStyle, selected, onClick, composer, changedFlags);
        return G_2.a;
    }
}
