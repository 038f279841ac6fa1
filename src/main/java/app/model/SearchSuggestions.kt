/*
 * Teaches a Moshi builder to decode search suggestion payloads by reading their "type" field.
 */
package app.model

import it.rallenex.rallenex.data.model.SearchProductSuggestions
import it.rallenex.rallenex.data.model.SearchTermSuggestions
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

fun Moshi.Builder.registerSearchSuggestions() {
    // Maps "suggestions" and "products" to their classes; no default is set, so any other label
    // makes decoding throw.
    add(
        PolymorphicJsonAdapterFactory.of(ModelBase::class.java, "type")
            .withSubtype(SearchTermSuggestions::class.java, "suggestions")
            .withSubtype(SearchProductSuggestions::class.java, "products")
    )
}
