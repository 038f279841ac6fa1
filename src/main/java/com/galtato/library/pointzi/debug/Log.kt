package com.galtato.library.pointzi.debug

/**
 * The Pointzi module's logger. Callers check the level first (Log.level.isDebug,
 * Log.getLevel().isError()) and then log under a scope, which is put in front of the message.
 */
object Log {
    private const val TAG = "Pointzi"

    /**
     * While forced, the level was set by the app (Pointzi.setLogLevel) and a level sent by the
     * server does not replace it.
     */
    @JvmStatic
    var levelForced: Boolean = false

    private var currentLevel: LogLevel = LogLevel.ERROR

    /**
     * The level in force, read as a property (Log.level.isDebug) or as a call (Log.getLevel()).
     */
    @JvmStatic
    val level: LogLevel
        @JvmName("levelValue") get() = currentLevel

    @JvmStatic
    fun getLevel(): LogLevel = currentLevel

    /**
     * Ignored while the level is forced by the app.
     */
    @JvmStatic
    fun setLevel(level: LogLevel) {
        if (!levelForced) currentLevel = level
    }

    @JvmStatic
    fun i(scope: String, message: String?) {
        android.util.Log.i(TAG, "[$scope] $message")
    }

    @JvmStatic
    fun w(scope: String, message: String?) {
        android.util.Log.w(TAG, "[$scope] $message")
    }

    @JvmStatic
    fun e(scope: String, message: String?) {
        android.util.Log.e(TAG, "[$scope] $message")
    }

    /**
     * Called when init() was given no app key: the integration stops and says so at error level,
     * whatever level is set.
     */
    @JvmStatic
    fun integrationError() {
        android.util.Log.e(TAG, "[integration] Pointzi integration failed: no app key")
    }
}
