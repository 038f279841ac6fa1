/*
 * Tests the session, priority-code and limit helpers on Context against Robolectric's plain
 * Application, together with getFormattedInterval. Sessions are numbered by renewSession and read
 * back through the same context. Settings are written with SharedPreferences.put and read through
 * the helpers, which fall back to defaults.
 */
package com.galtato.library.core.data.sharedPreferences

import android.content.Context
import com.galtato.library.core.data.getFormattedInterval
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GaltatoPreferencesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun eachRenewedSessionGetsTheNextIdAndAStartTime() {
        // Before any session has been renewed, the session time reads -1.
        assertEquals(-1L, context.getSessionTime())
        // Session ids count up from 1, one per renewal.
        assertEquals(1, renewSession(context))
        assertEquals(2, renewSession(context))
        assertEquals(2, context.getSessionId())
        assertNotEquals(-1L, context.getSessionTime())
    }

    @Test
    fun priorityCodesThatAreNotNumbersBecomeMinusOne() {
        assertArrayEquals(emptyArray<Int>(), context.priorityCodes())
        // Stored as JSON array text. The non-number "a" becomes -1 in its own position.
        SharedPreferences(context).put("sh_priority_codes", "[1,\"a\",2]").apply()
        assertArrayEquals(arrayOf(1, -1, 2), context.priorityCodes())
    }

    @Test
    fun unsetOrMinusOneLimitsFallBackToTheirDefaults() {
        assertEquals(10, context.getMaxFlushTime())
        assertEquals(45, context.loglineQueueLimit())
        SharedPreferences(context).put("sh_bundle_limit", 20).apply()
        assertEquals(20, context.getBundleLimit())
        // A stored -1 is treated like an unset value, so the default 45 applies again.
        SharedPreferences(context).put("sh_bundle_limit", -1).apply()
        assertEquals(45, context.getBundleLimit())
    }

    @Test
    fun intervalsAreWrittenInHoursMinutesSecondsAndMillis() {
        // 3723500 ms splits into 3600000 (1h), 120000 (2min), 3000 (3s) and a remainder of 500,
        // which is written after "+".
        assertEquals("1h 2min 3s +500", getFormattedInterval(3723500))
        // For a negative interval, every part, the remainder included, carries its own minus sign.
        assertEquals("-1h -2min -3s -500", getFormattedInterval(-3723500))
        assertEquals("0min 0s", getFormattedInterval(3600000))
        assertEquals("0s", getFormattedInterval(0))
    }
}
