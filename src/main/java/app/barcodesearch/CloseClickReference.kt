package app.barcodesearch

import app.dialogs.DialogViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to a no-argument view-model callback; `kind` selects the target.
class CloseClickReference : FunctionReferenceImpl, () -> Unit {
    val kind: Int

    /**
     * References built this way always dispatch to DialogViewModel.onDismiss.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        kind = 1
    }

    /**
     * Binds to BarcodeSearchResultViewModel.onCloseClicked with no arguments.
     */
    constructor(viewModel: Any?) : super(
        0,
        viewModel,
        BarcodeSearchResultViewModel::class.java,
        "onCloseClicked",
        "onCloseClicked()V",
        0,
    ) {
        kind = 0
    }

    override fun invoke() {
        // The receiver must match the type for its kind, or the cast throws.
        when (kind) {
            0 -> (receiver as BarcodeSearchResultViewModel).onCloseClicked()
            else -> (receiver as DialogViewModel).onDismiss()
        }
    }
}
