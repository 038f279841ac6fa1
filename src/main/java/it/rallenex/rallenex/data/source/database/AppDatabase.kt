/*
 * Declares the Room database's accessors for the cart, discount button, screen data and storage
 * DAOs, each an abstract function for Room to implement.
 */
package it.rallenex.rallenex.data.source.database

import androidx.room.RoomDatabase
import app.dao.BulkDao
import app.dao.CartRepository
import app.dao.ScreenDataDao
import app.dao.StorageDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun cartDao(): CartRepository
    abstract fun discountButtonDao(): BulkDao
    abstract fun screenDataDao(): ScreenDataDao

    abstract fun storageDao(): StorageDao
}
