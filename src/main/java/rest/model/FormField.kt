/*
 * Polymorphic answers: each subclass's SerialName is the class discriminator value that picks it
 * on decoding. All three keep their own field type under "fieldType" and the answer under a key
 * named after the kind.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answered field of a form response.
 */
@Serializable
sealed class FormField {
    abstract val name: String
    abstract val label: String

    /**
     * A select answer holds a list of chosen options, not a single string.
     */
    @Serializable
    @SerialName("select")
    data class ReferralField(
        override val name: String,
        override val label: String,
        @SerialName("fieldType") val type: String,
        @SerialName("select") val value: List<ReferralDataDto>
    ) : FormField()

    @Serializable
    @SerialName("text")
    data class ComposerField(
        override val name: String,
        override val label: String,
        @SerialName("fieldType") val type: String,
        @SerialName("text") val value: String
    ) : FormField()

    /**
     * It has the same shape and "text" key as ComposerField, so the discriminator alone tells the
     * two apart.
     */
    @Serializable
    @SerialName("conversation")
    data class ConversationField(
        override val name: String,
        override val label: String,
        @SerialName("fieldType") val type: String,
        @SerialName("text") val value: String
    ) : FormField()
}
