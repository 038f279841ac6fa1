/*
 * Keeps name and value text pairs, with a last_update timestamp, in the Storage table. init builds
 * two adapters: one that replaces rows on insert and one that deletes a row by name. The write
 * methods run these adapters, either blocking or suspending, inside write transactions. Reads by
 * name come as a LiveData, a Flow, and blocking and suspending one-off calls. The LiveData and the
 * Flow rerun their query when Storage changes. All of the reads share readStorageValue, which
 * steps once and returns null when nothing matches, and each one closes its own statement in
 * finally.
 */
package it.rallenex.rallenex.`data`.source.database

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.StorageDao
import app.storage3.StorageValue
import format.DateTimePatternParser
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.OffsetDateTime

/**
 * Room's implementation of [StorageDao] (the Storage table), in the form Room 2.8 generates: every
 * call runs on a connection handed out by [RoomDatabase], last_update is stored as ISO offset
 * date-time text through [DateTimePatternParser].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StorageDao_Impl(
  __db: RoomDatabase,
) : StorageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStorageValue: EntityInsertAdapter<StorageValue>

  private val __deleteAdapterOfStorageValue: EntityDeleteOrUpdateAdapter<StorageValue>
  init {
    this.__db = __db
    // The insert adapter is shared by upsert and save, so both write with the same OR REPLACE
    // statement.
    this.__insertAdapterOfStorageValue = object : EntityInsertAdapter<StorageValue>() {
      // With OR REPLACE, writing a value whose key already exists overwrites the old row instead
      // of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Storage` (`name`,`value`,`last_update`) VALUES (?,?,?)"

      // Placeholders follow the column list: name 1, value 2, last_update 3. A null from format
      // stores SQL NULL in last_update.
      protected override fun bind(statement: SQLiteStatement, entity: StorageValue) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.value)
        val _tmp: String? = DateTimePatternParser.format(entity.lastUpdate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
    // The delete adapter matches on name alone, so the value and last_update of the passed entity
    // play no part.
    this.__deleteAdapterOfStorageValue = object : EntityDeleteOrUpdateAdapter<StorageValue>() {
      protected override fun createQuery(): String = "DELETE FROM `Storage` WHERE `name` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StorageValue) {
        statement.bindText(1, entity.name)
      }
    }
  }

  /**
   * This is a blocking write transaction. When no row has the entity's name, the DELETE changes
   * nothing and nothing throws.
   */
  public override fun delete(value: StorageValue): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfStorageValue.handle(_connection, value)
  }

  /**
   * Same insert as save, but it blocks the calling thread instead of suspending.
   */
  public override fun upsert(value: StorageValue): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfStorageValue.insert(_connection, value)
  }

  public override suspend fun save(value: StorageValue): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStorageValue.insert(_connection, value)
  }

  public override suspend fun saveSuspend(value: StorageValue): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStorageValue.handle(_connection, value)
  }

  public override fun `get`(name: String): LiveData<StorageValue> {
    val _sql: String = "SELECT * FROM Storage WHERE name = ? LIMIT 1"
    // Tied to the Storage table: when a write to that table invalidates it, the block runs again
    // and the LiveData receives the fresh row. false means each read runs without a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("Storage"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        readStorageValue(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByName(name: String?): StorageValue? {
    val _sql: String = "SELECT * FROM Storage WHERE name = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // A null name binds SQL NULL. Since `name = NULL` is never true in SQL, no row matches and
        // the read returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        // Blocking, read-only call that returns the matching row or null.
        readStorageValue(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByName(name: String?): StorageValue? {
    val _sql: String = "SELECT * FROM Storage WHERE name = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        readStorageValue(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByName(name: String): Flow<StorageValue?> {
    val _sql: String = "SELECT * FROM Storage WHERE name = ? LIMIT 1"
    // The Flow emits the row for this name and emits again after changes to Storage. It yields
    // null while no row has the name.
    return createFlow(__db, false, arrayOf("Storage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        readStorageValue(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The first row of a `SELECT * FROM Storage` statement, or null when there is none. A row whose
   * last_update does not parse is an error, as the column is not nullable.
   */
  private fun readStorageValue(_stmt: SQLiteStatement): StorageValue? {
    // Indices are resolved before stepping, so a missing column throws even on an empty result.
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
    val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "last_update")
    val _result: StorageValue?
    if (_stmt.step()) {
      val _tmpName: String = _stmt.getText(_columnIndexOfName)
      // value is read without a null check, so a NULL in this column is not turned into null here.
      val _tmpValue: String = _stmt.getText(_columnIndexOfValue)
      val _tmpLastUpdate: OffsetDateTime
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfLastUpdate)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfLastUpdate)
      }
      // Text that DateTimePatternParser.format wrote is parsed back here. NULL, or text that
      // parses to null, ends in the error below.
      val _tmp_1: OffsetDateTime? = DateTimePatternParser.parse(_tmp)
      if (_tmp_1 == null) {
        error("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.")
      } else {
        _tmpLastUpdate = _tmp_1
      }
      _result = StorageValue(_tmpName, _tmpValue, _tmpLastUpdate)
    } else {
      _result = null
    }
    return _result
  }

  public companion object {
    /**
     * No type converters are declared for this implementation, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
