/*
 * Implements Se.a_2 with an invoke that has no side effect and returns G_2.a.
 */
package app.about;

import Fe.G_2;

public final class UnitAction implements Se.a_2 {
    public UnitAction() {
    }

    @Override
    public final Object invoke() {
        return G_2.a;
    }
}
