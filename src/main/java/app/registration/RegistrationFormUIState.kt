/*
 * Immutable holder for the four text fields of the registration form.
 */
package app.registration

data class RegistrationFormUIState(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
)
