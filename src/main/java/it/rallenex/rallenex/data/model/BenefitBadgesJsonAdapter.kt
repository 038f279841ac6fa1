/*
 * Reads and writes BenefitBadges as a JSON object with the keys badges, title and call_to_action.
 * Each value is handled by an adapter that is taken from the Moshi instance once, at construction.
 * fromJson walks the object once and keeps each decoded value in a local. It builds the model only
 * after the object closes, so a badges key that never appeared can be reported. Unknown keys are
 * skipped, and title and call_to_action may be absent or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BenefitBadgesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BenefitBadges>() {

    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badges",
        "title",
        "call_to_action"
    )

    private val badgesAdapter = moshi.adapter<List<Badge>>(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(),
        "badges"
    )

    private val titleAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val callToActionAdapter = moshi.adapter<List<DynamicStringComponent>?>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "callToAction"
    )

    override fun fromJson(reader: JsonReader): BenefitBadges {
        var badges: List<Badge>? = null
        var title: String? = null
        var callToAction: List<DynamicStringComponent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options; if a key repeats, its later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for badges fails here at once, with a different error from
                // the one for a missing key after the loop.
                0 -> badges =
                    badgesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badges",
                        "badges",
                        reader
                    )

                1 -> title = titleAdapter.fromJson(reader)

                2 -> callToAction = callToActionAdapter.fromJson(reader)

                -1 -> {
                    // For an unknown key both the name and its value must be consumed, or the
                    // reader would not be positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // badges can still be null here only if the key never appeared, because an explicit null
        // already threw inside the loop.
        return BenefitBadges(
            badges = badges ?: throw Util.missingProperty("badges", "badges", reader),
            title = title,
            callToAction = callToAction
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitBadges?) {
        // This adapter cannot write a null model; callers that need null output wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("call_to_action")
        callToActionAdapter.toJson(writer, value.callToAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitBadges)"
}
