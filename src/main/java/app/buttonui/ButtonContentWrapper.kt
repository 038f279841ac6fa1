/*
 * Wraps a row-content lambda. It records in the change flags whether the scope changed, and skips
 * the group when the flags allow it.
 */
package app.buttonui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ButtonContentWrapper(
    val content : (RowScope, Composer, Int) -> Unit
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Masked value 18 means flag values 2 and 16 are set and 1 is clear.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(scope, composer, dirty and 0xe)
        }
    }
}
