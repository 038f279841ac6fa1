package address.autocomplete;

import androidx.compose.runtime.Composer;

import compose.ComposerUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.AnnotatedText;

/**
 * Re-runs SearchBarContent with the captured arguments and the supplied Composer. It returns Unit.
 */
public final class SearchBarContentFunction implements Function2 {
    public final AnnotatedText address;
    public final Function1 onContentChange;
    public final int changedFlags;
    public final String content;
    public final AnnotatedText hint;
    public final List items;
    public final AnnotatedText footer;
    public final Function0 onClose;
    public final AnnotatedText label;
    public final Function1 onItemClick;

    public SearchBarContentFunction(AnnotatedText address, String content, Function1 onContentChange, AnnotatedText label, AnnotatedText hint, List items, Function1 onItemClick, AnnotatedText footer, Function0 onClose, int changedFlags) {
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
        // Bit 0 is always set before the flags are adjusted. For example, captured flags of 6 go
        // in as 7.
        int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        AutocompleteComposablesKt.SearchBarContent(this.address, this.content, this.onContentChange, this.label, this.hint, this.items, this.onItemClick, this.footer, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
