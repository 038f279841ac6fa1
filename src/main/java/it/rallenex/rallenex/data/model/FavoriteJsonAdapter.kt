/*
 * Converts a Favorite to and from a JSON object with the keys active, product_id,
 * button_add_to_favorite and button_remove_from_favorite. fromJson walks the object once. It
 * matches each key against the precomputed options table and passes each value to a shared Boolean
 * or String adapter, both taken from the Moshi instance when the adapter is built. toJson writes
 * the same four keys in a fixed order. The options table and the adapters are created once per
 * adapter instance and reused by every call.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<Favorite>() {
  override fun fromJson(reader: JsonReader): Favorite {
    reader.beginObject()
    var active: Boolean? = null
    var productId: String? = null
    var buttonAddToFavorite: String? = null
    var buttonRemoveFromFavorite: String? = null
    // If a key appears twice, the later value wins, because each branch simply reassigns its
    // local.
    while (reader.hasNext()) {
      // selectName returns the index of the key in the options table in declaration order, so
      // "product_id" gives 1, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here at once, while an absent key is only caught after
        // the loop; both errors name the Kotlin property and the JSON key.
        0 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)

        1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)

        2 -> buttonAddToFavorite = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("buttonAddToFavorite", "button_add_to_favorite", reader)

        3 -> buttonRemoveFromFavorite = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("buttonRemoveFromFavorite", "button_remove_from_favorite",
                reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields are required, so a local still null here means its key never appeared, and
    // missingProperty raises an error naming it.
    return Favorite(
        active = active ?: throw Util.missingProperty("active", "active", reader),
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        buttonAddToFavorite = buttonAddToFavorite ?: throw
            Util.missingProperty("buttonAddToFavorite", "button_add_to_favorite", reader),
        buttonRemoveFromFavorite = buttonRemoveFromFavorite ?: throw
            Util.missingProperty("buttonRemoveFromFavorite", "button_remove_from_favorite", reader)
    )
  }

  /**
   * The parameter is nullable only because the base signature is; a null value throws, so callers
   * that need JSON null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Favorite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("button_add_to_favorite")
    stringAdapter.toJson(writer, value_.buttonAddToFavorite)
    writer.name("button_remove_from_favorite")
    stringAdapter.toJson(writer, value_.buttonRemoveFromFavorite)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of the result: 20 characters for "GeneratedJsonAdapter"
   * plus 10 for "(Favorite)".
   */
  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter").append('(').append("Favorite").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("active", "product_id",
      "button_add_to_favorite", "button_remove_from_favorite")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "active")

  /**
   * This one String adapter serves all three string keys, even though it is requested under the
   * name productId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")
}
