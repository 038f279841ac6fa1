/*
 * Function2 that re-runs ShowcaseCard with the values captured at construction, so the card can be
 * recomposed from a stored lambda. invoke casts its first argument to Composer, only checks that
 * the second is an Integer, and builds the changed mask by passing flags | 1 through
 * updateChangedFlags.
 */
package image.gallery.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import s0.z_2;

public final class CartContentSection implements Function2 {

    public final List items;
    public final kotlin.jvm.functions.Function0 listState;
    public final z_2 state;
    public final androidx.compose.ui.text.AnnotatedString title;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final androidx.compose.ui.text.AnnotatedString action;
    public final int flags;
    public final Modifier modifier;
    public final boolean expanded;

    /**
     * containerColor is kept in the field named state, and ShowcaseCard receives it in that
     * position, just before listState.
     */
    public CartContentSection(
            Modifier modifier,
            androidx.compose.ui.text.AnnotatedString title,
            androidx.compose.ui.text.AnnotatedString subtitle,
            boolean expanded,
            List items,
            androidx.compose.ui.text.AnnotatedString action,
            z_2 containerColor,
            kotlin.jvm.functions.Function0 listState,
            int flags
    ) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.items = items;
        this.action = action;
        this.state = containerColor;
        this.listState = listState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).getClass();

        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        // Arguments go in constructor order (modifier, title, subtitle, expanded, items, action,
        // state, listState), followed by the composer and the derived mask.
        ShowcaseWidgetKt.ShowcaseCard(
                this.modifier, this.title, this.subtitle, this.expanded, this.items, this.action, state, listState,
                composer2, i
        );

        return Unit.INSTANCE;
    }
}
