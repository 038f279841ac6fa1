package app.message

/**
 * Kind of a message's content, with the name the server uses for it.
 */
enum class MessageType(val value: String) {
    TEXT("text"),
    FORM("form"),
    FORM_RESPONSE("formResponse"),
    FILE("file"),
    FILE_UPLOAD("fileUpload"),
    IMAGE("image")
}
