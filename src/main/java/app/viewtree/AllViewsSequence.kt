/*
 * Lazily yields this view, then, for a ViewGroup, the P_2 sequence built with ViewGroupMapper.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup
import Ge.A_2
import K1.P_2

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) yieldAll(P_2(A_2(this@allViews), ViewGroupMapper))
}
