/*
 * Bundles seven one-argument callbacks selected by variant. Two are suspend screen loaders (area
 * not covered, welcome). Two fragments present errors, a product list view model handles a modal
 * link, the profiling consent flag is set, and a recovered shopping list shows an error. The
 * two-argument constructor has metadata for variants 0, 1, 4 and 5 and falls back to
 * areaNotCovered otherwise.
 */
package app.bridge3

import app.screen.ScreenRepository
import consent.ui.ConsentViewModel
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import product.list.ProductListViewModel

class ProfileCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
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

    constructor(receiver: Any?, variant: Int) :
        super(
            1,
            receiver,
            when (variant) {
                4 -> ProductListViewModel::class.java
                5 -> ConsentViewModel::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "areaNotCovered"
                1 -> "welcome"
                4 -> "handleModalLink"
                5 -> "onProfilingChange"
                else -> "areaNotCovered"
            },
            when (variant) {
                0 -> "areaNotCovered(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                1 -> "welcome(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                4 -> "handleModalLink(Lit/rallenex/rallenex/data/model/ModalLink;)V"
                5 -> "onProfilingChange(Z)V"
                else -> "areaNotCovered(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        // Variant 6 and above reach the last branch, which needs a non-null Throwable for
        // showError.
        return when (variant) {
            // Each loader takes the caller's continuation, and the result is the screen or the
            // suspension marker.
            0 -> (receiver as ScreenRepository).areaNotCovered(p1 as Continuation<Any?>)
            1 -> (receiver as ScreenRepository).welcome(p1 as Continuation<Any?>)
            // Both presentError branches need a non-null CharSequence, so a null argument makes
            // the cast throw.
            2 -> (receiver as PickingCompletedFragment).presentError(p1 as CharSequence)
            3 -> (receiver as AddressVerificationFragment).presentError(p1 as CharSequence)
            // The call goes through the view model's delegate, and a null ModalLink is allowed
            // through.
            4 -> (receiver as ProductListViewModel).delegate.handleLink(p1 as ModalLink?)
            5 -> {
                val viewModel = receiver as ConsentViewModel
                val isChecked = p1 as Boolean
                // Only the profiling flag changes; the marketing and partner flags set by the
                // sibling callbacks are kept from the current state.
                viewModel.uiState.value = viewModel.currentState().copy(isProfilingChecked = isChecked)
            }

            else -> (receiver as RecoverShoppingListFragment).showError(p1 as Throwable)
        }
    }
}
