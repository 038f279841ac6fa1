/*
 * Companion helpers called statically: one moves a Compose composer through a change check, a
 * replace group and a remembered-value read, and the others build strings or fill a map.
 */
package instrumentation

import androidx.compose.runtime.Composer

/**
 * Composer and string helpers that compiled callers share (the class's Facebook-SDK error-report
 * upload part is left out: board/leftout-data.md).
 */
class ErrorReportUploader(@JvmField val _kind: Int) {

    companion object {
        @JvmStatic
        fun resetAndGet(composer: Composer, condition: Boolean, key: Int): Any? {
            composer.changed(condition)
            composer.startReplaceGroup(key)
            // Returns Composer.Empty when nothing has been remembered in this slot yet.
            return composer.rememberedValue()
        }

        @JvmStatic
        fun appendErrorMessage(e: Exception, buffer: StringBuilder): String =
            buffer.append(e.message).toString()

        @JvmStatic
        fun putTwoEntries(value: Int, map: HashMap<String, Int>, name: String, value2: Int, scale: String) {
            // If name equals scale, the second put overwrites this one, so the map ends up holding
            // value2.
            map[name] = value
            map[scale] = value2
        }

        @JvmStatic
        fun buildStringBuilder(a: String, b: String, c: String): StringBuilder =
            StringBuilder(a).append(b).append(c)
    }
}
