/*
 * A Moshi factory that serves List types carrying the @SingleOrList qualifier. It strips that
 * qualifier and builds a SingleOrListJsonAdapter from two adapters: a list adapter for the
 * remaining annotations and an element adapter for the list's element type.
 */
package quabevel.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.source.network.adapter.SingleOrList
import java.lang.reflect.Type

object SingleOrListJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // This throws on every call if SingleOrList lacks @JsonQualifier, since Moshi only passes
        // qualifier annotations here.
        require(SingleOrList::class.java.isAnnotationPresent(JsonQualifier::class.java)) {
            "${SingleOrList::class.java} is not a JsonQualifier."
        }
        // Returning null lets Moshi try other factories. Because the remaining annotations exclude
        // SingleOrList, the list adapter below does not loop back into this factory.
        val delegateAnnotations = Types.nextAnnotations(annotations, SingleOrList::class.java) ?: return null
        require(Types.getRawType(type) == List::class.java) {
            "@SingleOrList requires the type to be List. Found this type: $type"
        }
        val elementType = Types.collectionElementType(type, List::class.java)
        val listAdapter: JsonAdapter<List<Any>> = moshi.adapter(type, delegateAnnotations)
        // The element adapter is requested without any qualifiers.
        val elementAdapter: JsonAdapter<Any> = moshi.adapter(elementType)
        return SingleOrListJsonAdapter(elementAdapter, listAdapter)
    }
}
