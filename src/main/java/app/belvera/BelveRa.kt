package app.belvera

import D0.f_2
import H4.b_2
import q4.F_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose calls crashed and reports the exceptions as CrashShield data
 */
object BelveRa {
    @JvmField
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    @JvmField
    var enabled = false

    @JvmStatic
    fun reportCrash(requester: Any, throwable: Throwable) {
        if (!enabled) return;

        // Recorded even when F_2.b() is false, so isReported still answers true.
        reportedObjects.add(requester)
        if (F_2.b()) {
            f_2.q(throwable)
            b_2.a_2.b(throwable, b_2.b_3.CrashShield).b()
        }
    }

    @JvmStatic
    fun isReported(requester: Any): Boolean {
        return reportedObjects.contains(requester)
    }
}
