/*
 * Service-fee button text and an accompanying modal, both optional and read from the button and
 * modal keys.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.ModalWithContent

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceFees(
    val button: List<DynamicStringComponent>?,
    val modal: ModalWithContent?,
)
