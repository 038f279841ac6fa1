/*
 * Reads and writes SaveAddress as a JSON object with Moshi, using the snake_case names the data
 * class declares. fromJson matches each key against a fixed options table and stores its value in
 * a nullable local. For each present field that has a default, it clears that field's bit in
 * mask0. After the object ends, the five required strings are checked. Depending on mask0, the
 * instance is built through the primary constructor or, by reflection, through the Kotlin defaults
 * constructor, which uses mask0 to fill absent fields with their declared defaults.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The only state kept between calls is the cached constructor, so one instance serves every
 * fromJson and toJson call. Moshi is used only to obtain the delegate adapters.
 */
class SaveAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveAddress>() {

    @Volatile
    private var constructorRef: Constructor<SaveAddress>? = null

    /**
     * The position of each name here has three roles: it is the index selectName returns, the
     * branch the when in fromJson takes, and the mask0 bit of that parameter. For example,
     * "company" is index 8 and bit 0x100, so inserting or reordering a name must shift all three
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "location_id",
            "address_name",
            "first_name",
            "last_name",
            "phone",
            "country",
            "city",
            "company",
            "address",
            "street_number",
            "province",
            "postal_code",
            "floor",
            "elevator",
            "lat",
            "lng",
            "vat",
            "recipient_code",
            "doorbell",
            "store_list_link",
            "checkout"
        )

    /**
     * Both String adapters come from the same lookup, and the last argument only names a field for
     * error messages. Which fields may be null is decided by the checks in fromJson, not by the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")
    /**
     * javaObjectType requests the boxed Boolean and Double, so a JSON null can be held.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "elevator")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): SaveAddress {
        reader.beginObject()
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        // mask0 starts at -1, with every bit set, meaning every defaulted parameter takes its
        // default until its key is seen. Each local starts null, so a required local still null
        // after the loop means its key never appeared.
        var id: String? = null
        var locationId: String? = null
        var addressName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var country: String? = null
        var city: String? = null
        var company: String? = null
        var address: String? = null
        var streetNumber: String? = null
        var province: String? = null
        var postalCode: String? = null
        var floor: String? = null
        var elevator: Boolean? = null
        var lat: Double? = null
        var lng: Double? = null
        var vat: String? = null
        var recipientCode: String? = null
        var doorbell: String? = null
        var storeListLink: String? = null
        var checkout: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // JSON are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // stays null instead of being replaced by the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    locationId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    addressName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                // Required fields clear no bit because they have no default. An explicit JSON null
                // throws unexpectedNull at once, while an absent key is caught after the loop.
                7 -> city = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                8 -> {
                    company = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> address = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                10 -> streetNumber = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streetNumber", "street_number", reader)
                11 -> province = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("province", "province", reader)
                12 -> postalCode = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postalCode", "postal_code", reader)
                13 -> {
                    floor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    elevator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    lat = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    lng = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    vat = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    recipientCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    doorbell = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    storeListLink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    // An explicit null for checkout stays null. Only an absent key leaves bit 21
                    // (0x200000) set, so the constructor supplies false.
                    checkout = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        // A duplicate key before this point simply overwrites the earlier local value.
        reader.endObject()
        // Every parameter with a default was present: the primary constructor can be used directly
        if (mask0 == 0xffc01f80.toInt()) {
            // missingProperty names both the Kotlin property and the JSON key, for example
            // streetNumber and street_number.
            return SaveAddress(
                id = id,
                locationId = locationId,
                addressName = addressName,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                country = country,
                city = city ?: throw Util.missingProperty("city", "city", reader),
                company = company,
                address = address ?: throw Util.missingProperty("address", "address", reader),
                streetNumber = streetNumber ?: throw Util.missingProperty("streetNumber", "street_number", reader),
                province = province ?: throw Util.missingProperty("province", "province", reader),
                postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postal_code", reader),
                floor = floor,
                elevator = elevator,
                lat = lat,
                lng = lng,
                vat = vat,
                recipientCode = recipientCode,
                doorbell = doorbell,
                storeListLink = storeListLink,
                checkout = checkout
            )
        } else {
            // Missing parameters take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<SaveAddress> = this.constructorRef
                ?: SaveAddress::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the lookup's parameter list: the 22 property values, then
            // mask0, then null for the DefaultConstructorMarker slot. A set bit makes the
            // constructor use that parameter's default, and the bits of required parameters have
            // no effect. For example, JSON holding only the five required keys leaves mask0 at -1,
            // so every optional field takes its default.
            return localConstructor.newInstance(
                id,
                locationId,
                addressName,
                firstName,
                lastName,
                phoneNumber,
                country,
                city ?: throw Util.missingProperty("city", "city", reader),
                company,
                address ?: throw Util.missingProperty("address", "address", reader),
                streetNumber ?: throw Util.missingProperty("streetNumber", "street_number", reader),
                province ?: throw Util.missingProperty("province", "province", reader),
                postalCode ?: throw Util.missingProperty("postalCode", "postal_code", reader),
                floor,
                elevator,
                lat,
                lng,
                vat,
                recipientCode,
                doorbell,
                storeListLink,
                checkout,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SaveAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in the same order as options, including keys whose value is null.
        // With Moshi's serializeNulls off, which is the default, a null value and its name are
        // left out of the output.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("location_id")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("address_name")
        stringAdapter.toJson(writer, value.addressName)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("city")
        nonNullStringAdapter.toJson(writer, value.city)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("address")
        nonNullStringAdapter.toJson(writer, value.address)
        writer.name("street_number")
        nonNullStringAdapter.toJson(writer, value.streetNumber)
        writer.name("province")
        nonNullStringAdapter.toJson(writer, value.province)
        writer.name("postal_code")
        nonNullStringAdapter.toJson(writer, value.postalCode)
        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)
        writer.name("elevator")
        booleanAdapter.toJson(writer, value.elevator)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("vat")
        stringAdapter.toJson(writer, value.vat)
        writer.name("recipient_code")
        stringAdapter.toJson(writer, value.recipientCode)
        writer.name("doorbell")
        stringAdapter.toJson(writer, value.doorbell)
        writer.name("store_list_link")
        stringAdapter.toJson(writer, value.storeListLink)
        writer.name("checkout")
        // checkout is written even when it is false, so an instance built with the default still
        // carries the key.
        booleanAdapter.toJson(writer, value.checkout)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("SaveAddress")
        append(')')
    }
}
