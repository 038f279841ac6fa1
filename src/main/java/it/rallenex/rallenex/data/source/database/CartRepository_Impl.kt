/*
 * Stores and reads ScreenValue rows in the Screen table through a RoomDatabase. The constructor
 * builds one insert adapter, and insert runs it over a whole list in a blocking write transaction.
 * The two suspending reads each prepare a statement, step it and turn rows into ScreenValue
 * objects with readScreenValue. Each read closes its statement in finally, even when reading
 * throws. clear empties the table with a blocking write. The value and last_update columns go
 * through ScreenConverter and DateTimePatternParser in both directions, and a read throws when
 * either converts to null.
 */
package it.rallenex.rallenex.`data`.source.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.CartRepository
import app.screen2.ScreenValue
import format.DateTimePatternParser
import it.rallenex.rallenex.`data`.model.screen.Screen
import it.rallenex.rallenex.`data`.source.database.converter.ScreenConverter
import kotlin.reflect.KClass
import org.threeten.bp.OffsetDateTime

/**
 * Room's implementation of [CartRepository] (the Screen table), in the form Room 2.8 generates:
 * value is the screen as JSON through [ScreenConverter], last_update ISO offset date-time text
 * through [DateTimePatternParser].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CartRepository_Impl(
  __db: RoomDatabase,
) : CartRepository {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the SQL text is fixed for the life of
   * this object.
   */
  private val __insertAdapterOfScreenValue: EntityInsertAdapter<ScreenValue>
  init {
    this.__db = __db
    this.__insertAdapterOfScreenValue = object : EntityInsertAdapter<ScreenValue>() {
      // With OR REPLACE, a row that clashes with an existing key or unique constraint is
      // overwritten instead of failing the insert, so insert also acts as an update.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Screen` (`name`,`value`,`version`,`locale`,`last_update`) VALUES (?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column order in createQuery: name 1, value 2,
      // version 3, locale 4, last_update 5.
      protected override fun bind(statement: SQLiteStatement, entity: ScreenValue) {
        statement.bindText(1, entity.name)
        val _tmp: String? = ScreenConverter.screenToJson(entity.value)
        // A null from the converter stores SQL NULL. readScreenValue later passes that null to
        // screenFromJson and throws if the result is also null.
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        // The Int is widened to Long for SQLite's integer binding. readScreenValue narrows it back
        // with toInt, so a version written here, such as 7, reads back as 7.
        statement.bindLong(3, entity.version.toLong())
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
   * The arguments mean a write that runs inside a transaction, so a failure part way through rolls
   * back the whole list. The call blocks the calling thread.
   */
  public override fun insert(cartItems: List<ScreenValue>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScreenValue.insert(_connection, cartItems)
  }

  public override suspend fun getCartItems(name: String): ScreenValue? {
    val _sql: String = "SELECT * FROM Screen WHERE name = ? LIMIT 1"
    // The read is read-only and runs without a transaction, on a connection the database lends for
    // the length of the block.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _result: ScreenValue?
        if (_stmt.step()) {
          _result = readScreenValue(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        // This runs whether readScreenValue returns or throws on a bad row, so the statement is
        // never left open.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCarts(): List<ScreenValue> {
    val _sql: String = "SELECT * FROM Screen"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ScreenValue> = mutableListOf()
        // Each step moves to the next row, and an empty table gives an empty list. One row that
        // fails to convert throws and discards everything read so far.
        while (_stmt.step()) {
          _result.add(readScreenValue(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM Screen"
    // This is a blocking write transaction. One step is enough, because DELETE returns no rows.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The current row of a `SELECT * FROM Screen` statement. value and last_update are not
   * nullable, so a row where either does not convert is an error.
   */
  private fun readScreenValue(_stmt: SQLiteStatement): ScreenValue {
    // The lookup by name throws when a column is missing. In getAllCarts it runs again for every
    // row.
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
    val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
    val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "last_update")
    val _tmpName: String = _stmt.getText(_columnIndexOfName)
    val _tmpValue: Screen
    val _tmp: String?
    if (_stmt.isNull(_columnIndexOfValue)) {
      _tmp = null
    } else {
      _tmp = _stmt.getText(_columnIndexOfValue)
    }
    val _tmp_1: Screen? = ScreenConverter.screenFromJson(_tmp)
    if (_tmp_1 == null) {
      error("Expected NON-NULL 'it.rallenex.rallenex.data.model.screen.Screen', but it was NULL.")
    } else {
      _tmpValue = _tmp_1
    }
    // This reads the stored 64-bit integer and keeps its low 32 bits as an Int.
    val _tmpVersion: Int = _stmt.getLong(_columnIndexOfVersion).toInt()
    val _tmpLocale: String = _stmt.getText(_columnIndexOfLocale)
    val _tmpLastUpdate: OffsetDateTime
    val _tmp_2: String?
    if (_stmt.isNull(_columnIndexOfLastUpdate)) {
      _tmp_2 = null
    } else {
      _tmp_2 = _stmt.getText(_columnIndexOfLastUpdate)
    }
    // Text written by DateTimePatternParser.format is parsed back here. A NULL column, or text
    // that parses to null, ends in the error below.
    val _tmp_3: OffsetDateTime? = DateTimePatternParser.parse(_tmp_2)
    if (_tmp_3 == null) {
      error("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.")
    } else {
      _tmpLastUpdate = _tmp_3
    }
    return ScreenValue(_tmpName, _tmpValue, _tmpVersion, _tmpLocale, _tmpLastUpdate)
  }

  public companion object {
    /**
     * No type converters are declared for this implementation, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
