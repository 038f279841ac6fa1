/*
 * Writes into output the negated result of a_2.b, applied to the gap between startValue and
 * endValue scaled by position divided by total.
 */
package welcome;

import kotlin.Unit;

import Ue.a_2;

import Y.j0_2;
import Y.k0_2;

import kotlin.jvm.functions.Function2;

/**
 * Scrive in {@code output} l'offset negativo pari a posizione / totale moltiplicato per la
 * differenza tra i due valori.
 */
public final class ScrollOffsetUpdater implements Function2 {

    public final j0_2 startValue;
    public final j0_2 endValue;
    public final k0_2 output;

    public ScrollOffsetUpdater(j0_2 startValue, j0_2 endValue, k0_2 output) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.output = output;
    }

    @Override
    public final Object invoke(Object positionArg, Object totalArg) {
        int pos = ((Integer) positionArg).intValue();
        int total = ((Integer) totalArg).intValue();
        float effectiveTotal = total;
        // Float division never throws. A total of 0 gives Infinity for a positive position and NaN
        // for position 0. With position 50 and total 200, progress is 0.25, and start 100 with end
        // 20 gives a range of 80, so 20.0 goes to a_2.b.
        float progress = pos / effectiveTotal;
        float range = startValue.getFloatValue() - endValue.getFloatValue();
        int textOffset = -a_2.b(progress * range);
        output.setIntValue(textOffset);
        return Unit.INSTANCE;
    }
}
