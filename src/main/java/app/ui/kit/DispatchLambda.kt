/*
 * Two-argument function whose behaviour depends on kind. With kind 0 the arguments are a composer
 * and flags, and first is composed with the FadeItem held in second. With any other kind, work for
 * a displayed form field is started on a view model.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import zendesk.ui.android.conversation.form.DisplayedField

class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
                    composer.x()
                } else {
                    // With kind 0, second must not be null, because the !! throws
                    // NullPointerException for a null item.
                    val item = (second as FadeItem?)!!
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(item, composer, 0)
                }
            }
            else -> {
                val field = p1 as DisplayedField
                val formId = p2 as String
                val id = first as String?
                if (id != null) {
                    val viewModel = (second as zendesk.messaging.android.internal.conversationscreen.g_2).i
                    qg.g_2.b(androidx.lifecycle.p0_2.a(viewModel), null, null, mk.v0_2(viewModel, field, id, formId, null), 3)
                }
            }
        }
    }
}
