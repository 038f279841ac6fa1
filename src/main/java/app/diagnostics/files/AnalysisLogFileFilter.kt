/*
 * Filters file names by mode: 0 accepts names starting with "event" but not ending in "_".
 */
package app.diagnostics.files

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

class AnalysisLogFileFilter(val documentType: Int) : FilenameFilter {
    override fun accept(file: File?, filename: String): Boolean {
        return when (documentType) {
            0 -> filename.startsWith("event") && !filename.endsWith("_")
            else -> {
                // Example: "analysis_log_12.json" matches, while "analysis_log_.json" does not,
                // because at least one digit is required.
                val pattern = Pattern.compile(String.format("^%s[0-9]+.json\$", "analysis_log_"))
                pattern.matcher(filename).matches()
            }
        }
    }
}
