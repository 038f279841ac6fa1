package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** One-argument lambda over a captured [tag]; [kind] selects the body. */
class SemanticsTagLambda(val tag: String, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val r = p1 as SemanticsPropertyReceiver
            R0.w_2.d(r, tag)
            Unit
        }

        else -> {
            // Drops the entry stored under [tag] and returns an updated copy.
            val persistence = p1 as nk.f_2
            val map = persistence.c
            // Removing a tag that is absent leaves the map unchanged, but the copy is still
            // returned.
            map.remove(tag)
            nk.f_2.a(persistence, null, map, 3)
        }
    }
}
