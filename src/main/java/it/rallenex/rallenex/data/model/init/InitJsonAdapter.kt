/*
 * Turns a JSON object into Init and back, delegating each nested value to an adapter Moshi
 * supplies for its type. fromJson accepts keys in any order, keeps each value in a local and
 * builds Init after the closing brace. "app" and "next_link" must be present and non-null; the
 * other four default to null. The nested AppData is parsed inside this call, so a failure there
 * aborts the whole Init. toJson writes all six keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.model.authentication.CountryData
import it.rallenex.rallenex.data.model.authentication.Customer

class InitJsonAdapter(moshi: Moshi) : JsonAdapter<Init>() {
    /**
     * Order fixes the indices 0 to 5 used by fromJson's branches, so names and branches must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "app",
            "next_link",
            "use_legacy_brand",
            "customer",
            "country_data",
            "super_properties",
        )

    private val appDataAdapter: JsonAdapter<AppData> =
        moshi.adapter(
            AppData::class.java,
            emptySet(),
            "appData",
        )

    private val nextLinkAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nextLink",
        )

    private val useLegacyBrandAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "useLegacyBrand",
        )

    private val customerAdapter: JsonAdapter<Customer?> =
        moshi.adapter(
            Customer::class.java,
            emptySet(),
            "customerInfo",
        )

    private val countryDataAdapter: JsonAdapter<CountryData?> =
        moshi.adapter(
            CountryData::class.java,
            emptySet(),
            "countryData",
        )

    /**
     * newParameterizedType describes Map<String, SuperProperty>, so Moshi resolves a map adapter
     * that reads a JSON object's keys as strings and each value with SuperProperty's adapter.
     */
    private val superPropertiesAdapter: JsonAdapter<Map<String, SuperProperty?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                SuperProperty::class.java,
            ),
            emptySet(),
            "superProperties",
        )

    /**
     * Example: {"app": {...}, "next_link": "x", "extra": 1} yields an Init with the four optional
     * fields null, after "extra" is skipped.
     */
    override fun fromJson(reader: JsonReader): Init? {
        var appData: AppData? = null
        var nextLink: String? = null
        var useLegacyBrand: Boolean? = null
        var customerInfo: Customer? = null
        var countryData: CountryData? = null
        var superProperties: Map<String, SuperProperty?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either required key is rejected here with unexpectedNull; a
                // repeated key just overwrites the earlier value.
                0 ->
                    appData =
                        appDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "appData",
                            "app",
                            reader,
                        )

                1 ->
                    nextLink =
                        nextLinkAdapter.fromJson(
                            reader,
                        ) ?: throw unexpectedNull("nextLink", "next_link", reader)

                // Optional keys keep the delegate's result, so JSON null and a missing key both
                // leave the field null.
                2 -> {
                    useLegacyBrand =
                        useLegacyBrandAdapter.fromJson(reader)
                }

                3 -> {
                    customerInfo = customerAdapter.fromJson(reader)
                }

                4 -> {
                    countryData = countryDataAdapter.fromJson(reader)
                }

                5 -> {
                    superProperties = superPropertiesAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here, with missingProperty reporting the reader's
        // path.
        return Init(
            appData = appData ?: throw missingProperty("appData", "app", reader),
            nextLink = nextLink ?: throw missingProperty(
                "nextLink",
                "next_link",
                reader,
            ),
            useLegacyBrand = useLegacyBrand,
            customerInfo = customerInfo,
            countryData = countryData,
            superProperties = superProperties,
        )
    }

    /**
     * Rejects a null Init with NullPointerException; wrap with nullSafe() to write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: Init?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All six names are written even for null values; the writer's serializeNulls setting
        // decides whether those entries appear.
        writer.beginObject()
        writer.name("app")
        appDataAdapter.toJson(writer, value_.appData)
        writer.name("next_link")
        nextLinkAdapter.toJson(writer, value_.nextLink)
        writer.name("use_legacy_brand")
        useLegacyBrandAdapter.toJson(writer, value_.useLegacyBrand)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customerInfo)
        writer.name("country_data")
        countryDataAdapter.toJson(writer, value_.countryData)
        writer.name("super_properties")
        superPropertiesAdapter.toJson(writer, value_.superProperties)
        writer.endObject()
    }

    /**
     * 26 = 21 for the prefix with "(", 4 for Init, 1 for ")".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Init").append(')')
    }
}
