/*
 * Persists screen data per link through a DAO and serves it back only while it is still fresh.
 * save writes only PERSISTENT entries and stamps each one with the current locale string and the
 * clock's time. get reads the entry, then checks its locale, its age against the level's minutes
 * and, when daily reset is on, its calendar day. A failed check or a failed read yields an error
 * Resource instead of stale data.
 */
package app.screendata2

import app.dao.ScreenDataDao
import app.remoteconfig.RemoteConfigSource
import app.resource.Resource
import app.resource.Success
import app.screendata.LoadStatus
import screendata.ScreenDataValue
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

class ScreenDataCacheRepository constructor(
    private val screenDataDao: ScreenDataDao,
    private val clock: Clock,
    private val localeProvider: Locale,
    private val remoteConfig: RemoteConfigSource,
) : ScreenDataStore {

    override suspend fun clear() {
        screenDataDao.deleteAll()
    }

    override suspend fun save(
        key: String,
        screenData: ScreenData,
        cacheData: LoadStatus,
        cacheConfig: CacheConfig.CacheLevel,
    ) {

        // Only persistent entries are written to the storage
        if (cacheConfig == CacheConfig.CacheLevel.PERSISTENT) {
            storeValue(
                ScreenDataValue(
                    link = key,
                    locale = localeProvider.toString(),
                    lastUpdate = OffsetDateTime.now(clock),
                    status = cacheData,
                    value = screenData
                )
            )
        }
    }

    private suspend fun storeValue(screenDataValue: ScreenDataValue) {
        screenDataDao.upsert(screenDataValue)
    }

    override suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>> {
        val duration = cacheConfig.durationMinutes

        val value = try {
            screenDataDao.findByLink(key)
        } catch (e: Exception) {
            e.printStackTrace()
            // An unreadable entry invalidates the whole storage
            screenDataDao.deleteAll()
            // After the wipe the read returns null, so the caller gets the same error as for a key
            // that was never stored.
            null
        }

        return if (value == null) {
            Resource.error(NoSuchElementException("Requested page does not exist in the Storage"))
        } else {
            val config = remoteConfig.getScreensCacheConfig()
            // When remote config gives no cache settings, daily reset is treated as enabled.
            val dailyReset = config?.dailyReset ?: true
            val isSameLocale = value.locale == localeProvider.toString()
            // A duration of zero or less turns off age expiry. With 30 minutes and lastUpdate at
            // 10:00, the entry still passes at 10:30, because 10:30 is not before 10:30, and fails
            // at 10:31.
            val isRightTime = duration <= 0 ||
                !value.lastUpdate.plusMinutes(duration.toLong()).isBefore(OffsetDateTime.now(clock))
            // This compares calendar dates, not elapsed time, so an entry saved at 23:50 fails at
            // 00:05 the next day even though only minutes have passed.
            val isRightDay = !(dailyReset && value.lastUpdate.toLocalDate().toEpochDay() != OffsetDateTime.now(clock).toLocalDate().toEpochDay())

            if (isSameLocale && isRightTime && isRightDay) {
                Success(Pair(first = value.value, second = value.status))

            } else {
                Resource.error(NoSuchElementException("Cache exprired for ${value.link}"))

            }
        }

    }

    override fun contains(key: String): Boolean {
        return false
    }
}
