/*
 * Calls a captured three-argument content lambda with a captured list of tab positions, unless the
 * composer can skip this call.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListContentRenderer implements Function2 {
    public final Function3<List<TabPosition>, Composer, Integer, Unit> content;
    /**
     * A raw ArrayList is passed where content expects a List of TabPosition; its elements are
     * never checked here.
     */
    public final ArrayList items;

    public ListContentRenderer(Function3 content,
                               ArrayList tabPositions) {
        this.content = content;
        this.items = tabPositions;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Same skip test as the other lambdas: the low two bits equal 2 and composer.getSkipping() returns
        // true.
        if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The content lambda receives 0 as its change flags, so it gets no change bits from
            // this caller.
            Integer mId = 0;
            content.invoke(items, composer, mId);
        }
        return Unit.INSTANCE;
    }
}
