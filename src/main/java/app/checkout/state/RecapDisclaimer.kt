/*
 * Pairs a required list of disclaimer text components with optional info text.
 */
package app.checkout.state

import it.rallenex.rallenex.data.model.DynamicStringComponent

data class RecapDisclaimer(
    val disclaimer: List<DynamicStringComponent>,
    val info: CharSequence?
)
