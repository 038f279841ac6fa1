/*
 * Restart callback for the search bar. It holds every SearchBarContent argument captured at
 * construction and, when invoked with a Composer, calls SearchBarContent again with them
 * unchanged.
 */
package address.autocomplete;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class SearchBarContentFunction implements Function2 {
    public final AnnotatedString address;
    public final Function1 onContentChange;
    public final int changedFlags;
    /**
     * A plain String, unlike the other text fields, which are AnnotatedString.
     */
    public final String content;
    public final AnnotatedString hint;
    public final List items;
    public final AnnotatedString footer;
    public final Function0 onClose;
    public final AnnotatedString label;
    public final Function1 onItemClick;

    /**
     * The parameter order differs from the field declarations. Invoke forwards the values in this
     * constructor order, so a reorder here must be mirrored in the SearchBarContent call.
     */
    public SearchBarContentFunction(AnnotatedString address, String content, Function1 onContentChange, AnnotatedString label, AnnotatedString hint, List items, Function1 onItemClick, AnnotatedString footer, Function0 onClose, int changedFlags) {
        this.address = address;
        this.content = content;
        this.onContentChange = onContentChange;
        this.label = label;
        this.hint = hint;
        this.items = items;
        this.onItemClick = onItemClick;
        this.footer = footer;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Ignores the incoming Integer and passes the stored flags, with the low bit set, through
        // updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AutocompleteComposablesKt.SearchBarContent(this.address, this.content, this.onContentChange, this.label, this.hint, this.items, this.onItemClick, this.footer, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
