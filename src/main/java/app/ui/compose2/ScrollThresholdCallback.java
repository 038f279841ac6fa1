/*
 * Change listener comparing a new and a previous value, both read through their packed field a. It
 * runs onThresholdReached when the new low 32 bits, converted by density.n0, exceed
 * StoreScreenKt.expandedHeight and are also larger than the previous low 32 bits.
 */
package app.ui.compose2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ScrollThresholdCallback implements Function2 {
    public final f1.b_2 density;
    public final kotlin.jvm.functions.Function0 onThresholdReached;

    public ScrollThresholdCallback(f1.b_2 density, kotlin.jvm.functions.Function0 onThresholdReached) {
        this.density = density;
        this.onThresholdReached = onThresholdReached;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object newValue, Object oldValue) {
        f1.j current = (f1.j) newValue;
        f1.j previous = (f1.j) oldValue;
        // Lower 32 bits of the packed value
        int height = (int) (current.a & 0xffffffffL);
        // Fires once the converted value passes the threshold and is still growing
        if (Float.compare(this.density.n0(height), StoreScreenKt.expandedHeight) > 0 && (int) (current.a & 0xffffffffL) > (int) (previous.a & 0xffffffffL)) {
            // Runs on every qualifying change, not just the first. For example, low bits going
            // from 100 to 120 fire if n0(120) exceeds expandedHeight, while going from 120 to 90
            // never fires.
            this.onThresholdReached.invoke();
        }
        return Unit.INSTANCE;
    }
}
