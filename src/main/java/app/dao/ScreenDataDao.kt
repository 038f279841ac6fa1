package app.dao

import screendata.ScreenDataValue

/**
 * Room DAO of the ScreenData table: one row per screen link.
 */
interface ScreenDataDao {
    suspend fun upsert(value: ScreenDataValue)

    suspend fun deleteAll()

    suspend fun findByLink(link: String): ScreenDataValue?
}
