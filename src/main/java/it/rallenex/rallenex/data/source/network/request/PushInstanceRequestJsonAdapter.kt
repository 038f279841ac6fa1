/*
 * Converts push instance requests between PushInstanceRequest values and JSON objects with the
 * keys "token" and "old_token". The constructor builds a key table and one String adapter per
 * field. fromJson matches each incoming key to a table index and hands the value to that field's
 * adapter. toJson writes both keys in a fixed order through the same adapters. "token" must be
 * present and non-null, while "old_token" may be absent or null.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * このクラスは、PushInstanceRequestクラスのオブジェクトとJSONデータ間の変換を行うカスタムJsonAdapterです。
 * Moshiライブラリを使用しています。
 *
 * @constructor PushInstanceRequestJsonAdapterを構築します。
 * @param moshi JSONの解析と生成に使用されるMoshiインスタンス。
 */
class PushInstanceRequestJsonAdapter: JsonAdapter<PushInstanceRequest> {
    private val options: JsonReader.Options
    private val tokenAdapter: JsonAdapter<String>
    private val oldTokenAdapter: JsonAdapter<String?>

    constructor(moshi: Moshi) {
        // Table order fixes what selectName returns below: 0 for "token", 1 for "old_token" and -1
        // for any other key.
        val options = JsonReader.Options.of("token", "old_token")
        this.options = options
        val tokenAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
        this.tokenAdapter = tokenAdapter
        val oldTokenAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "oldToken")
        this.oldTokenAdapter = oldTokenAdapter
    }

    /**
     * このメソッドは、PushInstanceRequestのJSON文字列を解析し、PushInstanceRequestオブジェクトを作成します。
     *
     * @param reader Moshi JSONリーダー。
     * @return 解析されたPushInstanceRequestオブジェクト。
     */
    override fun fromJson(reader: JsonReader): PushInstanceRequest {
        var _reader = reader
        _reader.beginObject()
        // Both start null, so after the loop a null token means the key never appeared. A repeated
        // key overwrites the earlier value.
        var token: String? = null
        var oldToken: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(_reader)
                    // An explicit JSON null for "token" fails here, separately from the
                    // missing-key failure after the loop.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", _reader)
                    }
                }
                1 -> {
                    oldToken = oldTokenAdapter.fromJson(_reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        if (token == null) {
            throw Util.missingProperty("token", "token", _reader)
        }

        return PushInstanceRequest(
            token = token,
            oldToken = oldToken
        )
    }

    /**
     * トークンと古いトークンを含むPushInstanceRequestオブジェクトをJSONに変換します。
     * このメソッドは、JSONライターにトークンと古いトークンのデータを書き込みます。
     */
    override fun toJson(writer: JsonWriter, value: PushInstanceRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("old_token")
        oldTokenAdapter.toJson(writer, value.oldToken)
        writer.endObject()
    }

    /**
     * このインスタンスの文字列表現を返します。
     * クラスの簡単な説明を含みます。
     */
    override fun toString(): String = buildString(41) {
        // The capacity 41 matches the finished text: 21 characters for "GeneratedJsonAdapter(", 19
        // for "PushInstanceRequest" and 1 for ")".
        append("GeneratedJsonAdapter(").append("PushInstanceRequest").append(')')
    }
}
