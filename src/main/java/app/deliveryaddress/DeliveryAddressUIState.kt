package deliveryaddress

import app.helpers.EmptyValues
import ui.text.AnnotatedText

/**
 * Null fields mean that part is absent. Content instead defaults to empty text.
 */
data class DeliveryAddressUIState(val version: Int? = null,
                                  val contentPrefix: AnnotatedText? = null,
                                  val content: AnnotatedText = EmptyValues.empty,
                                  val changeAddressLabel: AnnotatedText? = null,
                                  val subscriptionMessage: AnnotatedText? = null,
                                  val linkProfile: String? = null,
                                  val linkChangeAddress: String? = null)
