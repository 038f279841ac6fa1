/*
 * Implements storage over a SharedPreferences file named by the namespace. Each write opens an
 * editor, lets one editor action change it, and applies it. Reads check for the key first, then
 * pick the typed getter by the requested class.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import app.logging2.Logger2
import app.storage.Storage

internal class SharedPrefsStorage(
    context: Context,
    namespace: String,
) : Storage {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(namespace, 0)

    override fun <T> put(key: String, value: T, type: Class<T>) {
        prefs.edit().apply {
            // A value of an unhandled type leaves the editor untouched, so apply saves nothing.
            PutPrefsAction(value, key).invoke(this)
            // apply updates memory at once and writes to disk in the background, without reporting
            // failures.
            apply()
        }
    }

    override fun get(type: Class<*>, key: String): Any? {
        // Absent keys return null instead of the getter defaults below, so a stored 0 stays
        // distinct from a missing key.
        if (key !in prefs) {
            val message = "SharedPreferences does not contain a value for key: $key"
            Logger2.log(Logger2.Level2.VERBOSE, message)
            return null
        }
        return try {
            // Numeric and boolean types match only primitive classes, so the boxed
            // java.lang.Integer class falls through to null.
            if (type == String::class.java) prefs.getString(key, null)
            else if (type == Int::class.javaPrimitiveType) prefs.getInt(key, 0)
            else if (type == Boolean::class.javaPrimitiveType) prefs.getBoolean(key, false)
            else if (type == Float::class.javaPrimitiveType) prefs.getFloat(key, 0f)
            else if (type == Long::class.javaPrimitiveType) prefs.getLong(key, 0L)
            else null
        } catch (e: ClassCastException) {
            // Reading a stored value as a different type, such as a String as int, throws
            // ClassCastException and ends here with null.
            val message = "Invalid cast type for key: $key"
            Logger2.log(Logger2.Level2.VERBOSE, message)
            null
        }
    }

    override fun clear() {
        prefs.edit().apply {
            ClearPrefsAction.invoke(this)
            apply()
        }
    }

    override fun remove(key: String) {
        prefs.edit().apply {
            RemovePrefsAction(key).invoke(this)
            apply()
        }
    }
}
