package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Every Customer field is nullable here, so missing or null keys give null and never throw.
 * Unknown keys are skipped.
 */
class CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Customer>() {

    /**
     * A name's position in this list is the number its branch matches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "full_name", "email",
        "is_logged_in", "is_employee", "active_ab_tests")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLoggedIn")
    /**
     * The element type is spelled out with Types because a plain class literal cannot express
     * List<Customer.AbTest>.
     */
    private val listOfAbTestAdapter: JsonAdapter<List<Customer.AbTest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Customer.AbTest::class.java),
            emptySet(), "activeAbTests")

    override fun toString(): String = "GeneratedJsonAdapter(Customer)"

    override fun fromJson(reader: JsonReader): Customer {
        var userId: String? = null
        var fullName: String? = null
        var email: String? = null
        var isLoggedIn: Boolean? = null
        var isEmployee: Boolean? = null
        var activeAbTests: List<Customer.AbTest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> userId = stringAdapter.fromJson(reader)
                1 -> fullName = stringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                3 -> isLoggedIn = booleanAdapter.fromJson(reader)
                4 -> isEmployee = booleanAdapter.fromJson(reader)
                5 -> activeAbTests = listOfAbTestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Customer(
            userId = userId,
            fullName = fullName,
            email = email,
            isLoggedIn = isLoggedIn,
            isEmployee = isEmployee,
            activeAbTests = activeAbTests
        )
    }

    /**
     * A null Customer throws; use nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("is_logged_in")
        booleanAdapter.toJson(writer, value_.isLoggedIn)
        writer.name("is_employee")
        booleanAdapter.toJson(writer, value_.isEmployee)
        writer.name("active_ab_tests")
        listOfAbTestAdapter.toJson(writer, value_.activeAbTests)
        writer.endObject()
    }
}
