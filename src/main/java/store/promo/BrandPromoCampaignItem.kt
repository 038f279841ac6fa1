/*
 * Holds the same progress fields as BrandPromoItem, plus a campaignId placed after progressCount.
 * That placement shifts the componentN positions of every later field.
 */
package store.promo

import app.ui.theme.Color2 as PromoColor
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent

data class BrandPromoCampaignItem(
    val storeId: String,
    val brandPromoId: String,
    val progressPercentage: Int,
    val progressDescription: List<DynamicStringComponent>,
    val progressCount: String?,
    val campaignId: String,
    val completeColor: PromoColor?,
    val icons: List<DynamicIcon>?,
    val isCompleted: Boolean?
)
