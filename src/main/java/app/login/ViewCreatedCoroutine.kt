package app.login

import it.rallenex.rallenex.data.model.screen.LoginScreen

class ViewCreatedCoroutine(
    private val viewModel: LoginViewModel
)
{
    suspend fun run()
    {
        // Without a stored LoginScreen, screen and screenState keep their previous values.
        viewModel.navigationState.getData(type = LoginScreen::class.java)?.let {
            viewModel.screen = it
            viewModel.screenState.value = it
        }
    }
}
