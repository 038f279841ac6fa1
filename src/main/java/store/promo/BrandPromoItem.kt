/*
 * Describes progress on a store's brand promo, with a nullable isCompleted that allows three
 * states: true, false or unknown.
 */
package store.promo

import app.ui.theme.Color2 as PromoColor
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent

data class BrandPromoItem(
    val storeId: String,
    val brandPromoId: String,
    val progressPercentage: Int,
    val progressDescription: List<DynamicStringComponent>,
    val progressCount: String?,
    val completeColor: PromoColor?,
    val icons: List<DynamicIcon>?,
    val isCompleted: Boolean?
)
