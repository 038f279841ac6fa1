package app.message

/**
 * A file the user sends as a message; [Status] is how far its upload has got.
 */
class FileUpload {
    enum class Status {
        PENDING,
        UPLOADED,
        FAILED
    }
}
