/*
 * Reads and writes AppData as a JSON object, mapping each key to a constructor argument through
 * one Moshi delegate per value type. fromJson walks the object key by key, matching names against
 * the options table and holding each value in a local. It builds AppData only after the closing
 * brace. Only "strings" is required: a null there fails at once, and a missing one fails after the
 * whole object is read. toJson writes all eight keys in a fixed order.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppData>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val options =
        JsonReader.Options.of(
            "strings",
            "show_soft_deprecation",
            "recaptcha",
            "per_page",
            "per_page_small",
            "barcode_search",
            "social_signin",
            "guest_home",
        )

    private val appStringsAdapter: JsonAdapter<AppStrings> =
        moshi.adapter(AppStrings::class.java, emptySet(), "appStrings")

    /**
     * Also serves barcode_search, since both fields are nullable Booleans.
     */
    private val showSoftDeprecationAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "showSoftDeprecation",
        )

    private val recaptchaConfigurationAdapter: JsonAdapter<RecaptchaConfiguration?> =
        moshi.adapter(
            RecaptchaConfiguration::class.java,
            emptySet(),
            "recaptchaConfiguration",
        )

    /**
     * Shared by per_page and per_page_small; the "take" label is only what Moshi reports in errors
     * for either.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "take",
        )

    private val socialAdapter: JsonAdapter<Social?> =
        moshi.adapter(
            Social::class.java,
            emptySet(),
            "social",
        )

    private val guestHomeAdapter: JsonAdapter<GuestHome?> =
        moshi.adapter(
            GuestHome::class.java,
            emptySet(),
            "guestHome",
        )

    /**
     * Locals start null so that, after the loop, null means the key never appeared; a key seen
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AppData? {
        var appStrings: AppStrings? = null
        var showSoftDeprecation: Boolean? = null
        var recaptchaConfiguration: RecaptchaConfiguration? = null
        var take: Int? = null
        var takeSmall: Int? = null
        var barcodeSearch: Boolean? = null
        var social: Social? = null
        var guestHome: GuestHome? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "strings" throws here, naming both the Kotlin property and
                    // the JSON key, without waiting for the end-of-object check.
                    appStrings =
                        appStringsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "appStrings",
                            "strings",
                            reader,
                        )
                }

                1 -> {
                    // Optional fields take the delegate's result as is, so an explicit null and an
                    // absent key both end as null.
                    showSoftDeprecation = showSoftDeprecationAdapter.fromJson(reader)
                }

                2 -> {
                    recaptchaConfiguration = recaptchaConfigurationAdapter.fromJson(reader)
                }

                3 ->
                    take =
                        intAdapter.fromJson(
                            reader,
                        )

                4 -> takeSmall = intAdapter.fromJson(reader)
                5 -> barcodeSearch = showSoftDeprecationAdapter.fromJson(reader)
                6 -> social = socialAdapter.fromJson(reader)
                7 -> guestHome = guestHomeAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // selectName would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-key check can only run here, once every key has been seen; an object
        // without "strings" fails with missingProperty.
        return AppData(
            appStrings = appStrings ?: throw missingProperty(
                "appStrings",
                "strings",
                reader,
            ),
            showSoftDeprecation = showSoftDeprecation,
            recaptchaConfiguration = recaptchaConfiguration,
            take = take,
            takeSmall = takeSmall,
            barcodeSearch = barcodeSearch,
            social = social,
            guestHome = guestHome
        )
    }

    /**
     * A null AppData is rejected rather than written; callers needing JSON null wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("strings")
        appStringsAdapter.toJson(writer, value_.appStrings)
        writer.name("show_soft_deprecation")
        showSoftDeprecationAdapter.toJson(writer, value_.showSoftDeprecation)
        writer.name("recaptcha")
        recaptchaConfigurationAdapter.toJson(writer, value_.recaptchaConfiguration)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.take)
        writer.name("per_page_small")
        intAdapter.toJson(writer, value_.takeSmall)
        writer.name("barcode_search")
        showSoftDeprecationAdapter.toJson(writer, value_.barcodeSearch)
        writer.name("social_signin")
        socialAdapter.toJson(writer, value_.social)
        writer.name("guest_home")
        guestHomeAdapter.toJson(writer, value_.guestHome)
        writer.endObject()
    }

    /**
     * Capacity 29 fits the label exactly: 21 characters for the prefix with its parenthesis, 7 for
     * AppData, 1 for the closing one.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppData").append(')')
    }
}
