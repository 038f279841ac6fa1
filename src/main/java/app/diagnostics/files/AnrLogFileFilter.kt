/*
 * Filters file names by mode: 0 accepts any name starting with "event", including ones ending in
 * "_".
 */
package app.diagnostics.files

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

class AnrLogFileFilter(val documentType: Int) : FilenameFilter {
    override fun accept(file: File?, filename: String): Boolean {
        return when (documentType) {
            0 -> filename.startsWith("event")
            else -> {
                // Example: "anr_log_3.json" matches, while "anr_log_3.txt" does not.
                val pattern = Pattern.compile(String.format("^%s[0-9]+.json\$", "anr_log_"))
                pattern.matcher(filename).matches()
            }
        }
    }
}
