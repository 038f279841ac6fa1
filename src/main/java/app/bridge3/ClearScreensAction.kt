/*
 * Asks the delegate's screen repository to clear screens when invoked.
 */
package app.bridge3

class ClearScreensAction(
    private val delegate: ScreenViewModelDelegate
) {

    suspend operator fun invoke() {
        delegate.screenRepository.clearScreens()
    }

}
