/*
 * Clears all entries on an editor; the change only lands once the caller applies or commits it.
 */
package app.storage2

import android.content.SharedPreferences.Editor

internal object ClearPrefsAction : (Editor) -> Unit {
    override fun invoke(editor: Editor) {
        editor.clear()
    }
}
