package app.login

/** The login form's two text fields; the login screen's input callbacks name them. */
enum class CredentialField {
    EMAIL,
    PWD
}
