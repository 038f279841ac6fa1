package messagelayout

/**
 * Height of the web view a message's webview action opens, on the rendering side; the constants
 * share the names of app.message.MessageActionSize, which is converted by name.
 */
enum class ImageSize {
    COMPACT,
    TALL,
    FULL,
}
