/*
 * Describes a store product's discount button, whose style, right icon and button string may each
 * be null.
 */
package store.promo

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicIcon

data class DiscountButton(
    val productId: String,
    val storeId: String,
    val style: Button.ButtonStyle?,
    val iconRight: DynamicIcon?,
    val button: String?
)
