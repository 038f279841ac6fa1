/*
 * Lays out a scrollable tab row as a composable lambda that the composer calls with a Composer and
 * a change-flags integer. Unless it can skip, each call first remembers a coroutine scope. It then
 * remembers a ScrollableTabData built from the scroll state and that scope, and builds a modifier
 * chain from the scroll state. Last, it passes a remembered TabRowMeasure policy to
 * LayoutHost.layout. Remembered values are matched by their position in the call sequence, so the
 * three remember steps must run in the same order on every composition.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.align.Alignments;
import kotlin.Unit;
import app.coroutines.TaskScope;
import app.defaults.EmptyProperties;
import app.foundation.ScrollPosition;
import app.indicator.TabIndicatorDefaults;
import app.measure.LayoutHost;
import app.runtime.ComposableLambda;
import app.semantics.Semantics;
import app.state.ScopeFactory;
import app.state.ScopeHolder;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The return value is always Unit.INSTANCE, so only the side effects on the composer matter.
 */
public final class AnimatedListRenderer implements Function2 {
    public final ScrollPosition scrollState;
    public final float spacing;
    public final ComposableLambda indicator;
    public final Function2<Composer, Integer, Unit> divider;
    /**
     * Receives the list of TabPosition values when the measure policy runs; it is handed to
     * TabRowMeasure unchanged.
     */
    public final Function3<List<TabPosition>, Composer, Integer, Unit> tabs;
    public final int selectedIndex;

    public AnimatedListRenderer(ScrollPosition scrollState,
                                float spacing,
                                ComposableLambda indicatorComposable,
                                Function2 composable,
                                Function3 tabs,
                                int selectedIndex) {
        this.scrollState = scrollState;
        this.spacing = spacing;
        this.indicator = indicatorComposable;
        this.divider = composable;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
    }
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Skips only when the low two bits equal 2 and composer.getSkipping() returns true. Otherwise
        // everything below runs.
        if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Coroutine scope tied to the composition, created once and remembered
            Object scopeValue = composer.rememberedValue();
            // Each rememberedValue result below is compared by reference with this marker to tell
            // a slot that was never written from one that holds a value.
            Composer.a_2.a emptyMarker = Composer.a_2.a;
            if (scopeValue == emptyMarker) {
                // Runs only on the first composition at this position; later calls reuse the
                // stored ScopeHolder, so the scope lives as long as the slot.
                TaskScope createdScope = ScopeFactory.create(composer);
                ScopeHolder newHolder = new ScopeHolder(createdScope);
                composer.updateRememberedValue(newHolder);
                scopeValue = newHolder;
            }
            TaskScope composeScope = ((ScopeHolder) scopeValue).scope;
            // The replace group keeps the tabData slot in a fixed place even when the surrounding
            // groups change.
            composer.startReplaceGroup(1247676841);
            ScrollPosition scrollState = this.scrollState;
            // The non-short-circuit | makes both changed calls run every time; with ||, the second
            // comparison would be skipped whenever the first was true.
            boolean changed = composer.changed(scrollState) | composer.changed(composeScope);
            Object tabDataValue = composer.rememberedValue();
            // A new ScrollableTabData is built when the scroll state or the scope changed, or on
            // the first pass; otherwise the stored instance is reused.
            if (changed || tabDataValue == emptyMarker) {
                tabDataValue = new ScrollableTabData(scrollState, composeScope);
                composer.updateRememberedValue(tabDataValue);
            }
            ScrollableTabData tabData = (ScrollableTabData) tabDataValue;
            composer.endReplaceGroup();

            Modifier.a_2 modifierElement = Modifier.a_2.a;
            Modifier alignedModifier = androidx.compose.foundation.layout.i_2.r(
                    androidx.compose.foundation.layout.i_2.c(modifierElement, 1.0F), Alignments.Defaults.center);

            TabIndicatorDefaults.Indicator tabIndicatorKey = TabIndicatorDefaults.indicatorSpec;
            androidx.compose.foundation.h_2 newClass =
                    new androidx.compose.foundation.h_2(
                            scrollState, false, null, true, false);

            Modifier tabIndicatorApplied = androidx.compose.ui.c_2.a(alignedModifier, tabIndicatorKey, newClass);
            Modifier finalModifier = com.google.android.gms.internal.measurement.b2_2.p(
                    Semantics.apply(tabIndicatorApplied, false, EmptyProperties.INSTANCE));

            composer.startReplaceGroup(1247691143);
            // A change in any of the six inputs rebuilds the measure policy. tabData is compared
            // with changedInstance, and the other five with changed.
            boolean changed2 = composer.changed(this.spacing) | composer.changed(indicator) | composer.changed(divider) | composer.changed(this.tabs) | composer.changedInstance(tabData) | composer.changed(selectedIndex);
            Object tabMeasurePolicy = composer.rememberedValue();
            Function2 tabMeasurePolicy2;
            if (changed2 || tabMeasurePolicy == emptyMarker) {
                // The constructor order here differs from the field order: spacing, indicator,
                // divider, tabData, selectedIndex, then tabs.
                tabMeasurePolicy = new TabRowMeasure(
                        spacing, indicator, divider, tabData, selectedIndex, tabs);
                composer.updateRememberedValue(tabMeasurePolicy);
            }
            tabMeasurePolicy2 = (Function2) tabMeasurePolicy;

            composer.endReplaceGroup();
            // Both flag words are 0, so LayoutHost.layout receives no change bits from this
            // caller.
            LayoutHost.layout(finalModifier, tabMeasurePolicy2, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
