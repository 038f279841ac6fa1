package app.belvera

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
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

        // Recorded even when FacebookSdk.getAutoLogAppEventsEnabled() is false, so isReported still answers true.
        reportedObjects.add(requester)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isReported(requester: Any): Boolean {
        return reportedObjects.contains(requester)
    }
}
