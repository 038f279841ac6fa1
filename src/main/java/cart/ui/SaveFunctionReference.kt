package cart.ui

// Forwards the entered list name to the view model's save action.
class SaveFunctionReference(
    private val receiver: AddShoppingListViewModel
) : (String) -> Unit {
    /**
     * Returns at once, because the save runs in the view model's coroutine scope.
     */
    override fun invoke(text: String) {
        receiver.onSaveClicked(text)
    }
}
