/*
 * Converts ShoppingListItem to and from JSON objects with Moshi. The constructor resolves one
 * delegate adapter per distinct Kotlin type, so several properties share one adapter. fromJson
 * collects values into local variables and builds the item only after the object closes, which is
 * where it enforces the required keys. Layout is set afterwards because it is not a constructor
 * parameter.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ShoppingListItem].
 */
public class ShoppingListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListItem>() {
  /**
   * The index of each name here is its branch number in fromJson's when, so adding or reordering a
   * key here must be mirrored there. For example, layout is index 19.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
      "location_id", "store_id", "id", "item_id", "shopping_list_id", "do_not_add",
      "do_not_add_label", "name", "description", "price", "full_price", "price_per_type",
      "thumbnail", "link", "add_to_cart", "delete_permanently_confirmation",
      "button_search_similar", "layout")

  /**
   * Shared by every non-null String property: widgetId, widgetType, locationId, storeId,
   * shoppingListId and layout. The callers' ?: throw checks catch a JSON null read through it.
   */
  private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widgetId")

  /**
   * Serves the nullable strings id, itemId, thumbnail and link, so a JSON null yields null instead
   * of an error.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType requests the boxed Boolean, so the adapter can return null for a JSON null.
   */
  private val doNotAddAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "doNotAdd")

  /**
   * Reused for the nullable lists doNotAddLabel, description, price, fullPrice and pricePerType.
   */
  private val doNotAddLabelAdapter: JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "doNotAddLabel")

  private val nameAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "name")

  private val addToCartAdapter: JsonAdapter<AddToCart?> = moshi.adapter(AddToCart::class.java,
      emptySet(), "addToCart")

  private val deletePermanentlyConfirmationAdapter: JsonAdapter<ConfirmActionDialog> =
      moshi.adapter(ConfirmActionDialog::class.java, emptySet(),
      "deletePermanentlyConfirmation")

  private val buttonSearchSimilarAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
      emptySet(), "buttonSearchSimilar")

  /**
   * The capacity 38 is the exact result length: 21 characters for the prefix, 16 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShoppingListItem").append(')')
    }

  override fun fromJson(reader: JsonReader): ShoppingListItem {
    // Every property starts as null so the code can tell afterwards which keys never appeared. A
    // repeated key simply overwrites the earlier value.
    var widgetId: String? = null
    var widgetType: String? = null
    var locationId: String? = null
    var storeId: String? = null
    var id: String? = null
    var itemId: String? = null
    var shoppingListId: String? = null
    var doNotAdd: Boolean? = null
    var doNotAddLabel: List<DynamicStringComponent>? = null
    var name: List<DynamicStringComponent>? = null
    var description: List<DynamicStringComponent>? = null
    var price: List<DynamicStringComponent>? = null
    var fullPrice: List<DynamicStringComponent>? = null
    var pricePerType: List<DynamicStringComponent>? = null
    var thumbnail: String? = null
    var link: String? = null
    var addToCart: AddToCart? = null
    var deletePermanentlyConfirmation: ConfirmActionDialog? = null
    var buttonSearchSimilar: Button? = null
    // layout belongs to Widget and is read here even though the constructor does not take it.
    var layout: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        // Required keys reject an explicit null at once with unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
            "widget_id", reader)

        1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType",
            "widget_type", reader)

        2 -> locationId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "location_id", reader)

        3 -> storeId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "store_id", reader)

        // Nullable properties accept null or a value, and stay null if their key is absent.
        4 -> id = idAdapter.fromJson(reader)
        5 -> itemId = idAdapter.fromJson(reader)
        6 -> shoppingListId = widgetIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shoppingListId", "shopping_list_id", reader)

        7 -> doNotAdd = doNotAddAdapter.fromJson(reader)
        8 -> doNotAddLabel = doNotAddLabelAdapter.fromJson(reader)
        9 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        10 -> description = doNotAddLabelAdapter.fromJson(reader)
        11 -> price = doNotAddLabelAdapter.fromJson(reader)
        12 -> fullPrice = doNotAddLabelAdapter.fromJson(reader)
        13 -> pricePerType = doNotAddLabelAdapter.fromJson(reader)
        14 -> thumbnail = idAdapter.fromJson(reader)
        15 -> link = idAdapter.fromJson(reader)
        16 -> addToCart = addToCartAdapter.fromJson(reader)
        17 -> deletePermanentlyConfirmation =
            deletePermanentlyConfirmationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deletePermanentlyConfirmation",
                "delete_permanently_confirmation", reader)

        18 -> buttonSearchSimilar = buttonSearchSimilarAdapter.fromJson(reader)
        // An explicit null layout throws, but an absent one leaves the Widget value untouched.
        19 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
            "layout", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue consumes its whole value, including
          // nested objects and arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught here through missingProperty, after the whole object has
    // been read. For example, an object without name passes the loop but throws at this call.
    val result = ShoppingListItem(
      widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
      widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
      locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
      storeId = storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
      id = id,
      itemId = itemId,
      shoppingListId = shoppingListId ?: throw Util.missingProperty("shoppingListId",
          "shopping_list_id", reader),
      doNotAdd = doNotAdd,
      doNotAddLabel = doNotAddLabel,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description,
      price = price,
      fullPrice = fullPrice,
      pricePerType = pricePerType,
      thumbnail = thumbnail,
      link = link,
      addToCart = addToCart,
      deletePermanentlyConfirmation = deletePermanentlyConfirmation ?:
          throw Util.missingProperty("deletePermanentlyConfirmation",
          "delete_permanently_confirmation", reader),
      buttonSearchSimilar = buttonSearchSimilar
    )
    // If no layout key was read, the item keeps whatever layout Widget assigned on construction.
    result.layout = layout ?: result.layout
    return result
  }

  /**
   * Writes every key in the same order as options. Nullable properties pass null to their
   * delegate, and whether that key then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ShoppingListItem?) {
    // A null item is refused outright, so callers that want null output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget_id")
    widgetIdAdapter.toJson(writer, value_.widgetId)
    writer.name("widget_type")
    widgetIdAdapter.toJson(writer, value_.widgetType)
    writer.name("location_id")
    widgetIdAdapter.toJson(writer, value_.locationId)
    writer.name("store_id")
    widgetIdAdapter.toJson(writer, value_.storeId)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("item_id")
    idAdapter.toJson(writer, value_.itemId)
    writer.name("shopping_list_id")
    widgetIdAdapter.toJson(writer, value_.shoppingListId)
    writer.name("do_not_add")
    doNotAddAdapter.toJson(writer, value_.doNotAdd)
    writer.name("do_not_add_label")
    doNotAddLabelAdapter.toJson(writer, value_.doNotAddLabel)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("description")
    doNotAddLabelAdapter.toJson(writer, value_.description)
    writer.name("price")
    doNotAddLabelAdapter.toJson(writer, value_.price)
    writer.name("full_price")
    doNotAddLabelAdapter.toJson(writer, value_.fullPrice)
    writer.name("price_per_type")
    doNotAddLabelAdapter.toJson(writer, value_.pricePerType)
    writer.name("thumbnail")
    idAdapter.toJson(writer, value_.thumbnail)
    writer.name("link")
    idAdapter.toJson(writer, value_.link)
    writer.name("add_to_cart")
    addToCartAdapter.toJson(writer, value_.addToCart)
    writer.name("delete_permanently_confirmation")
    deletePermanentlyConfirmationAdapter.toJson(writer, value_.deletePermanentlyConfirmation)
    writer.name("button_search_similar")
    buttonSearchSimilarAdapter.toJson(writer, value_.buttonSearchSimilar)
    writer.name("layout")
    // layout is written last, from the value inherited from Widget, using the same String adapter
    // as widgetId.
    widgetIdAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }
}
