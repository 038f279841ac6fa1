/*
 * Reads, replaces and deletes rows of four local tables (cart products, brand promos, brand promo
 * campaigns, discount buttons), keyed by store id plus a product, promo or campaign id. Single-row
 * lookups return Flows that emit null while no row matches and emit again when their table
 * changes; writes replace rows that share a primary key.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem
import store.promo.CartProduct
import store.promo.DiscountButton

/**
 * Room DAO of the local cart: the Cart, BrandPromo, BrandPromoCampaign and DiscountButton tables
 * (the names are the generated ones; each one's SQL says what it does). Its implementation is
 * it.rallenex.rallenex.data.source.database.BulkDao_Impl.
 */
@Dao
interface BulkDao {
    @Query("SELECT * FROM DiscountButton")
    suspend fun insertStorage(): List<DiscountButton>

    /**
     * Room expands the list to one placeholder per id; an empty list deletes nothing.
     */
    @Query("DELETE FROM DiscountButton WHERE product_id IN (:productIds)")
    suspend fun insertStorages(productIds: List<String>)

    @Query("SELECT * FROM Cart")
    suspend fun getAllStorages(): List<CartProduct>

    /**
     * Not suspending: AppComponent builds the database without allowMainThreadQueries, so Room
     * refuses this call on the main thread.
     */
    @Query("DELETE FROM BrandPromo WHERE store_id =?")
    fun deleteStorage(storeId: String)

    @Query("DELETE FROM BrandPromoCampaign WHERE store_id =?")
    fun deleteStorageByName(storeId: String)

    @Query("DELETE FROM Cart WHERE product_id IN (:productIds)")
    suspend fun updateStorages(productIds: List<String>)

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so a repeated
     * item overwrites the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun deleteStorages(items: List<BrandPromoCampaignItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStorageList(buttons: List<DiscountButton>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceStorages(items: List<BrandPromoItem>)

    @Query("SELECT * FROM BrandPromo WHERE store_id = ? AND brand_promo_id = ?")
    fun observeStorage(storeId: String, brandPromoId: String): Flow<BrandPromoItem?>

    /**
     * When several rows match, the Flow carries the first one, which is the row with the oldest
     * last_update.
     */
    @Query("SELECT * FROM Cart WHERE store_id = ? AND product_id = ? ORDER BY last_update ASC")
    fun observeStorageByKey(storeId: String, productId: String): Flow<CartProduct?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateStorageList(products: List<CartProduct>)

    @Query("SELECT * FROM BrandPromoCampaign WHERE store_id = ? AND brand_promo_id = ? AND campaign_id = ?")
    fun observeStorageByNameAndLocale(storeId: String, brandPromoId: String, campaignId: String): Flow<BrandPromoCampaignItem?>

    @Query("DELETE FROM DiscountButton WHERE store_id =?")
    fun deleteStorageKey(storeId: String)

    @Query("DELETE FROM Cart WHERE store_id = ?")
    fun removeStorage(storeId: String)

    @Query("SELECT * FROM DiscountButton WHERE store_id = ? and product_id = ?")
    fun observeStorageValue(storeId: String, productId: String): Flow<DiscountButton?>
}
