/*
 * Describes the delivery address screen. Content defaults to EmptyValues.EMPTY and every other
 * field starts null; a null link makes its matching open action do nothing.
 */
package deliveryaddress

import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

data class DeliveryAddressUiState(val version: Int? = null,
                                  val contentPrefix: AnnotatedString? = null,
                                  val content: AnnotatedString = EmptyValues.EMPTY,
                                  val changeAddressLabel: AnnotatedString? = null,
                                  val subscriptionMessage: AnnotatedString? = null,
                                  val linkProfile: String? = null,
                                  val linkChangeAddress: String? = null)
