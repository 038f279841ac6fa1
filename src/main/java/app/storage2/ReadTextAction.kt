/*
 * Reads all remaining text from the reader; closing it is the caller's job.
 */
package app.storage2

import java.io.FileReader

internal object ReadTextAction : (FileReader) -> String {
    override fun invoke(reader: FileReader): String = reader.readText()
}
