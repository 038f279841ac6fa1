package addtocart

class CartLabelsReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        // The quantity step up, which itself runs through checkLoginThen.
        receiver.increaseClicked()
    }
}
