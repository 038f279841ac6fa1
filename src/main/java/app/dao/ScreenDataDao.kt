package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import screendata.ScreenDataValue

/**
 * Room DAO of the ScreenData table: one row per screen link. Its implementation is
 * it.rallenex.rallenex.data.source.database.ScreenDataDao_Impl.
 */
@Dao
interface ScreenDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(value: ScreenDataValue)

    @Query("DELETE FROM ScreenData")
    suspend fun deleteAll()

    @Query("SELECT * FROM ScreenData WHERE link = ? LIMIT 1")
    suspend fun findByLink(link: String): ScreenDataValue?
}
