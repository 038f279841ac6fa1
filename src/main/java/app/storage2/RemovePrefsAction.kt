/*
 * Queues removal of its one key; the removal takes effect once the editor is applied.
 */
package app.storage2

import android.content.SharedPreferences.Editor

internal class RemovePrefsAction(
    private val key: String,
) : (Editor) -> Unit {
    override fun invoke(editor: Editor) {
        editor.remove(key)
    }
}
