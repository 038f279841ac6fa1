package app.forgotpassword

import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen

suspend fun viewCreatedContinuation(viewModel: ForgotPasswordViewModel): Unit {
    val stateHolder = viewModel.stateHolder
    val data = stateHolder.getData({ stateHolder.screenRepository.getForgotPassword() }, null)
    // A null result leaves the current screen state untouched.
    if (data != null) {
        // Any other screen type makes this cast throw.
        val screen = data as ForgotPasswordScreen
        viewModel.screenState.value = screen
    }
}
