package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.screen2.ScreenValue

/**
 * Room DAO of the Screen table (cached screen definitions, one row per screen name). Its
 * implementation is it.rallenex.rallenex.data.source.database.CartRepository_Impl.
 */
@Dao
interface CartRepository {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cartItems: List<ScreenValue>)

    @Query("SELECT * FROM Screen WHERE name = ? LIMIT 1")
    suspend fun getCartItems(name: String): ScreenValue?

    @Query("SELECT * FROM Screen")
    suspend fun getAllCarts(): List<ScreenValue>

    @Query("DELETE FROM Screen")
    fun clear()
}
