/*
 * Converts a CheckoutReplacements object to and from a JSON object with Moshi. The constructor
 * asks the Moshi instance for one delegate adapter per field type. fromJson walks the object's
 * keys, matches each one against the options table by position and hands its value to the matching
 * delegate. It builds the result only after the closing brace, once it can tell which required
 * keys never appeared. toJson writes the same eight keys back in a fixed order through the same
 * delegates.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking

public class CheckoutReplacementsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutReplacements>
    () {
  /**
   * selectName returns the index of the matched name, so branches 0 to 7 in fromJson depend on
   * this exact order. The JSON key "list" fills the items property and "replacements_modal" fills
   * replacementsModal.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subtitle", "disclaimer", "replacements_modal", "enabled",
      "selection", "list", "tracking")

  /**
   * Shared by title and disclaimer, since both are non-null strings.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val subtitleAdapter: JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "subtitle")

  private val replacementsModalAdapter: JsonAdapter<ReplacementsModal> = moshi.adapter(ReplacementsModal::class.java,
      emptySet(), "replacementsModal")

  /**
   * Requested for the primitive boolean type; enabled is required, so a null or absent value
   * throws rather than defaulting to false.
   */
  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val selectionAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "selection")

  private val itemsAdapter: JsonAdapter<List<ReplacementItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReplacementItem::class.java),
      emptySet(), "items")

  private val trackingAdapter: JsonAdapter<List<Tracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(),
      "tracking")

  /**
   * Each local starts null, so null after the loop means the key was never seen. An explicit JSON
   * null for a required key fails at once with unexpectedNull. A missing required key fails after
   * endObject with missingProperty. subtitle, selection and tracking accept both null and absence.
   * If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CheckoutReplacements {
    var title: String? = null
    var subtitle: List<DynamicStringComponent>? = null
    var disclaimer: String? = null
    var replacementsModal: ReplacementsModal? = null
    var enabled: Boolean? = null
    var selection: Map<String, String>? = null
    var items: List<ReplacementItem>? = null
    var tracking: List<Tracking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)

        1 -> subtitle = subtitleAdapter.fromJson(reader)

        2 -> disclaimer = titleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("disclaimer", "disclaimer", reader)

        3 -> replacementsModal = replacementsModalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("replacementsModal", "replacements_modal", reader)

        4 -> enabled = enabledAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enabled", "enabled", reader)

        5 -> selection = selectionAdapter.fromJson(reader)

        6 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "list",
            reader)

        7 -> tracking = trackingAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops its whole value,
          // nested content included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckoutReplacements(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader),
        replacementsModal = replacementsModal ?: throw Util.missingProperty("replacementsModal",
            "replacements_modal", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        selection = selection,
        items = items ?: throw Util.missingProperty("items", "list", reader),
        tracking = tracking
    )
  }

  /**
   * Rejects a null value instead of writing JSON null. Every key is written on each call, nullable
   * ones included, under the same JSON names that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: CheckoutReplacements?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("disclaimer")
    titleAdapter.toJson(writer, value.disclaimer)
    writer.name("replacements_modal")
    replacementsModalAdapter.toJson(writer, value.replacementsModal)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value.enabled)
    writer.name("selection")
    selectionAdapter.toJson(writer, value.selection)
    writer.name("list")
    itemsAdapter.toJson(writer, value.items)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the result: 21 characters of prefix, 20 of the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckoutReplacements").append(')')
  }
}
