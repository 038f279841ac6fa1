/*
 * Holds description text components together with the label for a dismiss button.
 */
package app.checkout.state

import it.rallenex.rallenex.data.model.DynamicStringComponent

data class ShowDisclaimerDescription(
    val description: List<DynamicStringComponent>,
    val dismissButton: String
)
