/*
 * Callback that returns the pager's current page modulo a fixed divisor, boxed as an Integer.
 */
package app.search;

import app.functions.Callback;
import app.pager.PagerState;

public final class ModuloSupplier implements Callback {
    public final PagerState source;
    public final int divisor;

    public ModuloSupplier(PagerState state, int count) {
        this.source = state;
        this.divisor = count;
    }

    @Override
    public final Object invoke() {
        // For example, page 7 with divisor 3 gives 1. A divisor of 0 throws ArithmeticException,
        // and a negative page gives a remainder of zero or less.
        int remainder = this.source.getCurrentPage() % this.divisor;
        return remainder;
    }
}
