/*
 * Converts a WelcomeScreen to and from a JSON object with five required keys. Each property type
 * gets its own adapter, resolved from Moshi when this adapter is built, except that the two
 * strings, skip_login and main_copy, share one String adapter. fromJson reads keys in any order
 * into nullable locals and hands nested values to the list, LoginButtons and Asset adapters. After
 * endObject it requires all five to be present. toJson writes the keys in the same fixed order as
 * the options list.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.DynamicStringComponent

class WelcomeScreenJsonAdapter(
     moshi: Moshi
) : JsonAdapter<WelcomeScreen>() {
     /**
      * selectName maps a key to its position here, 0 through 4, and the when branches in fromJson
      * rely on exactly this order.
      */
     private val options: JsonReader.Options = JsonReader.Options.of(
          "terms_and_privacy", "skip_login", "main_copy",
          "login_buttons", "asset"
     )

     /**
      * Types.newParameterizedType builds the full List<DynamicStringComponent> type, because
      * List::class.java alone carries no element type and Moshi could not pick the adapter for the
      * elements.
      */
     private val termsAndPrivacyAdapter: JsonAdapter<List<DynamicStringComponent>> =
          moshi.adapter(
               Types.newParameterizedType(
                    List::class.java,
                    DynamicStringComponent::class.java
               ),
               emptySet(),
               "termsAndPrivacy"
          )

     /**
      * Shared by skipLogin and mainCopy; the name skipLogin given here is just the first property
      * that uses it.
      */
     private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(),
          "skipLogin"
     )

     private val loginButtonsAdapter: JsonAdapter<LoginButtons> = moshi.adapter(
          LoginButtons::class.java,
          emptySet(),
          "loginButtons"
     )

     private val assetAdapter: JsonAdapter<Asset> = moshi.adapter(
          Asset::class.java, emptySet(),
          "asset"
     )

     /**
      * 35 is the exact length: 21 for the prefix and opening bracket, 13 for WelcomeScreen, and 1
      * for the closing bracket.
      */
     override fun toString(): String = buildString(capacity = 35) {
          append("GeneratedJsonAdapter(WelcomeScreen)")
     }

     override fun fromJson(reader: JsonReader): WelcomeScreen {
          var termsAndPrivacy: List<DynamicStringComponent>? = null
          var skipLogin: String? = null
          var mainCopy: String? = null
          var loginButtons: LoginButtons? = null
          var asset: Asset? = null

          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    // Each branch rejects an explicit JSON null immediately, naming both the
                    // Kotlin property and the JSON key in the error.
                    0 -> termsAndPrivacy =
                         termsAndPrivacyAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "termsAndPrivacy", "terms_and_privacy",
                              reader
                         )

                    1 -> skipLogin =
                         stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "skipLogin", "skip_login", reader
                         )

                    2 -> mainCopy =
                         stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "mainCopy", "main_copy", reader
                         )

                    3 -> loginButtons =
                         loginButtonsAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "loginButtons", "login_buttons",
                              reader
                         )

                    // The nested asset object is parsed entirely by the Asset adapter, which must
                    // leave the reader just past that value for the loop to continue.
                    4 -> asset =
                         assetAdapter.fromJson(reader)
                                   ?: throw unexpectedNull("asset", "asset", reader)

                    -1 -> {
                         // Unknown name, skip it.
                         reader.skipName()
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          // Absent keys are checked in argument order, so for an object holding only main_copy and
          // asset the error names termsAndPrivacy, the first missing one.
          return WelcomeScreen(
               termsAndPrivacy = termsAndPrivacy
                    ?: throw missingProperty(
                         "termsAndPrivacy",
                         "terms_and_privacy", reader
                    ),
               skipLogin = skipLogin ?: throw missingProperty(
                    "skipLogin", "skip_login", reader
               ),
               mainCopy = mainCopy ?: throw missingProperty(
                    "mainCopy", "main_copy", reader
               ),
               loginButtons = loginButtons
                    ?: throw missingProperty(
                         "loginButtons", "login_buttons",
                         reader
                    ),
               asset = asset ?: throw missingProperty(
                    "asset", "asset", reader
               )
          )
     }

     override fun toJson(writer: JsonWriter, value_: WelcomeScreen?) {
          // Only non-null values are written; wrap this adapter with nullSafe() to write nulls.
          if (value_ == null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.apply {
               beginObject()
               name("terms_and_privacy")
               termsAndPrivacyAdapter.toJson(writer, value_.termsAndPrivacy)
               name("skip_login")
               stringAdapter.toJson(writer, value_.skipLogin)
               name("main_copy")
               stringAdapter.toJson(writer, value_.mainCopy)
               name("login_buttons")
               loginButtonsAdapter.toJson(writer, value_.loginButtons)
               name("asset")
               assetAdapter.toJson(writer, value_.asset)
               endObject()
          }
     }

}
