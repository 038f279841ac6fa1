/*
 * Packs several small callbacks into one Function1, where the branch number set at construction
 * picks how the captured value and the argument are cast and used. A mismatched capture or
 * argument type fails at the cast with a ClassCastException. Only branch 2 returns a computed
 * result; every other branch returns Unit.
 */
package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.onetrust.otpublishers.headless.UI.fragment.P_2

class DispatchFunction1(
    private val capture: Any,
    private val branch: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = capture as String
            }
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                l1.B_2.a(receiver, capture as l1.z_2)
            }
            2 -> {
                val path = value as String
                return (capture as P_2).J().a.f(path)
            }
            else -> {
                // Any branch number other than 0, 1 or 2 ends up here and forwards the Boolean to
                // the captured callback.
                val checked = value as Boolean
                (capture as Function1<Boolean, Any?>).invoke(checked)
            }
        }

        return Unit
    }
}
