package app.login

class ViewCreatedCoroutine(
    private val viewModel: LoginViewModel
)
{
    suspend fun run()
    {
        // Without a fetched LoginScreen, loginScreen and screen keep their previous values.
        viewModel.screenDelegate.getData(fetch = { viewModel.screenDelegate.screenRepository.getLogin() })?.let {
            viewModel.loginScreen = it
            viewModel._screen.value = it
        }
    }
}
