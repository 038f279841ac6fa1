/*
 * Stores every argument of one SubscriptionBoxSurface call so the Compose runtime can repeat that
 * call on recomposition. invoke only type-checks the Integer it receives and recomputes the two
 * change-flag words. It then passes the fourteen stored values, the composer and both flag words
 * to SubscriptionBoxSurface, in the order they were captured.
 */
package app.ui.content2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import Bh.d_2;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs the subscription box surface composable with the captured arguments.
 */
public final class ListItemContent implements Function2 {
    public final Modifier modifier;
    /**
     * The colors are primitive longs, so each is fixed at construction; the AnnotatedString and function
     * fields are held by reference.
     */
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final AnnotatedString titleContent;
    public final AnnotatedString subtitleContent;
    public final String label;
    public final AnnotatedString iconContent;
    public final AnnotatedString trailingContent;
    public final String contentDescription;
    public final String tag;
    public final AnnotatedString actionContent;
    /**
     * Passed through to SubscriptionBoxSurface as given; this class never invokes these functions.
     */
    public final Function2 leadingContent;
    public final Function2 trailingIcon;
    /**
     * $changed and $changed1 are the two change-flag words of the captured call; invoke sets bit 0
     * only on $changed.
     */
    public final int $changed;
    public final int $changed1;

    public ListItemContent(Modifier modifier, long containerColor, long contentColor, long borderColor,
            AnnotatedString titleContent, AnnotatedString subtitleContent, String label, AnnotatedString iconContent, AnnotatedString trailingContent,
            String contentDescription, String tag, AnnotatedString actionContent, Function2 leadingContent,
            Function2 trailingIcon, int $changed, int $changed1) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
        this.label = label;
        this.iconContent = iconContent;
        this.trailingContent = trailingContent;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.actionContent = actionContent;
        this.leadingContent = leadingContent;
        this.trailingIcon = trailingIcon;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        ((Integer) var2).getClass();
        // Bit 0 is forced on the first word only, so $changed 8 becomes 9, for example, while
        // $changed1 goes to updateChangedFlags as stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // The argument order must match SubscriptionBoxSurface's parameters exactly, because
        // neighbouring parameters share types (three longs and several AnnotatedStrings and
        // Strings) and a swap would still compile.
        SubscriptionBoxKt.SubscriptionBoxSurface(
                this.modifier, this.containerColor,
                this.contentColor,
                this.borderColor,
                this.titleContent,
                this.subtitleContent,
                this.label,
                this.iconContent,
                this.trailingContent,
                this.contentDescription,
                this.tag,
                this.actionContent,
                this.leadingContent,
                this.trailingIcon,
                composer,
                updatedChanged,
                updatedChanged1
        );
        return Unit.INSTANCE;
    }
}
