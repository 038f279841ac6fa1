/*
 * Checks that Logger drops messages below its threshold without running their builder lambdas,
 * using a planted Timber tree that records every message it receives.
 */
package logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class LoggerTest {

    private val logged = mutableListOf<String>()

    @After
    fun reset() {
        // Timber's planted trees and Logger.threshold are both global, so each test uproots its
        // tree and restores VERBOSE to keep later tests unaffected.
        Timber.uprootAll()
        Logger.threshold = Logger.Level.VERBOSE
    }

    @Test
    fun onlyLevelsAtOrAboveTheThresholdAreBuiltAndLogged() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        Logger.threshold = Logger.Level.WARN
        var built = 0

        // INFO is below the WARN threshold, so its lambda never runs; only the ERROR builder
        // increments built, which gives the expected count of 1.
        Logger.log(Logger.Level.INFO) { built++; "carousel link" }
        Logger.log(Logger.Level.ERROR) { built++; "postback failed" }

        assertEquals(1, built)
        assertEquals(listOf("postback failed"), logged)
    }
}
