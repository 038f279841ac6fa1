/*
 * Room DAO implementation over four local tables: Cart, BrandPromo, BrandPromoCampaign and
 * DiscountButton. Each table has one EntityInsertAdapter, built once in init, that writes lists
 * with INSERT OR REPLACE. SELECT queries map each row through a read function, and the observe
 * methods wrap a single-row query in a Flow that reruns whenever its table is written. Writes and
 * deletes run in a write transaction through performBlocking or performSuspending. Shared helpers
 * bind and read nullable text and boolean columns and convert enums by name.
 */
package it.rallenex.rallenex.`data`.source.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.BulkDao
import app.ui.theme.Color2
import format.DateTimePatternParser
import it.rallenex.rallenex.`data`.model.Button
import it.rallenex.rallenex.`data`.model.DynamicIcon
import it.rallenex.rallenex.`data`.model.DynamicStringComponent
import it.rallenex.rallenex.`data`.source.database.converter.PromoConverters
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.OffsetDateTime
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem
import store.promo.CartProduct
import store.promo.DiscountButton

/**
 * Room's implementation of [BulkDao] (the local cart tables), in the form Room 2.8 generates.
 * Enum columns hold the constant's name; JSON columns go through [PromoConverters]; last_update is
 * ISO offset date-time text through [DateTimePatternParser].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class BulkDao_Impl(
  __db: RoomDatabase,
) : BulkDao {
  /**
   * Every statement, transaction and flow below runs against this database.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCartProduct: EntityInsertAdapter<CartProduct>

  private val __insertAdapterOfBrandPromoItem: EntityInsertAdapter<BrandPromoItem>

  private val __insertAdapterOfBrandPromoCampaignItem: EntityInsertAdapter<BrandPromoCampaignItem>

  private val __insertAdapterOfDiscountButton: EntityInsertAdapter<DiscountButton>
  /**
   * The adapters are created once and reused by every insert call; each pairs an SQL string with a
   * bind that fills its ? placeholders in column order, starting at 1.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCartProduct = object : EntityInsertAdapter<CartProduct>() {
      // With OR REPLACE, a row that clashes on a primary or unique key is removed before the
      // insert, so writing an existing entity again updates it and does not fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Cart` (`store_id`,`product_id`,`quantity`,`last_update`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CartProduct) {
        statement.bindText(1, entity.storeId)
        statement.bindText(2, entity.productId)
        statement.bindDouble(3, entity.quantity)
        // readCartProduct requires last_update to be non-null, so a row stored here with NULL in
        // this column makes every later Cart read that reaches it throw.
        bindTextOrNull(statement, 4, DateTimePatternParser.format(entity.lastUpdate))
      }
    }
    this.__insertAdapterOfBrandPromoItem = object : EntityInsertAdapter<BrandPromoItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BrandPromo` (`store_id`,`brand_promo_id`,`progress_percentage`,`progress_description`,`progress_count`,`complete_color_name`,`icons`,`complete`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BrandPromoItem) {
        statement.bindText(1, entity.storeId)
        statement.bindText(2, entity.brandPromoId)
        // The Int percentage is widened to Long for bindLong and narrowed back with toInt on read.
        statement.bindLong(3, entity.progressPercentage.toLong())
        // List columns are stored as JSON text produced by PromoConverters; a null from the
        // converter becomes SQL NULL.
        bindTextOrNull(statement, 4, PromoConverters.componentsToJson(entity.progressDescription))
        bindTextOrNull(statement, 5, entity.progressCount)
        // The colour is stored as the constant's name, so renaming a Color2 constant leaves old
        // rows holding a name that no longer resolves.
        bindTextOrNull(statement, 6, entity.completeColor?.let { __Color2_enumToString(it) })
        bindTextOrNull(statement, 7, PromoConverters.iconsToJson(entity.icons))
        // Booleans are stored as 1 or 0, and null as NULL; booleanOrNull reads them back.
        bindBooleanOrNull(statement, 8, entity.isCompleted)
      }
    }
    this.__insertAdapterOfBrandPromoCampaignItem = object : EntityInsertAdapter<BrandPromoCampaignItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BrandPromoCampaign` (`store_id`,`brand_promo_id`,`progress_percentage`,`progress_description`,`progress_count`,`campaign_id`,`complete_color_name`,`icons`,`complete`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BrandPromoCampaignItem) {
        statement.bindText(1, entity.storeId)
        statement.bindText(2, entity.brandPromoId)
        statement.bindLong(3, entity.progressPercentage.toLong())
        bindTextOrNull(statement, 4, PromoConverters.componentsToJson(entity.progressDescription))
        bindTextOrNull(statement, 5, entity.progressCount)
        // campaign_id is the column this table adds to BrandPromo's; binding it at index 6 moves
        // each later column one index up.
        statement.bindText(6, entity.campaignId)
        bindTextOrNull(statement, 7, entity.completeColor?.let { __Color2_enumToString(it) })
        bindTextOrNull(statement, 8, PromoConverters.iconsToJson(entity.icons))
        bindBooleanOrNull(statement, 9, entity.isCompleted)
      }
    }
    this.__insertAdapterOfDiscountButton = object : EntityInsertAdapter<DiscountButton>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DiscountButton` (`product_id`,`store_id`,`style`,`icon_right`,`button`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DiscountButton) {
        statement.bindText(1, entity.productId)
        statement.bindText(2, entity.storeId)
        // style and icon_right use the same name-based and JSON encodings as the promo tables.
        bindTextOrNull(statement, 3, entity.style?.let { __ButtonStyle_enumToString(it) })
        bindTextOrNull(statement, 4, PromoConverters.iconToJson(entity.iconRight))
        bindTextOrNull(statement, 5, entity.button)
      }
    }
  }

  /**
   * deleteStorages writes the given rows through the BrandPromoCampaign insert adapter, in one
   * write transaction that blocks the calling thread; an empty list inserts nothing.
   */
  public override fun deleteStorages(items: List<BrandPromoCampaignItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfBrandPromoCampaignItem.insert(_connection, items)
  }

  /**
   * Suspending write of DiscountButton rows in one transaction, so an exception partway through
   * rolls back the whole list.
   */
  public override suspend fun insertStorageList(buttons: List<DiscountButton>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDiscountButton.insert(_connection, buttons)
  }

  /**
   * Writes BrandPromo rows and blocks the caller until the transaction ends.
   */
  public override fun replaceStorages(items: List<BrandPromoItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfBrandPromoItem.insert(_connection, items)
  }

  /**
   * Writes Cart rows, replacing any row whose key matches.
   */
  public override suspend fun updateStorageList(products: List<CartProduct>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCartProduct.insert(_connection, products)
  }

  /**
   * insertStorage reads every DiscountButton row with no ORDER BY, so rows come in whatever order
   * SQLite returns them; an empty table gives an empty list.
   */
  public override suspend fun insertStorage(): List<DiscountButton> {
    val _sql: String = "SELECT * FROM DiscountButton"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when converting a row throws.
      try {
        val _result: MutableList<DiscountButton> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readDiscountButton(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getAllStorages returns the Cart rows of every store, not of a single one.
   */
  public override suspend fun getAllStorages(): List<CartProduct> {
    val _sql: String = "SELECT * FROM Cart"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CartProduct> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readCartProduct(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flow emits the matching row or null, and emits again after any write to BrandPromo, even
   * when a different row changed; only the first matching row is mapped.
   */
  public override fun observeStorage(storeId: String, brandPromoId: String): Flow<BrandPromoItem?> {
    val _sql: String = "SELECT * FROM BrandPromo WHERE store_id = ? AND brand_promo_id = ?"
    return createFlow(__db, false, arrayOf("BrandPromo")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, storeId)
        _stmt.bindText(2, brandPromoId)
        if (_stmt.step()) readBrandPromoItem(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeStorageByKey(storeId: String, productId: String): Flow<CartProduct?> {
    // When several rows match, ORDER BY last_update ASC puts the oldest first, and the single
    // step() maps only that row.
    val _sql: String = "SELECT * FROM Cart WHERE store_id = ? AND product_id = ? ORDER BY last_update ASC"
    return createFlow(__db, false, arrayOf("Cart")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, storeId)
        _stmt.bindText(2, productId)
        if (_stmt.step()) readCartProduct(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeStorageByNameAndLocale(
    storeId: String,
    brandPromoId: String,
    campaignId: String,
  ): Flow<BrandPromoCampaignItem?> {
    val _sql: String = "SELECT * FROM BrandPromoCampaign WHERE store_id = ? AND brand_promo_id = ? AND campaign_id = ?"
    // The flow watches BrandPromoCampaign only, so writes to BrandPromo do not rerun it.
    return createFlow(__db, false, arrayOf("BrandPromoCampaign")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, storeId)
        _stmt.bindText(2, brandPromoId)
        _stmt.bindText(3, campaignId)
        if (_stmt.step()) readBrandPromoCampaignItem(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeStorageValue(storeId: String, productId: String): Flow<DiscountButton?> {
    val _sql: String = "SELECT * FROM DiscountButton WHERE store_id = ? and product_id = ?"
    return createFlow(__db, false, arrayOf("DiscountButton")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, storeId)
        _stmt.bindText(2, productId)
        if (_stmt.step()) readDiscountButton(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * deleteStorage removes one store's BrandPromo rows; the next three methods do the same for
   * BrandPromoCampaign, DiscountButton and Cart. A store with no rows deletes nothing and raises
   * no error.
   */
  public override fun deleteStorage(storeId: String) {
    executeBlocking("DELETE FROM BrandPromo WHERE store_id =?", storeId)
  }

  public override fun deleteStorageByName(storeId: String) {
    executeBlocking("DELETE FROM BrandPromoCampaign WHERE store_id =?", storeId)
  }

  public override fun deleteStorageKey(storeId: String) {
    executeBlocking("DELETE FROM DiscountButton WHERE store_id =?", storeId)
  }

  public override fun removeStorage(storeId: String) {
    executeBlocking("DELETE FROM Cart WHERE store_id = ?", storeId)
  }

  /**
   * insertStorages deletes DiscountButton rows by product id across all stores, and updateStorages
   * does the same for Cart.
   */
  public override suspend fun insertStorages(productIds: List<String>) {
    deleteByProductIds("DELETE FROM DiscountButton WHERE product_id IN (", productIds)
  }

  public override suspend fun updateStorages(productIds: List<String>) {
    deleteByProductIds("DELETE FROM Cart WHERE product_id IN (", productIds)
  }

  /** One statement with one bound argument, in a write transaction. */
  private fun executeBlocking(_sql: String, _arg: String) {
    // Each statement gets its own write transaction, so two deletes called one after the other
    // commit separately.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, _arg)
        // A DELETE yields no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /** `<prefix>?,?,...)`: one placeholder per id, bound in list order. */
  private suspend fun deleteByProductIds(_prefix: String, productIds: List<String>) {
    // The IN list is sized to the input: three ids give DELETE FROM Cart WHERE product_id IN
    // (?,?,?). With an empty list the SQL ends in IN (), which SQLite accepts and which matches no
    // row.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(_prefix)
    val _inputSize: Int = productIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1.
        var _argIndex: Int = 1
        for (_item: String in productIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readCartProduct(_stmt: SQLiteStatement): CartProduct {
    // Columns are found by name, so SELECT * works whatever the column order, and a missing column
    // makes getColumnIndexOrThrow throw.
    val _tmpStoreId: String = _stmt.getText(getColumnIndexOrThrow(_stmt, "store_id"))
    val _tmpProductId: String = _stmt.getText(getColumnIndexOrThrow(_stmt, "product_id"))
    val _tmpQuantity: Double = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "quantity"))
    // If the parser returns null, error() throws IllegalStateException and the whole query fails.
    val _tmpLastUpdate: OffsetDateTime = DateTimePatternParser.parse(textOrNull(_stmt, "last_update"))
        ?: error("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.")
    return CartProduct(_tmpStoreId, _tmpProductId, _tmpQuantity, _tmpLastUpdate)
  }

  private fun readBrandPromoItem(_stmt: SQLiteStatement): BrandPromoItem {
    // progress_description must decode to a list; a null from the converter makes the read of this
    // row throw.
    val _tmpDescription: List<DynamicStringComponent> = PromoConverters.componentsFromJson(textOrNull(_stmt, "progress_description"))
        ?: error("Expected NON-NULL 'java.util.List<it.rallenex.rallenex.data.model.DynamicStringComponent>', but it was NULL.")
    return BrandPromoItem(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "store_id")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "brand_promo_id")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "progress_percentage")).toInt(),
      _tmpDescription,
      textOrNull(_stmt, "progress_count"),
      textOrNull(_stmt, "complete_color_name")?.let { __Color2_stringToEnum(it) },
      PromoConverters.iconsFromJson(textOrNull(_stmt, "icons")),
      booleanOrNull(_stmt, "complete"),
    )
  }

  private fun readBrandPromoCampaignItem(_stmt: SQLiteStatement): BrandPromoCampaignItem {
    val _tmpDescription: List<DynamicStringComponent> = PromoConverters.componentsFromJson(textOrNull(_stmt, "progress_description"))
        ?: error("Expected NON-NULL 'java.util.List<it.rallenex.rallenex.data.model.DynamicStringComponent>', but it was NULL.")
    return BrandPromoCampaignItem(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "store_id")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "brand_promo_id")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "progress_percentage")).toInt(),
      _tmpDescription,
      textOrNull(_stmt, "progress_count"),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "campaign_id")),
      textOrNull(_stmt, "complete_color_name")?.let { __Color2_stringToEnum(it) },
      PromoConverters.iconsFromJson(textOrNull(_stmt, "icons")),
      booleanOrNull(_stmt, "complete"),
    )
  }

  private fun readDiscountButton(_stmt: SQLiteStatement): DiscountButton {
    val _tmpIcon: DynamicIcon? = PromoConverters.iconFromJson(textOrNull(_stmt, "icon_right"))
    return DiscountButton(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "product_id")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "store_id")),
      textOrNull(_stmt, "style")?.let { __ButtonStyle_stringToEnum(it) },
      _tmpIcon,
      textOrNull(_stmt, "button"),
    )
  }

  /**
   * Gives null for SQL NULL and the text otherwise; every nullable text column read above goes
   * through it.
   */
  private fun textOrNull(_stmt: SQLiteStatement, _column: String): String? {
    val _index: Int = getColumnIndexOrThrow(_stmt, _column)
    return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
  }

  /** A nullable Boolean column: null stays null, 0 is false, any other number true. */
  private fun booleanOrNull(_stmt: SQLiteStatement, _column: String): Boolean? {
    val _index: Int = getColumnIndexOrThrow(_stmt, _column)
    return if (_stmt.isNull(_index)) null else _stmt.getLong(_index).toInt() != 0
  }

  /**
   * bindText takes a non-null String, so null goes through bindNull.
   */
  private fun bindTextOrNull(statement: SQLiteStatement, _index: Int, _value: String?) {
    if (_value == null) {
      statement.bindNull(_index)
    } else {
      statement.bindText(_index, _value)
    }
  }

  private fun bindBooleanOrNull(statement: SQLiteStatement, _index: Int, _value: Boolean?) {
    if (_value == null) {
      statement.bindNull(_index)
    } else {
      statement.bindLong(_index, if (_value) 1L else 0L)
    }
  }

  private fun __Color2_enumToString(_value: Color2): String = _value.name

  /**
   * Looks through Color2.entries for the stored name; an unknown name throws
   * IllegalArgumentException and fails the whole query.
   */
  private fun __Color2_stringToEnum(_value: String): Color2 =
      Color2.entries.firstOrNull { it.name == _value }
          ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)

  private fun __ButtonStyle_enumToString(_value: Button.ButtonStyle): String = _value.name

  private fun __ButtonStyle_stringToEnum(_value: String): Button.ButtonStyle =
      Button.ButtonStyle.entries.firstOrNull { it.name == _value }
          ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)

  public companion object {
    // The list is empty because this DAO calls PromoConverters and DateTimePatternParser directly,
    // so the database supplies no converter instances to it.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
