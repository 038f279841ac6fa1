package app.dynamictext;

import app.collections.CollectionHelpers;
import app.collections.CollectionUtils;
import app.collections.ListHelpers;

import app.fixtures.ComponentFixtures;

import app.theme.Color2;

import it.rallenex.rallenex.data.model.Divider;
import it.rallenex.rallenex.data.model.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DividerInserter {
    /**
     * Every widget is followed by a divider, the last one included: [A, B] becomes [A, d, B, d],
     * so n items give 2n. Empty input returns an empty list.
     */
    public static final List<Widget> insertDividers(List<? extends Widget> source) {
        Iterable iterable = (Iterable) source;
        ArrayList target = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Widget item = (Widget) iterator.next();
            Divider divider = ComponentFixtures.divider;
            Color2 color = Color2.GRAY_10;
            // A separate copy of the fixture divider is made for every item, with GRAY_10 as the
            // final copy argument.
            Divider coloredDivider = divider.copy(divider.widgetId, divider.widgetType, divider.style, divider.color, color);

            CollectionUtils.addAll((Collection) target, (Iterable) ListHelpers.listOf(new Widget[]{item, coloredDivider}));
        }
        return (List) CollectionHelpers.toList(target);
    }
}
