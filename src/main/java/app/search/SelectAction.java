/*
 * A no-argument callback that, when its Function3 is non-null, calls it with the stored LayoutInfo
 * and SearchItem plus the current string held in a MutableState.
 */
package app.search;

import kotlin.jvm.functions.Function3;
import model.SearchItem;
import ui.LayoutInfo;

public final class SelectAction implements kotlin.jvm.functions.Function0 {
    public final Function3 $content;
    public final LayoutInfo $loading;
    public final SearchItem $options;
    public final androidx.compose.runtime.MutableState $text;

    public SelectAction(Function3 content, LayoutInfo loading, SearchItem options, androidx.compose.runtime.MutableState text) {
        this.$content = content;
        this.$loading = loading;
        this.$options = options;
        this.$text = text;
    }

    @Override
    public final Object invoke() {
        Function3 content = this.$content;
        if (content != null) {
            // The state is read at invoke time, so the text passed is the latest value rather than
            // the one present at construction.
            String text = (String) this.$text.getValue();
            content.invoke(this.$loading, this.$options, text);
        }
        return kotlin.Unit.INSTANCE;
    }
}
