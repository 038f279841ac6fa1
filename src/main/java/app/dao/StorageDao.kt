package app.dao

import androidx.lifecycle.LiveData
import app.storage3.StorageValue
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the Storage table: one string value per name.
 */
interface StorageDao {
    fun delete(value: StorageValue)

    fun get(name: String): LiveData<StorageValue>

    fun findByName(name: String?): StorageValue?

    /** Reads the value stored under [name] (the suspending query; the name is the generated one). */
    suspend fun deleteByName(name: String?): StorageValue?

    fun observeByName(name: String): Flow<StorageValue?>

    fun upsert(value: StorageValue)

    suspend fun saveSuspend(value: StorageValue)
}
