package logging

import timber.log.Timber

/**
 * Logs at verbose level. The message is built only when a planted tree takes verbose logs.
 */
inline fun logV(message: () -> String) {
    if (Timber.treeCount > 0) {
        Timber.v(message())
    }
}
