package app.checkout.state

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap

/**
 * Represents the various types of checkout information.
 */
abstract class CheckoutInfo {

    abstract val amount: Double

    abstract val title: String?

    abstract val isEnabled: Boolean

    abstract val subtitle: String?

    abstract val components: List<DynamicStringComponent?>?

    /** The disclaimer notes shown under the total; none unless the checkout has some. */
    open val disclaimerNotes: List<String>?
        get() = null

    abstract val message: String?

    abstract val header: Header

    abstract val code: String?

    abstract val recap: CheckoutRecap
}
