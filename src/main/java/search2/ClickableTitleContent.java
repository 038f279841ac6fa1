package search2;

import Fe.G_2;

import Se.a_2;

import T0.b_2;

import Bh.d_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs ShowMoreTag with the captured modifier, title, style and click handler.
 */
public final class ClickableTitleContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final b_2 textStyle;
    public final a_2 onClick;
    public final int changedFlags;

    public ClickableTitleContent(Modifier modifier, String title, b_2 textStyle, a_2 onClick, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        // getClass only makes a null argument throw. The flag value itself is never read.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        String title = this.title;
        b_2 textStyle = this.textStyle;
        a_2 onClick = this.onClick;
        // The low bit is forced on first. For example, 2 becomes 3.
        int changedFlags = d_2.F(this.changedFlags | 1);
        FilterComponents.ShowMoreTag(modifier, title, textStyle, onClick, composer, changedFlags);
        return G_2.a;
    }
}
