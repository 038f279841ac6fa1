/*
 * Dispatches seven one-argument callbacks by variant. Two are suspend screen loaders; the others
 * handle a modal link, show a list body, bind the profile-updated confirmation texts, pass an
 * error to a handler, and set the partner consent flag. The two-argument constructor names owner,
 * method and signature for variants 0, 1, 2, 3 and 6. Any other value falls back to the
 * autocompleteAddress description, so those variants need the seven-argument constructor.
 */
package app.bridge3

import app.dialog.WidgetDialogViewModel
import app.dynamictext.toAnnotatedText
import app.error.ErrorHandler
import app.screen.ScreenRepository
import consent.ui.ConsentViewModel
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class ProductProfileCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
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
                2 -> WidgetDialogViewModel::class.java
                3 -> ProductListFragment::class.java
                6 -> ConsentViewModel::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "autocompleteAddress"
                1 -> "login"
                2 -> "handleModalLink"
                3 -> "showBody"
                6 -> "onPartnerChange"
                else -> "autocompleteAddress"
            },
            when (variant) {
                0 -> "autocompleteAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                1 -> "login(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                2 -> "handleModalLink(Lit/rallenex/rallenex/data/model/ModalLink;)V"
                3 -> "showBody(Ljava/util/List;)V"
                6 -> "onPartnerChange(Z)V"
                else -> "autocompleteAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // Both loaders receive the caller's continuation and return its value or the
            // suspension marker.
            0 -> (receiver as ScreenRepository).autocompleteAddress(p1 as Continuation<Any?>)
            1 -> (receiver as ScreenRepository).login(p1 as Continuation<Any?>)
            // The reported name is handleModalLink, but the call goes through
            // scopeHandler.handleLink; a null ModalLink passes the cast.
            2 -> (receiver as WidgetDialogViewModel).scopeHandler.handleLink(p1 as ModalLink?)
            // Only the List type is checked at runtime, not the element type, so wrong elements
            // reach showBody unchecked.
            3 -> (receiver as ProductListFragment).screenDataHelper.showBody(p1 as List<*>)
            // The title is assigned as it is and the description through toAnnotatedText; the
            // block returns Unit.
            4 -> {
                val screen = p1 as ProfileUpdatedScreen
                val fragment = receiver as ProfileUpdatedConfirmationFragment
                val binding = fragment.binding
                binding.title.text = screen.title
                binding.description.text = screen.description.toAnnotatedText()
            }

            // A null Throwable is accepted, but any other non-Throwable argument fails the cast.
            5 -> (receiver as ErrorHandler).handle(p1 as Throwable?)
            else -> {
                val viewModel = receiver as ConsentViewModel
                val isChecked = p1 as Boolean
                viewModel.uiState.value = viewModel.currentState().copy(isPartnerChecked = isChecked)
            }
        }
    }
}
