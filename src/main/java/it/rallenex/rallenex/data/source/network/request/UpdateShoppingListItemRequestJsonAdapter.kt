/*
 * Reads and writes UpdateShoppingListItemRequest as a JSON object with the keys "product_id",
 * "quantity" and "do_not_add". fromJson records in a bit mask which of the two defaulted fields
 * appeared. When both appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * defaults constructor through reflection, caching the lookup in constructorRef, so absent fields
 * take their declared defaults. toJson writes all three keys in a fixed order through per-field
 * adapters created once in the constructor.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * このクラスは、UpdateShoppingListItemRequestクラスのオブジェクトとJSONデータ間の変換を行うカスタムJsonAdapterです。
 * Moshiライブラリを使用しています。
 *
 * @constructor UpdateShoppingListItemRequestJsonAdapterを構築します。
 * @param moshi JSONの解析と生成に使用されるMoshiインスタンス。
 */
class UpdateShoppingListItemRequestJsonAdapter: JsonAdapter<UpdateShoppingListItemRequest> {

    private val options: JsonReader.Options
    private val productIdAdapter: JsonAdapter<String>
    private val quantityAdapter: JsonAdapter<Double?>
    private val doNotAddAdapter: JsonAdapter<Boolean?>

    constructor(moshi: Moshi) {
        val options = JsonReader.Options.of("product_id", "quantity", "do_not_add")
        this.options = options
        val productIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productId")
        this.productIdAdapter = productIdAdapter
        // javaObjectType asks for the boxed Double and Boolean adapters, which can carry null to
        // match the nullable properties.
        val quantityAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "quantity")
        this.quantityAdapter = quantityAdapter
        val doNotAddAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "doNotAdd")
        this.doNotAddAdapter = doNotAddAdapter
    }

    @Volatile
    private var constructorRef: Constructor<UpdateShoppingListItemRequest>? = null

    /**
     * このメソッドは、UpdateShoppingListItemRequestのJSON文字列を解析し、UpdateShoppingListItemRequestオブジェクトを作成します。
     *
     * @param reader Moshi JSONリーダー。
     * @return 解析されたUpdateShoppingListItemRequestオブジェクト。
     */
    override fun fromJson(reader: JsonReader): UpdateShoppingListItemRequest {
        var _reader = reader
        // -1 sets every bit. Bit 1 stands for quantity and bit 2 for doNotAdd, and a bit is
        // cleared once its key is read, even when the value is JSON null.
        var _mask0 = -1
        _reader.beginObject()
        var productId: String? = null
        var quantity: Double? = null
        var doNotAdd: Boolean? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    productId = productIdAdapter.fromJson(_reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", _reader)
                    }
                }
                1 -> {
                    quantity = quantityAdapter.fromJson(_reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    doNotAdd = doNotAddAdapter.fromJson(_reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this branch runs only when both optional
        // keys were present. For example, with only "quantity" the mask is 0xfffffffd, bit 2 stays
        // set, and the other branch lets doNotAdd take its default.
        if (_mask0 == 0xfffffff9.toInt()) {
            if (productId == null) {
                throw Util.missingProperty("productId", "product_id", _reader)
            }
            return UpdateShoppingListItemRequest(
                productId = productId,
                quantity = quantity,
                doNotAdd = doNotAdd
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Defaults-constructor signature: the three properties in declaration order, then
                // the int mask, then the marker parameter, which is passed as null below.
                constructorRef = UpdateShoppingListItemRequest::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The required-key check also runs on this path, so a missing "product_id" fails
            // whichever constructor would be used.
            if (productId == null) {
                throw Util.missingProperty("productId", "product_id", _reader)
            }
            return constructorRef.newInstance(
                productId,
                quantity,
                doNotAdd,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateShoppingListItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.name("do_not_add")
        doNotAddAdapter.toJson(writer, value.doNotAdd)
        writer.endObject()
    }

    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UpdateShoppingListItemRequest").append(')')
    }
}
