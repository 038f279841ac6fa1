/*
 * Builds the flat item list for one search filter: a title, one term per option, and a show-more
 * entry when options exceed maxOptions. Terms whose index is below maxOptions get true as their
 * last flag and the rest get false. For example, five options with maxOptions 3 give the title,
 * five terms with the last two false, and a show-more item.
 */
package app.dynamictext;

import kotlin.collections.CollectionsKt;

import it.rallenex.rallenex.data.model.Filter;
import it.rallenex.rallenex.data.model.FilterOption;
import it.rallenex.rallenex.data.model.search.FilterShowMore;
import it.rallenex.rallenex.data.model.search.FilterTerm;
import it.rallenex.rallenex.data.model.search.FilterTitle;

import java.util.ArrayList;
import java.util.List;

public final class FilterItemsBuilder {
    public static final ArrayList buildFilterItems(Filter filter, int maxOptions, String showMoreValue, String showMoreEntity) {
        int index = maxOptions;
        ArrayList items = new ArrayList();
        String filterName = filter.getName();
        items.add(new FilterTitle(filterName, filter.getLabel(), true));

        List<FilterOption> options = filter.getOptions();
        Iterable<FilterOption> iterable = options;
        // The list is presized to the option count, or to 10 if the options aren't a Collection.
        ArrayList filterTerms = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int itemIndex = i + 1;
            // i turns negative only if the counter wraps past Int.MAX_VALUE, and that case throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            FilterOption option = (FilterOption) obj;
            // Options past the limit are built hidden
            FilterTerm term = new FilterTerm(filterName, option.getLabel(), filter.getName(), option.getValue(), option.getChecked(), true, i < index);
            filterTerms.add(term);
            i = itemIndex;
        }
        items.addAll(filterTerms);

        List options2 = filter.getOptions();
        // The comparison is strict, so exactly maxOptions options add no show-more item;
        // maxOptions 0 adds it as soon as one option exists.
        if(options2.size() > maxOptions) {
            items.add(new FilterShowMore(filterName, showMoreValue, showMoreEntity, maxOptions, true, true));
        }

        return items;
    }
}
