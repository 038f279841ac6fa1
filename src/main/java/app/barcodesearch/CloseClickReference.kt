package app.barcodesearch

/**
 * A bound no-argument click callback.
 *
 * Built from a [BarcodeSearchResultViewModel] it closes the barcode search result. Built the
 * function-reference way (receiver plus the method's name, as the meal vouchers header does) it
 * calls that no-argument method of the receiver.
 */
class CloseClickReference : () -> Unit {
    val kind: Int
    val receiver: Any?
    val name: String

    /**
     * Binds to the receiver's no-argument method [name]; owner, signature and flags describe the
     * reference and are not needed to call it.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) {
        this.kind = 1
        this.receiver = receiver
        this.name = name
    }

    /**
     * Binds to BarcodeSearchResultViewModel.onCloseClicked.
     */
    constructor(viewModel: BarcodeSearchResultViewModel) {
        this.kind = 0
        this.receiver = viewModel
        this.name = "onCloseClicked"
    }

    override fun invoke() {
        when (kind) {
            0 -> (receiver as BarcodeSearchResultViewModel).onCloseClicked()
            // A receiver without such a method throws NoSuchMethodException.
            else -> receiver!!.javaClass.getMethod(name).invoke(receiver)
        }
    }
}
