package addtocart

class ReloadCartReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        // The quantity step down, which itself runs through checkLoginThen.
        receiver.decreaseClicked()
    }
}
