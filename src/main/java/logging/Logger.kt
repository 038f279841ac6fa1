package logging

import android.util.Log
import timber.log.Timber

/**
 * The messaging kit's logger: a message of a level at or above [threshold] goes to the planted
 * Timber trees, and is built only then.
 */
object Logger {

    /** Log levels, lowest first, with the android.util.Log priority each is written at. */
    enum class Level(val priority: Int) {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
    }

    /** The lowest level that is logged. */
    @Volatile
    var threshold: Level = Level.VERBOSE

    inline fun log(level: Level, message: () -> String) {
        if (level >= threshold && Timber.treeCount > 0) {
            Timber.log(level.priority, message())
        }
    }
}
