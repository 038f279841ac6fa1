/*
 * Writes a typed credential into the login view model's email or password field, chosen by field
 * kind.
 */
package app.login

class CredentialInputHandler(
    private val viewModel: LoginViewModel,
) : (CredentialField, String) -> Unit {
    override fun invoke(field: CredentialField, value: String) {
        when (field) {
            CredentialField.EMAIL -> viewModel.email.value = value
            CredentialField.PWD -> viewModel.password.value = value
        }
    }
}
