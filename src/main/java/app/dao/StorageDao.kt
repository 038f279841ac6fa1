package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage3.StorageValue
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the Storage table: one string value per name. Its implementation is
 * it.rallenex.rallenex.data.source.database.StorageDao_Impl.
 */
@Dao
interface StorageDao {
    @Delete
    fun delete(value: StorageValue)

    @Query("SELECT * FROM Storage WHERE name = ? LIMIT 1")
    fun get(name: String): LiveData<StorageValue>

    @Query("SELECT * FROM Storage WHERE name = ? LIMIT 1")
    fun findByName(name: String?): StorageValue?

    /** Reads the value stored under [name] (the suspending query; the name is the generated one). */
    @Query("SELECT * FROM Storage WHERE name = ? LIMIT 1")
    suspend fun deleteByName(name: String?): StorageValue?

    @Query("SELECT * FROM Storage WHERE name = ? LIMIT 1")
    fun observeByName(name: String): Flow<StorageValue?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(value: StorageValue)

    /**
     * The suspending insert-or-replace, for callers on the main thread: StorageDao_Impl runs it as
     * Room's suspending write, off the caller's thread. Other implementations write through upsert.
     */
    suspend fun save(value: StorageValue) = upsert(value)

    /** The suspending @Delete (the compiled body writes through the delete adapter). */
    @Delete
    suspend fun saveSuspend(value: StorageValue)
}
