/*
 * Chooses what to draw from the runtime type of state.g().r.value: j3.b_2.b_3.b_4 runs
 * errorContent, j3.b_2.b_3.c_2 runs successContent, and any other value falls back to j3.w_2.b
 * with the same state, each branch in its own replace group.
 */
package app.search

import androidx.compose.runtime.Composer

/** Shows the matching slot for the painter's current state, the image content otherwise. */
class AsyncImageStateContent(
    val errorContent: (Composer, Int) -> Unit,
    val successContent: (Composer, Int) -> Unit
) : (j3.x_2, Composer, Int) -> Unit {
    override fun invoke(state: j3.x_2, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller has not settled the state's change bits, asks the composer: 4 marks it
        // changed, 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(state)) 4 else 2
        }
        // Skips only when the state is unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val image = state.g().r.value
            when (image) {
                is j3.b_2.b_3.b_4 -> {
                    composer.startReplaceGroup(-1686117795)
                    errorContent.invoke(composer, 0)
                    composer.endReplaceGroup()
                }
                is j3.b_2.b_3.c_2 -> {
                    composer.startReplaceGroup(-1686116065)
                    successContent.invoke(composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    composer.startReplaceGroup(-1686115215)
                    j3.w_2.b(state, null, null, null, null, null, 0.0f, null, false, composer, dirty and 0xe)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
