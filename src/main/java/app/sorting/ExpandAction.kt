/*
 * Calls C_2.a0(view, false, 7) only when view.L() returns true.
 */
package app.sorting

import K0.C_2

object ExpandAction : (C_2) -> Unit {
    override fun invoke(view: C_2) {
        if(!view.L()) return

        C_2.a0(view, false, 7)
    }
}
