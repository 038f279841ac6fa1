/*
 * Loads the forgot-password screen texts and publishes them only when non-null, keeping the
 * previous screen state otherwise.
 */
package app.forgotpassword


suspend fun viewCreatedContinuation(viewModel: ForgotPasswordViewModel): Unit {
    val stateHolder = viewModel.stateHolder
    val data = stateHolder.getData({ stateHolder.screenRepository.getForgotPassword() }, null)
    if (data != null) {
        viewModel.screenState.value = data
    }
}
