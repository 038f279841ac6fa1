/*
 * Calls composable with LineScope and the flag 6, unless the low two bits of changed equal 2 and
 * composer.t() holds; in that case it calls composer.x() instead.
 */
package app.layout

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentWrapperLambda(
    private val composable: g0.a_2,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.t()) {
            composer.x()
        } else {
            composable.invoke(LineScope, composer, 6)
        }
    }
}
