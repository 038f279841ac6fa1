/*
 * Converts VerifyTokenRequest to and from a JSON object whose only key, "code", holds the token
 * property. Parsing skips other keys and fails when "code" is absent or null. Writing always emits
 * just that one key.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * このクラスは、VerifyTokenRequestクラスのオブジェクトとJSONデータ間の変換を行うカスタムJsonAdapterです。
 * Moshiライブラリを使用しています。
 *
 * @constructor VerifyTokenRequestJsonAdapterを構築します。
 * @param moshi JSONの解析と生成に使用されるMoshiインスタンス。
 */
class VerifyTokenRequestJsonAdapter: JsonAdapter<VerifyTokenRequest> {

    private val options: JsonReader.Options
    private val tokenAdapter: JsonAdapter<String>

    constructor(moshi: Moshi) {
        // With one name in the table, selectName yields 0 for "code" and -1 for anything else.
        val options = JsonReader.Options.of("code")
        this.options = options
        val tokenAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
        this.tokenAdapter = tokenAdapter
    }

    override fun fromJson(reader: JsonReader): VerifyTokenRequest {
        var _reader = reader
        _reader.beginObject()
        // Stays null until "code" is read. If the key repeats, the last value wins.
        var token: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(_reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "code", _reader)
                    }
                }
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Reached when the object had no "code" key at all, for example {} or {"token": "x"},
        // since the property name is not the JSON key.
        if (token == null) {
            throw Util.missingProperty("token", "code", _reader)
        }

        return VerifyTokenRequest(
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyTokenRequest?) {
        // A null request is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "VerifyTokenRequest" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VerifyTokenRequest").append(')')
    }
}
