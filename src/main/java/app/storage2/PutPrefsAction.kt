/*
 * Writes one value to an editor, choosing the typed put by the value's runtime class, and a null
 * value removes the key. Any other type, such as Double or a Set, is only logged and leaves the
 * editor unchanged.
 */
package app.storage2

import android.content.SharedPreferences.Editor
import app.logging2.Logger2

internal class PutPrefsAction(
    private val value: Any?,
    private val key: String,
) : (Editor) -> Unit {

    override fun invoke(editor: Editor) {
        when (value) {
            null -> editor.remove(key)

            is String -> editor.putString(key, value)

            is Int -> editor.putInt(key, value)

            is Boolean -> editor.putBoolean(key, value)

            is Float -> editor.putFloat(key, value)

            is Long -> editor.putLong(key, value)

            else -> {
                val message = "Unimplemented cast type for value: $value"
                Logger2.log(Logger2.Level2.VERBOSE, message)
            }
        }
    }
}
