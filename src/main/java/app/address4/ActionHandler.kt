package app.address4

import app.address2.AddressFormBinder
import app.architecture.BaseWidgetFragment
import app.stripe.StripeProvider
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlin.jvm.functions.Function1

// Kind 0 reports an error response on the address form; any other kind continues a Stripe setup intent
// with the given client secret.
class ActionHandler(
    val kind: Int,
    val owner: Any,
    val extra: Any,
) : Function1<Any?, Any> {

    /**
     * The kind decides how owner, extra and p1 are cast, so a mismatched combination throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val response = p1 as ErrorResponse<*>
            val viewModel = owner as AddressFormViewModel
            viewModel.uiEvents.postMessage(response.error)
            // A null errors list shows only the general message, with no field highlighted.
            response.errors?.forEach { entry ->
                (extra as AddressFormBinder).showFieldError(entry)
            }
            // Function1<Any?, Any> needs a non-null result, so Unit is returned.
            Unit
        }

        else -> {
            val clientSecret = p1 as String
            (owner as StripeProvider).createStripe()
                .handleNextActionForSetupIntent(extra as BaseWidgetFragment, clientSecret)
        }
    }
}
