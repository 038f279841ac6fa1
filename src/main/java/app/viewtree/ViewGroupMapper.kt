/*
 * Wraps a ViewGroup in A_2; any other view maps to null.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup
import Ge.A_2

object ViewGroupMapper : (View) -> A_2? {
    override fun invoke(view: View): A_2? {
        if(view !is ViewGroup) return null;

        return A_2(view)
    }
}
