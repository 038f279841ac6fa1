/*
 * Calls view.I() only when view.L() returns true; otherwise does nothing.
 */
package app.sorting

import K0.C_2

object ReleaseAction : (C_2) -> Unit {
    override fun invoke(view: C_2) {
        if (!view.L()) return

        view.I()
    }
}
