/*
 * Dialog content: a message plus optional button text and link.
 */
package app.user

data class ShowDialog(
    val message: String,
    val buttonText: String?,
    val buttonLink: String?
)
