/*
 * Returns a new list in which each source widget is followed by a copy of the fixture divider
 * recoloured to GRAY_10. Three widgets therefore yield six entries, ending with a divider.
 */
package app.dynamictext;

import kotlin.collections.CollectionsKt;

import app.fixtures.ComponentFixtures;

import app.ui.theme.Color2;

import it.rallenex.rallenex.data.model.Divider;
import it.rallenex.rallenex.data.model.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DividerInserter {
    public static final List<Widget> insertDividers(List<? extends Widget> source) {
        Iterable iterable = (Iterable) source;
        ArrayList target = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Widget item = (Widget) iterator.next();
            Divider divider = ComponentFixtures.divider;
            Color2 color = Color2.GRAY_10;
            // A fresh copy is built for each item, reusing the fixture's id, type, style and
            // colour, with GRAY_10 as the last argument.
            Divider coloredDivider = divider.copy(divider.getWidgetId(), divider.getWidgetType(), divider.getStyle(), divider.getColor(), color);

            CollectionsKt.addAll((Collection) target, (Iterable) CollectionsKt.listOf(new Widget[]{item, coloredDivider}));
        }
        // toList returns a read-only list, and an empty source gives an empty result.
        return CollectionsKt.toList(target);
    }
}
