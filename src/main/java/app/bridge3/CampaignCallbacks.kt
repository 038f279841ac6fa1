/*
 * Sends one-argument calls to five unrelated receivers through a single FunctionReferenceImpl
 * subclass, picking the target by the stored variant. The one-argument constructor binds only
 * variant 0, the country selection loader, so every other variant must come from the
 * seven-argument constructor with its own metadata.
 */
package app.bridge3

import app.address4.AddressSaveViewModel
import app.checkout3.CheckoutBaseFragment
import app.screen.ScreenRepository
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class CampaignCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    // Selects which bound reference invoke() dispatches to.
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        variant: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    constructor(receiver: Any?) :
        super(
            1,
            receiver,
            ScreenRepository::class.java,
            "countrySelection",
            "countrySelection(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0
        ) {
        this.variant = 0
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // p1 must be the caller's Continuation, and the result is the loaded value or the
            // suspension marker.
            0 -> (receiver as ScreenRepository).countrySelection(p1 as Continuation<Any?>)
            1 -> (receiver as ExtendedCampaignsFragment).screenDataHelper.showFooter(p1 as Widget?)
            // A null or non-Boolean argument makes the cast throw before setEnabled runs.
            2 -> (receiver as EverliButton).setEnabled(p1 as Boolean)
            // Variant 3 needs a non-null SaveAddress, and every variant above 3 falls to the
            // dialog branch, which needs a non-null String message.
            3 -> (receiver as AddressSaveViewModel).postAddResult(p1 as SaveAddress)
            else -> (receiver as CheckoutBaseFragment).showMessageDialog(p1 as String)
        }
    }
}
