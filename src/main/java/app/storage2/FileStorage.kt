/*
 * Stores each key as one file in a single directory, with the serializer producing its contents.
 * Put writes or deletes, get reads and deserializes, remove deletes and clear wipes the directory.
 * Every operation resolves its file through fileFor, which recreates a missing directory and
 * otherwise prefers an existing entry whose name equals the key. Construction moves an old
 * directory into place by renaming it. Write IOExceptions and read FileNotFoundExceptions are
 * logged at verbose level and never thrown.
 */
package app.storage2

import app.logging2.Logger2
import D5.ModifierUtils
import Sk.Serializer
import app.storage.Storage
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * @implNote the assumption is that files are located directly in
 * the specified directory, not in a subdirectory structure.
 **/
internal class FileStorage(
    namespace: String,
    oldDirectory: File,
    private val directory: File,
    private val serializer: Serializer,
    private val platform: ModifierUtils,
) : Storage {

    /**
     * An existing old directory is moved to the new location,
     * otherwise the new directory is created if missing
     */
    init {
        // If renameTo returns false, the new directory stays missing here until fileFor creates it
        // on first use.
        if (!oldDirectory.isDirectory) {
            if (!directory.isDirectory) {
                directory.mkdirs()
            }
        } else {
            oldDirectory.renameTo(directory)
        }
    }

    override fun <T> put(key: String, value: T, type: Class<T>) {
        // A null value deletes the key's file, so a later get returns null as if it were never
        // set.
        if (value == null) {
            fileFor(key).delete()
        } else {
            try {
                val file = fileFor(key)
                // FileWriter truncates an existing file, so a put replaces the previous value, and
                // use closes the writer even when serialization throws.
                FileWriter(file).use { writer ->
                    val serialized = serializer.serialize(type, value)
                    writer.write(serialized)
                }
            } catch (e: IOException) {
                // The key-based message is used only when the exception carries no message of its
                // own.
                val message = e.message ?: """
                        Could not write to file: $key
                    """.trimIndent()
                Logger2.log(Logger2.Level2.VERBOSE, message)
            }
        }
    }

    override fun get(type: Class<*>, key: String): Any? {
        val file = fileFor(key)
        // A missing file yields null after logging, the same result a caller sees for a key stored
        // as null.
        return if (!file.exists()) {
            val message = """
                    File does not exist for key: $key
                """.trimIndent()
            Logger2.log(Logger2.Level2.VERBOSE, message)
            null
        } else try {
            val serialized = FileReader(file).use {
                ReadTextAction.invoke(it)
            }
            serializer.deserialize(
                type = type,
                serialized = serialized,
            )
        } catch (e: FileNotFoundException) {
            // The file can disappear between the exists check and opening the reader; that case
            // also yields null.
            val message = e.message ?: """
                    File does not exist for key: $key
                """.trimIndent()
            Logger2.log(Logger2.Level2.VERBOSE, message)
            null
        }
    }

    /**
     * @implNote directory is expected to contain only files
     **/
    fun fileFor(name: String): File {
        // A missing directory is recreated, and the key then resolves to a new path inside it.
        if (!directory.isDirectory) {
            directory.mkdirs()
        } else {
            // listFiles returns null on an I/O error, and the method then falls through to
            // building the path; matching is by exact name only.
            val files = directory.listFiles()
            if (files != null) {
                val file = files.firstOrNull { file: File? ->
                    file?.name == name
                }
                if (file != null) {
                    return file
                }
            }
        }
        // Both branches give the same path for a name: directory /x/prefs and key token resolve to
        // /x/prefs/token.
        val path = directory.path
        return File(path, name)
    }

    override fun clear() {
        // The directory itself is deleted too; the next fileFor call recreates it.
        deleteRecursively(directory)
    }

    override fun remove(key: String) {
        val file = fileFor(key)
        if (file.exists()) {
            file.delete()
        }
    }

    companion object {
        @JvmStatic
        fun deleteRecursively(file: File) {
            if (!file.isDirectory) {
                file.delete()
            } else {
                file.listFiles()?.forEach { deleteRecursively(it) }
                file.delete()
            }
        }
    }
}
