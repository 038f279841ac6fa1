/*
 * Sets up the app's local SQLite database through Room: it declares seven tables, creates them on
 * a fresh database, checks when Room asks that their shape matches what the entity classes expect,
 * and hands out one DAO object per data area. createOpenHelper wires a RoomOpenHelper delegate at
 * schema version 5 into the configured SQLite helper factory, and Room then calls the delegate's
 * hooks in its own order. The same seven table names recur in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker. Adding, renaming or removing a
 * table means editing each of those lists together.
 */
package it.rallenex.rallenex.data.source.database

import app.dao.BulkDao
import app.dao.CartRepository
import app.dao.ScreenDataDao
import app.dao.StorageDao
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Collections
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

/**
 * Concrete AppDatabase that Room builds. Its fields are only DAO holders, and all schema knowledge
 * sits in the methods below.
 */
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialisation, so the DAO is built once, on first
   * access, and every later call gets that same instance bound to this database.
   */
  private val _storageDao: Lazy<StorageDao> = lazy {
    StorageDao_Impl(this)
  }

  private val _cartDao: Lazy<CartRepository> = lazy {
    CartRepository_Impl(this)
  }

  /**
   * The field and accessor are named for discount buttons but hold a BulkDao; callers reach it
   * through discountButtonDao().
   */
  private val _discountButtonDao: Lazy<BulkDao> = lazy {
    BulkDao_Impl(this)
  }

  private val _screenDataDao: Lazy<ScreenDataDao> = lazy {
    ScreenDataDao_Impl(this)
  }

  /**
   * Room calls this once while building the database. The returned helper is what actually opens
   * the file, and the delegate's hooks run inside that open.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 5 passed to Delegate is the schema version. Room compares it with the version stored in
    // the file to decide between create, migrate or plain open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(connection: SupportSQLiteDatabase) {
        // Each CREATE statement must agree column for column with the matching TableInfo in
        // onValidateSchema; otherwise a freshly created database would fail its own validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Storage` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Screen` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `version` INTEGER NOT NULL, `locale` TEXT NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`name`))")
        // Cart uses a composite key, so one row exists per store and product pair. Inserting the
        // same pair twice hits the primary key instead of adding a second row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Cart` (`store_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `quantity` REAL NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`store_id`, `product_id`))")
        // Columns without NOT NULL here, such as progress_count or complete, are the ones declared
        // nullable (notNull false) in the validation below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BrandPromo` (`store_id` TEXT NOT NULL, `brand_promo_id` TEXT NOT NULL, `progress_percentage` INTEGER NOT NULL, `progress_description` TEXT NOT NULL, `progress_count` TEXT, `complete_color_name` TEXT, `icons` TEXT, `complete` INTEGER, PRIMARY KEY(`store_id`, `brand_promo_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BrandPromoCampaign` (`store_id` TEXT NOT NULL, `brand_promo_id` TEXT NOT NULL, `progress_percentage` INTEGER NOT NULL, `progress_description` TEXT NOT NULL, `progress_count` TEXT, `campaign_id` TEXT NOT NULL, `complete_color_name` TEXT, `icons` TEXT, `complete` INTEGER, PRIMARY KEY(`store_id`, `brand_promo_id`, `campaign_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScreenData` (`link` TEXT NOT NULL, `value` TEXT NOT NULL, `status` TEXT NOT NULL, `locale` TEXT NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`link`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DiscountButton` (`product_id` TEXT NOT NULL, `store_id` TEXT NOT NULL, `style` TEXT, `icon_right` TEXT, `button` TEXT, PRIMARY KEY(`product_id`, `store_id`))")
        // room_master_table is Room's own bookkeeping table. It is not one of the seven entity
        // tables and is left out of the drop, clear and tracker lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row. The stored string is the
        // same identity value passed to RoomOpenHelper further down, and Room compares the two on
        // open.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ffd2eabda55aa2c274457723085eea9')")
      }

      // Room uses this for destructive recreation, followed by createAllTables. room_master_table
      // is not dropped, and the INSERT OR REPLACE above then overwrites its row.
      public override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `Storage`")
        connection.execSQL("DROP TABLE IF EXISTS `Screen`")
        connection.execSQL("DROP TABLE IF EXISTS `Cart`")
        connection.execSQL("DROP TABLE IF EXISTS `BrandPromo`")
        connection.execSQL("DROP TABLE IF EXISTS `BrandPromoCampaign`")
        connection.execSQL("DROP TABLE IF EXISTS `ScreenData`")
        connection.execSQL("DROP TABLE IF EXISTS `DiscountButton`")
        // RoomDatabase.mCallbacks is not readable in this Room version, so registered callbacks
        // are not told from here (onDestructiveMigration).
      }

      public override fun onCreate(connection: SupportSQLiteDatabase) {
        // RoomDatabase.mCallbacks is not readable in this Room version, so registered callbacks
        // are not told from here (onCreate).
      }

      public override fun onOpen(connection: SupportSQLiteDatabase) {
        // This must run on every open, before any query observer relies on change notifications,
        // because it prepares invalidation tracking on this connection.
        internalInitInvalidationTracker(connection)
        // RoomDatabase.mCallbacks is not readable in this Room version, so registered callbacks
        // are not told from here (onOpen).
      }

      public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        // Runs before any migration step, so migrations start without those sync triggers on the
        // connection.
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // live file. The first mismatch returns at once, so later tables go unchecked, and a false
      // result makes Room refuse to open the database.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The HashMap capacity equals the column count, here 3. The map is keyed by column name,
        // so column order in the file does not matter, only names, types, nullability and key
        // positions.
        val _columnsStorage: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(3).apply {
          // The arguments are name, SQL type, not-null flag, primary-key position, default value
          // and origin. Position 1 marks name as the sole key column, and 0 on the others means
          // not part of the key.
          this["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["last_update"] = TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        // Empty foreign key and index sets mean the live table must also have none. An index added
        // by hand to Storage would make validation fail.
        val _foreignKeysStorage: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStorage: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStorage: TableInfo = TableInfo("Storage", _columnsStorage, _foreignKeysStorage, _indicesStorage)
        val _existingStorage: TableInfo = TableInfo.read(connection, "Storage")
        if (!_infoStorage.equals(_existingStorage)) {
          return RoomOpenHelper.ValidationResult(false,
              "Storage(it.rallenex.rallenex.data.model.storage.StorageValue).\n Expected:\n$_infoStorage\n Found:\n$_existingStorage")
        }
        val _columnsScreen: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(5).apply {
          this["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["version"] = TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["locale"] = TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["last_update"] = TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysScreen: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesScreen: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoScreen: TableInfo = TableInfo("Screen", _columnsScreen, _foreignKeysScreen, _indicesScreen)
        val _existingScreen: TableInfo = TableInfo.read(connection, "Screen")
        if (!_infoScreen.equals(_existingScreen)) {
          return RoomOpenHelper.ValidationResult(false,
              "Screen(it.rallenex.rallenex.data.model.screen.ScreenValue).\n Expected:\n$_infoScreen\n Found:\n$_existingScreen")
        }
        val _columnsCart: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(4).apply {
          // Key positions follow the order in PRIMARY KEY(store_id, product_id): store_id is 1 and
          // product_id is 2. Swapping them in either place breaks the equality check.
          this["store_id"] = TableInfo.Column("store_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["product_id"] = TableInfo.Column("product_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
          // quantity is REAL, so fractional amounts such as 0.5 are kept. The type text must stay
          // REAL to match the CREATE statement.
          this["quantity"] = TableInfo.Column("quantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["last_update"] = TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysCart: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCart: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCart: TableInfo = TableInfo("Cart", _columnsCart, _foreignKeysCart, _indicesCart)
        val _existingCart: TableInfo = TableInfo.read(connection, "Cart")
        if (!_infoCart.equals(_existingCart)) {
          return RoomOpenHelper.ValidationResult(false,
              "Cart(it.rallenex.rallenex.data.model.cart.CartProduct).\n Expected:\n$_infoCart\n Found:\n$_existingCart")
        }
        val _columnsBrandPromo: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(8).apply {
          this["store_id"] = TableInfo.Column("store_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["brand_promo_id"] = TableInfo.Column("brand_promo_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_percentage"] = TableInfo.Column("progress_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_description"] = TableInfo.Column("progress_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_count"] = TableInfo.Column("progress_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["complete_color_name"] = TableInfo.Column("complete_color_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["icons"] = TableInfo.Column("icons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["complete"] = TableInfo.Column("complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysBrandPromo: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBrandPromo: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBrandPromo: TableInfo = TableInfo("BrandPromo", _columnsBrandPromo, _foreignKeysBrandPromo, _indicesBrandPromo)
        val _existingBrandPromo: TableInfo = TableInfo.read(connection, "BrandPromo")
        if (!_infoBrandPromo.equals(_existingBrandPromo)) {
          return RoomOpenHelper.ValidationResult(false,
              "BrandPromo(it.rallenex.rallenex.data.model.cart.BrandPromoItem).\n Expected:\n$_infoBrandPromo\n Found:\n$_existingBrandPromo")
        }
        // BrandPromoCampaign repeats BrandPromo's columns and adds campaign_id as key position 3.
        // Capacity is therefore 9, and one brand promo can have several campaign rows per store.
        val _columnsBrandPromoCampaign: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(9).apply {
          this["store_id"] = TableInfo.Column("store_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["brand_promo_id"] = TableInfo.Column("brand_promo_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_percentage"] = TableInfo.Column("progress_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_description"] = TableInfo.Column("progress_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["progress_count"] = TableInfo.Column("progress_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          // campaign_id sits sixth among the columns but third in the key. Key position comes from
          // the PRIMARY KEY clause, not from column order.
          this["campaign_id"] = TableInfo.Column("campaign_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY)
          this["complete_color_name"] = TableInfo.Column("complete_color_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["icons"] = TableInfo.Column("icons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["complete"] = TableInfo.Column("complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysBrandPromoCampaign: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBrandPromoCampaign: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBrandPromoCampaign: TableInfo = TableInfo("BrandPromoCampaign", _columnsBrandPromoCampaign, _foreignKeysBrandPromoCampaign, _indicesBrandPromoCampaign)
        val _existingBrandPromoCampaign: TableInfo = TableInfo.read(connection, "BrandPromoCampaign")
        if (!_infoBrandPromoCampaign.equals(_existingBrandPromoCampaign)) {
          return RoomOpenHelper.ValidationResult(false,
              "BrandPromoCampaign(it.rallenex.rallenex.data.model.cart.BrandPromoCampaignItem).\n Expected:\n$_infoBrandPromoCampaign\n Found:\n$_existingBrandPromoCampaign")
        }
        val _columnsScreenData: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(5).apply {
          this["link"] = TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["status"] = TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["locale"] = TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["last_update"] = TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysScreenData: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesScreenData: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoScreenData: TableInfo = TableInfo("ScreenData", _columnsScreenData, _foreignKeysScreenData, _indicesScreenData)
        val _existingScreenData: TableInfo = TableInfo.read(connection, "ScreenData")
        if (!_infoScreenData.equals(_existingScreenData)) {
          return RoomOpenHelper.ValidationResult(false,
              "ScreenData(it.rallenex.rallenex.data.model.screendata.ScreenDataValue).\n Expected:\n$_infoScreenData\n Found:\n$_existingScreenData")
        }
        val _columnsDiscountButton: MutableMap<String, TableInfo.Column> = HashMap<String,
                TableInfo.Column>(5).apply {
          // DiscountButton lists product_id first in its key, the reverse of Cart's store_id,
          // product_id order, and positions 1 and 2 reflect that.
          this["product_id"] = TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
          this["store_id"] = TableInfo.Column("store_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
          this["style"] = TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["icon_right"] = TableInfo.Column("icon_right", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
          this["button"] = TableInfo.Column("button", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        val _foreignKeysDiscountButton: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDiscountButton: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDiscountButton: TableInfo = TableInfo("DiscountButton", _columnsDiscountButton, _foreignKeysDiscountButton, _indicesDiscountButton)
        val _existingDiscountButton: TableInfo = TableInfo.read(connection, "DiscountButton")
        if (!_infoDiscountButton.equals(_existingDiscountButton)) {
          return RoomOpenHelper.ValidationResult(false,
              "DiscountButton(it.rallenex.rallenex.data.model.cart.DiscountButton).\n Expected:\n$_infoDiscountButton\n Found:\n$_existingDiscountButton")
        }
        // This is reached only when all seven tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2ffd2eabda55aa2c274457723085eea9", "e71af22ec7fd5326bb9a7931f5286a6a")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The !! throws a NullPointerException if the configuration carries no helper factory, and no
    // database helper is created then.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Empties every table in one transaction, without dropping them.
   */
  public override fun clearAllTables() {
    // The false flag tells performClear there are no foreign keys to suspend, which agrees with
    // the empty foreign key sets in onValidateSchema. The list leaves out room_master_table, so
    // the identity row survives.
    super.performClear(false, "Storage", "Screen", "Cart", "BrandPromo", "BrandPromoCampaign", "ScreenData", "DiscountButton")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because none of the tables has a shadow table or backs a view.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // Only writes to the tables named here reach observers. A new table left off this list would
    // change silently for any observing query.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Storage", "Screen", "Cart", "BrandPromo", "BrandPromoCampaign", "ScreenData", "DiscountButton")
  }

  /**
   * Each DAO maps to an empty list, so Room needs no type converter instances supplied through the
   * builder for any of them.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap[StorageDao::class.java] = Collections.emptyList()
    _typeConvertersMap[CartRepository::class.java] = Collections.emptyList()
    _typeConvertersMap[BulkDao::class.java] = Collections.emptyList()
    _typeConvertersMap[ScreenDataDao::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration spec classes are required, so the set is always empty.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
          AutoMigrationSpec>, AutoMigrationSpec>):
          List<Migration> {
    // No auto-migrations are declared, so the list is empty whatever specs Room passes in, and
    // version changes depend on migrations supplied to the builder.
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Returns the instance held by _storageDao, creating it on the first call only.
   */
  public override fun storageDao(): StorageDao = _storageDao.value

  public override fun cartDao(): CartRepository = _cartDao.value

  /**
   * Returns the BulkDao held in _discountButtonDao, created on the first call and shared
   * afterwards.
   */
  public override fun discountButtonDao(): BulkDao = _discountButtonDao.value

  public override fun screenDataDao(): ScreenDataDao = _screenDataDao.value
}
