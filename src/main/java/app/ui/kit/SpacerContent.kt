/*
 * Composes E.h_2.a on a modifier sized by width and height through i_2.l. When the masked flags
 * equal 2 and p0.t() holds, p0.x() runs instead.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SpacerContent(val width: Float, val height: Float) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if ((p1 and 3) == 2 && p0.t()) {
            p0.x()
        } else {
            E.h_2.a(androidx.compose.foundation.layout.i_2.l(Modifier, width, height), p0, 0)
        }
    }
}
