package rest.model

data class UploadFileDto (
    val author: Author,
    val metadata: ConversationStateAction,
    val upload: Upload
)
