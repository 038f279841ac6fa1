/*
 * Gives a 0-to-1 fraction of how far the list has scrolled through its first item, measured
 * against $total. The value is read from the scroll state each time it is invoked.
 */
package app.store.availability;

import kotlin.jvm.functions.Function0;

import kotlin.ranges.RangesKt;

import scroll.ListScrollState;

public final class ProgressFraction implements Function0 {

    public final float $total;
    public final ListScrollState $state;
    public ProgressFraction(ListScrollState state, float total) {
        super();
        this.$state = state;
        this.$total = total;
    }

    @Override
    public final Object invoke() {
        int i = this.$state.getScrollOffset();
        // Only the first item's offset counts; past it the fraction is full.
        if (this.$state.getFirstVisibleIndex() == 0) {
            // The integer offset is divided as a float and clamped. With $total 200, an offset of
            // 50 gives 0.25 and an offset of 300 gives 1.0.
            return Float.valueOf(RangesKt.coerceIn(i / this.$total, 0.0F, 1.0F));
        }
        // When the first visible item is at index 1 or higher, the fraction is always 1.
        return Float.valueOf(1.0f);
    }
}
