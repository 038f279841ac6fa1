/*
 * Starts the held Lottie animation each time it is invoked.
 */
package app.splash

import com.airbnb.lottie.LottieAnimationView

class LottieStartAction(
    private val receiver: LottieAnimationView
) : Function0<Unit> {

    override fun invoke() {
        receiver.playAnimation()
    }
}
