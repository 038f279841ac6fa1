/*
 * Persists ScreenDataValue rows in the ScreenData table, where queries look rows up by link.
 * upsert writes one value through the insert adapter built in init, findByLink reads one row back,
 * and deleteAll empties the table. All three are suspending calls on connections that the
 * RoomDatabase lends. value and last_update pass through ScreenDataConverter and
 * DateTimePatternParser. status is stored as the LoadStatus constant's name by two private mapping
 * functions, which must stay in step with each other and with the enum.
 */
package it.rallenex.rallenex.`data`.source.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.ScreenDataDao
import app.screendata.LoadStatus
import format.DateTimePatternParser
import it.rallenex.rallenex.`data`.model.ScreenData
import it.rallenex.rallenex.`data`.source.database.converter.ScreenDataConverter
import kotlin.reflect.KClass
import org.threeten.bp.OffsetDateTime
import screendata.ScreenDataValue

/**
 * Room's implementation of [ScreenDataDao] (the ScreenData table), in the form Room 2.8 generates:
 * value is JSON through [ScreenDataConverter], status the [LoadStatus] constant's name, last_update
 * ISO offset date-time text through [DateTimePatternParser].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ScreenDataDao_Impl(
  __db: RoomDatabase,
) : ScreenDataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfScreenDataValue: EntityInsertAdapter<ScreenDataValue>
  init {
    this.__db = __db
    this.__insertAdapterOfScreenDataValue = object : EntityInsertAdapter<ScreenDataValue>() {
      // With OR REPLACE, a second upsert whose key conflicts with an existing row replaces that
      // row. That is what lets upsert serve as both insert and update.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ScreenData` (`link`,`value`,`status`,`locale`,`last_update`) VALUES (?,?,?,?,?)"

      // Indices are 1-based and follow createQuery's column list: link 1, value 2, status 3,
      // locale 4, last_update 5.
      protected override fun bind(statement: SQLiteStatement, entity: ScreenDataValue) {
        statement.bindText(1, entity.link)
        val _tmp: String? = ScreenDataConverter.screenDataToJson(entity.value)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        // Status is stored as the constant's name, such as STATUS_LOADING, not as its ordinal.
        // Reordering the enum leaves stored rows readable, but renaming a constant does not.
        statement.bindText(3, __LoadStatus_enumToString(entity.status))
        statement.bindText(4, entity.locale)
        val _tmp_1: String? = DateTimePatternParser.format(entity.lastUpdate)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
      }
    }
  }

  /**
   * The write runs inside a transaction and suspends the caller instead of blocking its thread.
   */
  public override suspend fun upsert(value: ScreenDataValue): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfScreenDataValue.insert(_connection, value)
  }

  public override suspend fun findByLink(link: String): ScreenDataValue? {
    val _sql: String = "SELECT * FROM ScreenData WHERE link = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, link)
        // Column indices are resolved before stepping, so a missing column throws even when no row
        // matches the link.
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "last_update")
        val _result: ScreenDataValue?
        if (_stmt.step()) {
          val _tmpLink: String = _stmt.getText(_columnIndexOfLink)
          val _tmpValue: ScreenData
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmp_1: ScreenData? = ScreenDataConverter.screenDataFromJson(_tmp)
          // A NULL value column, or JSON that converts to null, ends the read with the
          // IllegalStateException that error throws.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'it.rallenex.rallenex.data.model.ScreenData', but it was NULL.")
          } else {
            _tmpValue = _tmp_1
          }
          // Text such as STATUS_ERROR maps to LoadStatus.STATUS_ERROR. Any other text throws
          // IllegalArgumentException and aborts the read.
          val _tmpStatus: LoadStatus = __LoadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocale: String = _stmt.getText(_columnIndexOfLocale)
          val _tmpLastUpdate: OffsetDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfLastUpdate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfLastUpdate)
          }
          // NULL or unparseable last_update text gives null here and then an error, because the
          // field is not nullable.
          val _tmp_3: OffsetDateTime? = DateTimePatternParser.parse(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastUpdate = _tmp_3
          }
          _result = ScreenDataValue(_tmpLink, _tmpValue, _tmpStatus, _tmpLocale, _tmpLastUpdate)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally covers the three throwing paths above as well as the normal return.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM ScreenData"
    // Suspending write transaction. A single step runs the DELETE, which returns no rows.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A when expression over the enum with no else branch must be exhaustive. Adding a LoadStatus
   * constant therefore fails to compile until it gets a branch here.
   */
  private fun __LoadStatus_enumToString(_value: LoadStatus): String = when (_value) {
    LoadStatus.STATUS_IDLE -> "STATUS_IDLE"
    LoadStatus.STATUS_LOADING -> "STATUS_LOADING"
    LoadStatus.STATUS_ERROR -> "STATUS_ERROR"
    LoadStatus.STATUS_LIST_OVER -> "STATUS_LIST_OVER"
  }

  /**
   * This is the reverse of the mapping above. A branch missing here shows up only at run time, as
   * an exception when a row holds that text.
   */
  private fun __LoadStatus_stringToEnum(_value: String): LoadStatus = when (_value) {
    "STATUS_IDLE" -> LoadStatus.STATUS_IDLE
    "STATUS_LOADING" -> LoadStatus.STATUS_LOADING
    "STATUS_ERROR" -> LoadStatus.STATUS_ERROR
    "STATUS_LIST_OVER" -> LoadStatus.STATUS_LIST_OVER
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * No type converters are declared for this implementation, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
