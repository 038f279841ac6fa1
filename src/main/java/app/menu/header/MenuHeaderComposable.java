/*
 * Restart lambda for the menu header's main layout. It stores every argument of MenuHeaderContent,
 * including a nested content lambda, and replays them with the saved changed flags when Compose
 * runs the scope again.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.RecomposeScopeImplKt;

import it.rallenex.rallenex.data.model.MenuHeader;

import kotlin.jvm.functions.Function2;

// Lambda of Menu Header UI
public final class MenuHeaderComposable implements Function2 {
    public final MenuHeader.Style style;
    public final MenuHeader.BorderStyle headerBorderStyle;
    public final long headerColor;
    public final String headerId;
    public final AnnotatedString headerLabel;
    public final AnnotatedString leadingContent;
    public final AnnotatedString trailingContent;
    /**
     * Nested composable slot passed straight through to MenuHeaderContent; this class never
     * invokes it itself.
     */
    public final Function2 mainContent;
    /**
     * Changed flags from the original call. Invoke sets bit 0 on them before passing them on, so
     * the replay always recomposes.
     */
    public final int changed;

    /**
     * The constructor's parameter order matches both the field order and MenuHeaderContent's
     * argument order, with the flags last.
     */
    public MenuHeaderComposable(MenuHeader.Style style, MenuHeader.BorderStyle borderStyle, long j, String str, AnnotatedString annotatedText, AnnotatedString annotatedText2, AnnotatedString annotatedText3, Function2 function2, int i) {
        this.style = style;
        this.headerBorderStyle = borderStyle;
        this.headerColor = j;
        this.headerId = str;
        this.headerLabel = annotatedText;
        this.leadingContent = annotatedText2;
        this.trailingContent = annotatedText3;
        this.mainContent = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        MenuHeaderWidgetKt.MenuHeaderContent(this.style, this.headerBorderStyle, this.headerColor, this.headerId, this.headerLabel, this.leadingContent, this.trailingContent, this.mainContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
