package rest.model

import kotlinx.serialization.Serializable

/** Metadata sent with an uploaded file; empty unless the host app adds fields. */
@Serializable
data class UploadMetadata(val fields: Map<String, String> = emptyMap())
