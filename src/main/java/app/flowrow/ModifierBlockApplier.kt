/*
 * Turns a click callback into a new Modifier.clickable that runs the callback when the element is
 * tapped.
 */
package app.flowrow

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class ModifierBlockApplier : Function2<Modifier, () -> Unit, Modifier> {
    override fun invoke(modifier: Modifier, block: () -> Unit): Modifier {
        return Modifier.clickable(onClick = block)
    }
}
