/*
 * Forwards every call to Timber at a fixed level. Nothing is written unless a Timber tree is
 * planted, and each planted tree decides where the text goes.
 */
package app.logging

import timber.log.Timber

/**
 * The app's log calls, written through Timber (the message may use %s-style arguments).
 */
object Logger {
    fun log(message: String) {
        Timber.d(message)
    }

    fun d(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    /**
     * Debug level, with the throwable's stack trace as the message.
     */
    fun d(throwable: Throwable) {
        Timber.d(throwable)
    }

    fun i(throwable: Throwable?, message: String, vararg args: Any?) {
        Timber.i(throwable, message, *args)
    }

    fun w(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    fun e(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.e(throwable, message, *args)
    }

    fun error(message: String, vararg args: Any?) {
        Timber.e(message, *args)
    }

    fun debug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Info level, unlike log, which writes at debug.
     */
    fun logMessage(message: String) {
        Timber.i(message)
    }
}
