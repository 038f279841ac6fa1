/*
 * Holds a product id, a tab id, their product sections and an accordion as plain mutable fields,
 * each null until a caller assigns it.
 */
package it.rallenex.rallenex.feature.widget.productinformation

import androidx.lifecycle.ViewModel
import cartupdate.CartUpdater
import it.rallenex.rallenex.data.model.Accordion
import productsection.ProductSection

class ProductInformationViewModel(
    private val cartUpdate: CartUpdater
) : ViewModel() {
    var productId: String? = null
    var tabId: String? = null
    var productSection: ProductSection? = null
    var tabSection: ProductSection? = null
    var accordion: Accordion? = null
}
